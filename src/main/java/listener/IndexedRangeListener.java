/*
 * Implements ViewIdListener: id changes go straight to a RangeCallback with the stored position,
 * while view events are handed to ViewIdDispatcher along with this listener.
 */
package listener;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class IndexedRangeListener implements ViewIdListener {
    final RangeCallback callback;
    final int position;

    public IndexedRangeListener(RangeCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onIdChanged(int left, int right) {
        callback.onIndexedRange(position, left, right);
    }

    @Override
    public void onViewEvent(View view, int id) {
        // Only onIdChanged calls the callback directly; what happens to this listener afterwards
        // is decided in ViewIdDispatcher.
        ViewIdDispatcher.dispatchViewId(this, view, id);
    }

    public interface RangeCallback {
        void onIndexedRange(int position, int left, int right);
    }
}
