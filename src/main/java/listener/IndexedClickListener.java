/*
 * Turns a View click into a ClickCallback call that carries the position fixed at construction
 * along with the clicked view.
 */
package listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final IndexedClickListener.ClickCallback callback;
    /**
     * Fixed for the listener's life; every click reports this same value.
     */
    final int position;

    public IndexedClickListener(IndexedClickListener.ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onIndexedClick(position, view);
    }

    public interface ClickCallback {
        void onIndexedClick(int position, View view);
    }
}
