/*
 * Implements ItemsModel by sending each accepted string to a TextCallback along with the position
 * given to the constructor.
 */
package listener;

import app.callbacks.ItemsModel;

public final class IndexedTextListener implements ItemsModel {
    final IndexedTextListener.TextCallback callback;
    final int position;

    public IndexedTextListener(IndexedTextListener.TextCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void accept(String text) {
        // Each accept maps to exactly one callback call, with no filtering.
        callback.onIndexedText(position, text);
    }

    public interface TextCallback {
        void onIndexedText(int position, String text);
    }
}
