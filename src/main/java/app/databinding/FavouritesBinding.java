/*
 * Abstract binding base for a screen that pairs a favourites RecyclerView with a
 * SwipeRefreshLayout, with a bindable view model that a subclass reads when binding.
 */
package app.databinding;

public abstract class FavouritesBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView favouritesList;
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @androidx.databinding.Bindable
    protected com.valnelio.retailakbase.ui.view.favourites.FavouritesViewModel viewModel;

    /**
     * Passes the shared setup to ViewDataBinding, then keeps both views; the list and refresh
     * layout are fixed once built.
     */
    protected FavouritesBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView favouritesList
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favouritesList = favouritesList;
        this.refreshLayout = refreshLayout;
    }
}
