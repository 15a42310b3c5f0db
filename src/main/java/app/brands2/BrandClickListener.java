/*
 * Listener handed to the paged category adapter: view events go through the shared dispatcher and
 * come back as onIdChanged, which selects a category rather than reaching the view model's own
 * brand-tap handler.
 */
package app.brands2;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

// Forwards item clicks of the paged category list to the view model
public final class BrandClickListener implements ViewIdListener {
    public final BrandListViewModel viewModel;

    public BrandClickListener(BrandListViewModel brandListViewModel) {
        this.viewModel = brandListViewModel;
    }

    @Override
    public final void onIdChanged(int i, int i2) {
        // Goes through the static bridge because selectItem is private to the view model.
        BrandListViewModel.handleItemClick(this.viewModel, i, i2);
    }

    @Override
    public void onViewEvent(View view, int i) {
        ViewIdDispatcher.dispatchViewId(this, view, i);
    }
}
