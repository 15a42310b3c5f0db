/*
 * Forwards item clicks from the brands adapter to BrandsSection.handleItemClick, together with the
 * owning section and the state callback it was built with.
 */
package app.home2;

import app.callbacks.RestorableState;
import app.callbacks.ViewIdListener;

public final class BrandsClickListener implements ViewIdListener {
    public final BrandsSection owner;
    public final RestorableState callback;

    public BrandsClickListener(BrandsSection owner, RestorableState callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onIdChanged(int position, int itemId) {
        BrandsSection.handleItemClick(owner, callback, position, itemId);
    }
}
