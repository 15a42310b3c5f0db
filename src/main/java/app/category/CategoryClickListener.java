/*
 * Routes brand-list view events to a CategoryListViewModel: onViewEvent hands the view and
 * position to ViewIdDispatcher with this listener, and the dispatcher's onIdChanged callback is
 * passed on to the view model's static brand-click bridge.
 */
package app.category;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class  CategoryClickListener
    implements ViewIdListener
{
    public CategoryClickListener(CategoryListViewModel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onIdChanged(int position, int id)
    {
        CategoryListViewModel.onBrandItemClicked(owner, position, id);
    }

    @Override
    public void onViewEvent(View view, int position)
    {
        ViewIdDispatcher.dispatchViewId(this, view, position);
    }

    public final CategoryListViewModel owner;
}
