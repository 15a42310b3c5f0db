/*
 * Routes item view events through ViewIdDispatcher and forwards each pair of changed view ids to
 * OrderDetailViewModel's static dispatchUpdate hook.
 */
package app.orders.detail;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class OrderDetailItemListener implements ViewIdListener {
    @Override
    public void onViewEvent(View view, int viewId) {
        ViewIdDispatcher.dispatchViewId(this, view, viewId);
    }
    @Override
    public final void onIdChanged(int viewIdA, int viewIdB) {
        OrderDetailViewModel.dispatchUpdate(viewIdA, viewIdB);
    }
}
