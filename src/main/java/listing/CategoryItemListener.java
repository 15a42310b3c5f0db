/*
 * Routes clicks on category cells back to the owning CategoriesFragment. View events pass through
 * ViewIdDispatcher with this listener, and onIdChanged opens the category at the given position.
 */
package listing;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class CategoryItemListener
    implements ViewIdListener {

    public final
    CategoriesFragment owner;


    public CategoryItemListener(CategoriesFragment owner) {
        this.owner = owner;
    }


    // region ---------------------------------------------------------------------------------
    // ViewIdListener
    // ------------------------------------------------------------------------------

    @Override
    public final void onIdChanged(int position, int cellType) {
        // The position indexes the owner's categories list, which holds every page loaded since
        // the last refresh.
        CategoriesFragment.onCategoryScroll(this.owner, position, cellType);
    }

    @Override
    public void onViewEvent(View view, int position) {
        ViewIdDispatcher.dispatchViewId(this, view, position);
    }

    // endregion
    // ------------------------------------------------------------------------------
}
