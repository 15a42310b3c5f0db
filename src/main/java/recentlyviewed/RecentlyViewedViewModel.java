/*
 * Loads the recently viewed products from the repository into the inherited item list and wraps
 * each one as a product row. It then syncs basket quantities and refreshes the adapter, and a
 * failed load offers a retry of the same load. getItem checks each position against the list's
 * size.
 */
package recentlyviewed;

import app.callbacks.ResultCallback;
import app.network.ApiError;
import app.productlist.ProductListFragment;
import ui.product.viewmodel.ProductDetailViewModel;

import com.valnelio.retailakbase.data.model.product.ProductItem;

import java.util.List;

/**
 * The products the user opened lately, from the server (RetailRepository.getRecentlyViewed), shown
 * as product rows with their basket quantities and favourite state.
 */
public class RecentlyViewedViewModel extends ProductListFragment<Object> {

    public RecentlyViewedViewModel(Class<?> type) {
        super(type);
    }

    @Override
    protected void loadItems() {
        showPageLoading();
        getRepository().getRecentlyViewed(getLifecycleOwner(), new ResultCallback<List<ProductItem>>() {
            @Override
            public void onSuccess(List<ProductItem> products) {
                stopLoading();
                // Cleared first, so a retry replaces the rows rather than adding to them.
                items.clear();
                for (ProductItem product : products) {
                    ProductDetailViewModel item = new ProductDetailViewModel(product, cellLayout, cellType, getConfig(), themeManager);
                    // Hands the repository the product's id together with the new row's
                    // isFavourite field.
                    getRepository().setFavoriteState(product.getId(), item.isFavourite);
                    items.add(item);
                }
                // Quantities are synced only once every row exists, and before the adapter is told
                // of the change.
                syncQuantities();
                adapter2.notifyDataSetChanged();
                postMessage(items.size());
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showNetworkError(error.getCode(), error.getMessage(), RecentlyViewedViewModel.this::loadItems);
            }
        });
    }

    @Override
    protected ProductDetailViewModel getItem(int position) {
        // Example: with 3 rows, both position 3 and -1 give null instead of an index error.
        return position != -1 && position < items.size() ? items.get(position) : null;
    }
}
