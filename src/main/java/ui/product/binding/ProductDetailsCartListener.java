/*
 * Forwards each ViewIdListener change to ProductDetailsViewModel.onCartChanged, passing the view
 * model given at construction together with the id and quantity unchanged.
 */
package ui.product.binding;

import app.callbacks.ViewIdListener;
import com.valnelio.retailakbase.ui.view.product_details.ProductDetailsViewModel;

public final class ProductDetailsCartListener implements ViewIdListener {

    public final ProductDetailsViewModel viewModel;

    public ProductDetailsCartListener(ProductDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onIdChanged(int id, int quantity) {

        ProductDetailsViewModel.onCartChanged(viewModel, id, quantity);
    }
}
