/*
 * Sends view events from recent-content cells through ViewIdDispatcher. The position and id
 * reported to onIdChanged go straight to openContentDetails, which opens the tapped recent item.
 */
package app.dynamiccontent;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class RecentClickListener implements ViewIdListener {
    public final DynamicContentViewModel viewModel;

    public RecentClickListener(DynamicContentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onIdChanged(int position, int id) {
        this.viewModel.openContentDetails(position, id);
    }

    @Override
    public void onViewEvent(View view, int key) {
        // The dispatcher gets this listener, the view and the key.
        ViewIdDispatcher.dispatchViewId(this, view, key);
    }
}
