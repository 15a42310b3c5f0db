/*
 * Implements IntCallback by passing each received int to an IndexedIntCallback together with the
 * position fixed at construction.
 */
package listener;

import app.callbacks.IntCallback;

public final class IndexedIntListener implements IntCallback {
    final IndexedIntListener.IndexedIntCallback callback;
    final int position;

    public IndexedIntListener(IndexedIntListener.IndexedIntCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void accept(int value) {
        // The int arrives as value; position is always the constructor's value.
        callback.onIndexedInt(position, value);
    }

    public interface IndexedIntCallback {
        void onIndexedInt(int position, int value);
    }
}
