/*
 * Forwards each ViewIdListener change to ProductDetailsViewModel.onShareRequested, passing the
 * stored view model with the position and metaKey values as received.
 */
package ui.product.binding;

import app.callbacks.ViewIdListener;
import com.valnelio.retailakbase.ui.view.product_details.ProductDetailsViewModel;

public final class ProductDetailsShareListener implements ViewIdListener {

    public final ProductDetailsViewModel viewModel;

    public ProductDetailsShareListener(ProductDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onIdChanged(int position, int metaKey) {

        ProductDetailsViewModel.onShareRequested(viewModel, position, metaKey);
    }
}
