/*
 * Forwards slide clicks to SliderSection.handleItemClick, together with the owning section and the
 * banner callback given at construction.
 */
package app.home2;

import app.callbacks.ItemClickCallback;
import app.callbacks.ViewIdListener;

public final class SliderClickListener implements ViewIdListener {
    public final SliderSection owner;
    public final ItemClickCallback callback;

    public SliderClickListener(SliderSection owner, ItemClickCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onIdChanged(int position, int itemId) {
        SliderSection.handleItemClick(owner, callback, position, itemId);
    }
}
