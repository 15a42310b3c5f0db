/*
 * Relays view events for a product list: each event goes through ViewIdDispatcher, and each id
 * change goes to ProductListViewModel.onSortSelected with the held owner.
 */
package app.products;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class ForwardingListener implements ViewIdListener {
    public final ProductListViewModel owner;

    public ForwardingListener(ProductListViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onViewEvent(View view, int id) {
        ViewIdDispatcher.dispatchViewId(this, view, id);
    }

    @Override
    public final void onIdChanged(int position, int id) {
        ProductListViewModel.onSortSelected(owner, position, id);
    }
}
