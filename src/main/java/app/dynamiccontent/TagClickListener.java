/*
 * Sends view events from tag cells through ViewIdDispatcher. The position and id reported to
 * onIdChanged go straight to openDynamicContent, which opens the tapped tag's content.
 */
package app.dynamiccontent;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class TagClickListener implements ViewIdListener {
    public final DynamicContentViewModel viewModel;

    public TagClickListener(DynamicContentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onIdChanged(int position, int id) {
        this.viewModel.openDynamicContent(position, id);
    }

    @Override
    public void onViewEvent(View view, int key) {
        // The dispatcher gets this listener, the view and the key.
        ViewIdDispatcher.dispatchViewId(this, view, key);
    }
}
