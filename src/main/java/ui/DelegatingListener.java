/*
 * Adapts view-id events: onIdChanged forwards the id and action to CheckoutViewModel.notifyEvent,
 * and onViewEvent passes itself, the view and the id to ViewIdDispatcher.
 */
package ui;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class DelegatingListener implements ViewIdListener {
    @Override
    public final void onIdChanged(int viewId, int action) {
        CheckoutViewModel.notifyEvent(viewId, action);
    }

    @Override
    public void onViewEvent(View view, int viewId) {
        ViewIdDispatcher.dispatchViewId(this, view, viewId);
    }
}
