/*
 * Forwards AdapterView item clicks to an ItemClickCallback, adding the position set at
 * construction in front of the usual click arguments.
 */
package listener;

import android.view.View;
import android.widget.AdapterView;

public final class IndexedItemClickListener implements AdapterView.OnItemClickListener {
    final IndexedItemClickListener.ItemClickCallback callback;
    final int position;

    public IndexedItemClickListener(IndexedItemClickListener.ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int itemPosition, long id) {
        // Two indices reach the callback: position, fixed at construction, and itemPosition, the
        // adapter row clicked; they are separate values and need not match.
        callback.onIndexedItemClick(position, parent, view, itemPosition, id);
    }

    public interface ItemClickCallback {
        void onIndexedItemClick(int position, AdapterView parent, View view, int itemPosition, long id);
    }
}
