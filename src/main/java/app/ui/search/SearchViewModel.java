/*
 * View model for a product search screen that runs paged searches, lists up to ten recent queries
 * and offers suggestions. A search starts from the query argument in loadItems, a tap on a recent
 * item, or a pull to refresh. validateSearch then clears items, and refreshPaged either builds the
 * paged pipeline or invalidates the current source so it reloads with the current query. Each
 * loaded page reaches searchCallback, which stops loading and appends it to items; each new
 * PagedList replaces items and is submitted to pagedAdapter. The host is told through
 * SearchActions when a search starts and when the screen is set up.
 */
package app.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.codec.StringDecoder;
import app.repository.ObserverAdapters;
import app.settings2.AppSettingKey;
import app.ui.selection.FilterableStringAdapter;
import app.ui.selection.ItemAdapter;
import app.ui.selection.PagedAdapter;
import app.util.AppUtils;
import app.util.ScreenEvent;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.data.model.product.SearchKeyword;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.network.ApiError;

import ui.product.viewmodel.ProductDetailViewModel;

import app.productlist.ProductListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SearchViewModel extends ProductListFragment<SearchActions> {

    public SwipeRefreshLayout.OnRefreshListener onRefresh;
    public ObservableInt toolbarColor = new ObservableInt(0);
    public ObservableArrayList<RecentSearchItem> recentItems = new ObservableArrayList<>();
    /**
     * A tap arrives as an id change whose oldValue is the tapped row index. -1, or an index past
     * the end of the list, is ignored.
     */
    public ItemAdapter<RecentSearchItem> recentAdapter = new ItemAdapter<>(recentItems, new ViewIdListener() {
        @Override public void onIdChanged(int oldValue, int newValue) {
            if (oldValue == -1 || oldValue >= recentItems.size()) return;

            // The query field is set before validateSearch because the data source reads this
            // field when it loads.
            query.set(recentItems.get(oldValue).getQuery());
            validateSearch(query.get());
        }

        @Override
        public void onViewEvent(View view, int v) {
            ViewIdDispatcher.dispatchViewId(this, view, v);
        }
    });
    public ObservableField<String> query = new ObservableField<>(StringDecoder.decode(14847701942272L));
    public ObservableInt pageCount = new ObservableInt(0);
    public ObservableBoolean loading8 = new ObservableBoolean(false);
    public PagedAdapter<ProductDetailViewModel> pagedAdapter;
    /**
     * Null until the first accepted search builds the paged pipeline.
     */
    private SearchDataSourceFactory dataSourceFactory;
    /**
     * Replaced by the argument query in loadItems. fetchSuggestions skips a query equal to it, so
     * prefilling the field from arguments fetches no suggestions.
     */
    private String initialQuery = StringDecoder.decode(14851996909568L);

    /**
     * Shared by every page the data source loads, so each page's success stops loading and
     * appends, not only the first.
     */
    private final ResultCallback<List<ProductDetailViewModel>> searchCallback = new ResultCallback<List<ProductDetailViewModel>>() {
        @Override public void onSuccess(List<ProductDetailViewModel> data) {
            stopLoading();
            loading8.set(false);
            onSearchResults(data);
        }

        @Override public void onError(ApiError apiError) {
            stopLoading();
            loading8.set(false);
            onSearchError(apiError);
        }
    };

    public SearchViewModel(Class clazz) {
        super(clazz);
        pagedAdapter = new PagedAdapter<>(this);
        // adapter is a field inherited from the superclass. Here it becomes a filterable string
        // adapter using the suggestion item layout.
        adapter = new FilterableStringAdapter(AppContext.getContext(), R.layout.search_suggestion_item_layout);

        // The refresh listener is set in the constructor, so it already exists when the layout
        // binds onRefresh.
        initRefresh();
    }

    private void trackSearch(String query) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(14946486190080L), query);
        // The event records the query and the number of items held at the moment tracking runs.
        map.put(StringDecoder.decode(14998025797632L), items.size());

        logEventWithParams(StringDecoder.decode(15101105012736L), map);
    }

    private void observeRecent() {
        // Recent keywords come from the repository's products live data. They update the list
        // while the lifecycle owner is active.
        getRepository().getProductsLiveData().observe(getLifecycleOwner(), this::onRecentLoaded);
    }

    private void onRecentLoaded(List<SearchKeyword> keywords) {
        recentItems.clear();

        if (!AppUtils.isListEmpty(keywords)) {
            // At most ten keywords are kept, in the order given, e.g. 25 stored keywords show only
            // the first 10.
            int limit = Math.min(10, keywords.size());
            for (int i = 0; i < limit; i++)
                recentItems.add(new RecentSearchItem(keywords.get(i)));
        }

        recentAdapter.notifyDataSetChanged();
    }

    /**
     * Each new PagedList replaces items with its current content and is handed to pagedAdapter.
     */
    private void onPagedLoaded(PagedList<ProductDetailViewModel> data) {
        items.clear();
        items.addAll(data);
        pagedAdapter.submitList(data);
    }

    private void onRefreshRequested() {
        // Pull to refresh runs the current query again. loading8 is set here and cleared by
        // searchCallback or by a rejected query.
        loading8.set(true);
        validateSearch(query.get());
    }

    protected void onSearchResults(List<ProductDetailViewModel> data) {
        // An empty items list marks the first page of a new search, since validateSearch clears
        // it. Only then is the query passed to removeRecentSearch and tracked.
        if (items.size() == 0) {
            getRepository().removeRecentSearch(query.get());
            trackSearch(query.get());
        }

        if (!AppUtils.isListEmpty(data)) {
            items.addAll(data);
        }

        // Quantities are synced and the total held count is posted after every page, e.g. two
        // pages of 20 post 20 and then 40.
        syncQuantities();
        postMessage(items.size());
    }

    @Override public void getBackgroundRes() {
        // Setup logs a screen event, runs the base setup, tells the host the search is cleared and
        // then starts observing recent keywords.
        logSimpleEvent(StringDecoder.decode(14856291876864L));
        super.getBackgroundRes();
        getHost().onSearchCleared();
        observeRecent();
    }

    @Override public void onResume2() {
        super.onResume2();

        // Stores are observed only for signed-in users. The empty callback ignores what they
        // return.
        if (isAuthenticated())
            getRepository().observeStores(getLifecycleOwner(), ObserverAdapters.emptyCallback());
    }

    @Override public boolean validateSearch(String keyword) {
        // A keyword the base class rejects clears the refresh flag and leaves the current results
        // and paged source untouched.
        if (!super.validateSearch(keyword)) {
            loading8.set(false);
            return false;
        }

        getHost().onSearchStarted();
        showPageLoading();
        // items is cleared before reloading, so the first page that arrives counts as a new search
        // in onSearchResults.
        items.clear();
        refreshPaged();

        return true;
    }

    @Override public void fetchSuggestions(String query) {
        if (Objects.equals(initialQuery, query)) return;
        super.fetchSuggestions(query);
    }

    @Override protected ProductDetailViewModel getItem(int position) {
        // Positions index the paged adapter's current list. -1, or a position at or past its item
        // count, gives null instead of throwing.
        return position != -1 && position < pagedAdapter.getItemCount() ?
                Objects.requireNonNull(pagedAdapter.getCurrentList()).get(position) : null;
    }

    @Override protected void loadItems() {
        // The query argument falls back to a decoded default when absent. Only a non-empty value
        // is searched right away.
        initialQuery = getArguments2().getString(StringDecoder.decode(300647710720L), StringDecoder.decode(14937896255488L));
        query.set(initialQuery);

        if (!TextUtils.isEmpty(initialQuery))
            validateSearch(initialQuery);
    }

    @Override protected void openProductDetail(ProductItem data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(24760486461440L), data);
        navigateToScreen(ScreenEvent.PRODUCTS_ITEM, bundle);
    }

    @Override protected void loadThemeColors() {
        super.loadThemeColors();
        toolbarColor.set(getThemeColor(AppSettingKey.APP_TOOLBAR_COLOR));
    }

    public void clearQuery() {
        // Only the field is reset. Results and the paged source stay until the next accepted
        // search.
        query.set(StringDecoder.decode(14942191222784L));
    }

    // Builds the paged source on first use, otherwise reloads it
    protected void refreshPaged() {
        // A new factory and LiveData pipeline is built when no factory exists or the factory has
        // not yet published a source.
        if (dataSourceFactory == null || dataSourceFactory.getSourceLiveData().getValue() == null) {
            // On screen load
            dataSourceFactory = new SearchDataSourceFactory(getRepository(), query, pageCount, searchCallback);

            // Placeholders are off, the first load hint is 10 items and the page size comes from
            // the pagination_size resource. The list is observed with this screen's lifecycle
            // owner.
            new LivePagedListBuilder<>(dataSourceFactory, new PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(10)
                    .setPageSize(AppContext.getInteger(R.integer.pagination_size)).build())
                    .build()
                    .observe(getLifecycleOwner(), this::onPagedLoaded);
        } else {
            // Invalidating makes the paging library call create() again. The fresh source reads
            // the updated query starting from page 1.
            dataSourceFactory.getSourceLiveData().getValue().invalidate();
        }
    }

    public void initRefresh() {
        onRefresh = this::onRefreshRequested;
    }

    protected void onSearchError(ApiError apiError) {
        showToast(apiError.getMessage());
    }

}
