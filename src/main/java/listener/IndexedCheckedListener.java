/*
 * Adapts a CompoundButton check-change event into a CheckedCallback call that also carries the
 * position fixed at construction.
 */
package listener;

import android.widget.CompoundButton;

public final class IndexedCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final IndexedCheckedListener.CheckedCallback callback;
    final int position;

    public IndexedCheckedListener(IndexedCheckedListener.CheckedCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button and checked state pass through unchanged; only position is added in front.
        callback.onIndexedChecked(position, buttonView, isChecked);
    }

    public interface CheckedCallback {
        void onIndexedChecked(int position, CompoundButton buttonView, boolean isChecked);
    }
}
