/*
 * Keeps the favourites list used by FavouritesActivity and FavouritesFragment. loadItems fetches
 * products from the repository and wraps each one in a ProductDetailViewModel marked as favourite.
 * It then rebuilds items and favouriteIds together and notifies adapter2. The refreshing flag is
 * shared by the swipe listener and by each exit from loadItems, each of which sets it back to
 * false.
 */
package com.valnelio.retailakbase.ui.view.favourites;

import androidx.databinding.ObservableBoolean;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductItem;

import app.callbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiError;

import app.productlist.ProductListFragment;

import app.util.ScreenEvent;

import ui.product.viewmodel.ProductDetailViewModel;

public class FavouritesViewModel extends ProductListFragment<Object> {


    /**
     * Product ids in the same order as items, so index i in one list matches index i in the other.
     */
    private final List<Integer> favouriteIds = new ArrayList<>();

    public ObservableBoolean refreshing = new ObservableBoolean(false);


    /**
     * Meant for a SwipeRefreshLayout in the layout; each swipe sets refreshing and reloads the
     * list.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener2 = this::onRefresh2;


    public FavouritesViewModel(Class fragmentClass) {
        super(fragmentClass);
    }

    private void onRefresh2() {
        refreshing.set(true);
        loadItems();

    }


    @Override
    public void onResume2() {
        super.onResume2();

    }



    @Override
    protected ProductDetailViewModel getItem(int position) {
        // Rejects -1 and indexes past the end by returning null instead of throwing.
        if (position != -1 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }


    @Override
    protected void loadItems() {
        if (!canLoadItems()) {
            // Without a signed-in user nothing is fetched, but refreshing is still cleared so a
            // swipe spinner does not stay on.
            refreshing.set(false);
            return;
        }
        showPageLoading();
        getRepository().observeProducts(getLifecycleOwner(), new ResultCallback<List<ProductItem>>() {

            @Override
            public void onSuccess(List<ProductItem> result) {
                stopLoading();

                // Both lists are cleared before rebuilding. If the callback fires again, the list
                // is replaced rather than appended, and the two lists stay the same length.
                favouriteIds.clear();
                items.clear();
                for (ProductItem obj : result) {
                    // Each product in the result is marked favourite before its view model is
                    // built, so isFavourite is read from the updated item.
                    obj.setFavourite(true);
                    ProductDetailViewModel viewModel = new ProductDetailViewModel(
                            obj, cellLayout, cellType, getConfig(), themeManager
                    );
                    // Writes the view model's favourite state back to the repository for that
                    // product id.
                    getRepository().setFavoriteState(obj.getId(), viewModel.isFavourite);
                    items.add(viewModel);
                    favouriteIds.add(obj.getId());
                }
                adapter2.notifyDataSetChanged();
                // Passes the new item count, for example 0 when the result is empty.
                postMessage(items.size());
                refreshing.set(false);

            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                // The previous items are left in place on error; only loading stops and the
                // message is shown.
                showError(error.getMessage());
                refreshing.set(false);

            }
        });
    }

    /**
     * Favourites belong to a signed-in user.
     */
    private boolean canLoadItems() {
        return isAuthenticated();
    }

    @Override
    protected boolean isGuestAllowed() {
        return true;
    }

    @Override
    protected void removeItemAt(int position) {
        super.removeItemAt(position);
        // position is an int, so List.remove(int) removes by index, not by matching the Integer
        // id. For example, with ids [7, 3], remove(1) drops 3. An out-of-range position throws
        // IndexOutOfBoundsException.
        favouriteIds.remove(position);
        showMessage(getString2(R.string.product_fav_removed));
    }

    void onEmptyViewClick() {
        // Passes null as the extra argument to navigateToScreen for the favourites empty-view
        // event.
        navigateToScreen(ScreenEvent.FAVOURITES_EMPTY_VIEW_CLICK, null);
    }
}
