/*
 * Implements FilterModel by forwarding each accepted string, together with the position fixed at
 * construction, to an IndexedStringCallback.
 */
package listener;

import app.callbacks.FilterModel;

public final class IndexedStringListener implements FilterModel {
    final IndexedStringListener.IndexedStringCallback callback;
    final int position;

    public IndexedStringListener(IndexedStringListener.IndexedStringCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void accept(String text) {
        // The text reference passes through as received, null included.
        callback.onIndexedString(position, text);
    }

    public interface IndexedStringCallback {
        void onIndexedString(int position, String text);
    }
}
