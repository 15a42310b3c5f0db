/*
 * Forwards each ViewIdListener change to the static ProductDetailsViewModel.onQuantityChanged,
 * passing only the id and quantity because no view model is held.
 */
package ui.product.binding;

import app.callbacks.ViewIdListener;
import com.valnelio.retailakbase.ui.view.product_details.ProductDetailsViewModel;

public final class ProductDetailsQuantityListener implements ViewIdListener {

    @Override
    public final void onIdChanged(int id, int quantity) {

        ProductDetailsViewModel.onQuantityChanged(id, quantity);
    }
}
