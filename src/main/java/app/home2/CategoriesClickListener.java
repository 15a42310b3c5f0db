/*
 * Forwards item clicks from the categories adapter to CategoriesSection.handleItemClick, together
 * with the owning section and the state callback it was built with.
 */
package app.home2;

import app.callbacks.RestorableState;
import app.callbacks.ViewIdListener;

public final class CategoriesClickListener implements ViewIdListener {
    public final CategoriesSection owner;
    public final RestorableState callback;

    public CategoriesClickListener(CategoriesSection owner, RestorableState callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onIdChanged(int position, int itemId) {
        CategoriesSection.handleItemClick(owner, callback, position, itemId);
    }
}
