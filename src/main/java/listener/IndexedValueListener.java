/*
 * Implements PageSelectListener by reporting each selected page value to a ValueCallback, tagged
 * with the position fixed at construction.
 */
package listener;

import app.callbacks.PageSelectListener;

public final class IndexedValueListener implements PageSelectListener {
    final IndexedValueListener.ValueCallback callback;
    final int position;

    public IndexedValueListener(IndexedValueListener.ValueCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onPageSelected(int value) {
        // value is the selected page argument; position never changes after construction.
        callback.onIndexedValue(position, value);
    }

    public interface ValueCallback {
        void onIndexedValue(int position, int value);
    }
}
