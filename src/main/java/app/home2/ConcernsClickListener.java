/*
 * Forwards item clicks from the concerns adapter to ConcernsSection.handleItemClick, together with
 * its owner and the state callback given at construction.
 */
package app.home2;

import app.callbacks.RestorableState;
import app.callbacks.ViewIdListener;

public final class ConcernsClickListener implements ViewIdListener {
    public final ConcernsSection owner;
    public final RestorableState callback;

    public ConcernsClickListener(ConcernsSection owner, RestorableState callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onIdChanged(int position, int itemId) {
        ConcernsSection.handleItemClick(owner, callback, position, itemId);
    }
}
