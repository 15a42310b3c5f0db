/*
 * Routes clicks on brand cells back to the owning CategoriesFragment. View events pass through
 * ViewIdDispatcher with this listener, and onIdChanged opens the brand at the given position.
 */
package listing;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class BrandItemListener
    implements ViewIdListener {

    public final
    CategoriesFragment owner;

    public BrandItemListener(CategoriesFragment owner) {
        this.owner = owner;
    }


    // region ---------------------------------------------------------------------------------
    // ViewIdListener
    // ------------------------------------------------------------------------------

    @Override
    public final void onIdChanged(int position, int cellType) {
        // The position indexes the owner's brands list, so it must come from the list the brands
        // adapter shows.
        CategoriesFragment.onBrandScroll(this.owner, position, cellType);
    }

    @Override
    public void onViewEvent(View view, int position) {
        ViewIdDispatcher.dispatchViewId(this, view, position);
    }

    // endregion
    // ------------------------------------------------------------------------------
}
