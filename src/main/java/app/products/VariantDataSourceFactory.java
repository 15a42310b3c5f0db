/*
 * Builds paged product lists from filtered searches. Paging asks the factory for a data source,
 * and each call creates a new VariantPageSource, posts it to sourceLiveData and hands it the
 * shared observable filter state. Each source reads the query, sort, filter and stock fields when
 * it loads, so a new source picks up whatever those fields hold then. Pages are numbered from 1:
 * loadInitial fetches page 1 and loadAfter fetches the key it is given. Every ProductItem becomes
 * a ProductDetailViewModel, and each page goes both to paging and to an optional ResultCallback.
 */
package app.products;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.valnelio.retailakbase.data.model.product.ProductItem;

import api.response.PagedResponse;
import app.callbacks.ResultCallback;
import app.callbacks.AppRepository;
import app.network.ApiError;
import app.settings2.AppSettings;
import app.settings2.ThemeColors;
import app.ui.widgets.LayoutTypeMapper;
import app.util.AppUtils;
import ui.product.viewmodel.ProductDetailViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VariantDataSourceFactory extends DataSource.Factory<Integer, ProductDetailViewModel> {
    /**
     * Optional listener for every loaded page or error; it may be null, and the sources check for
     * that before each call.
     */
    private final ResultCallback<List<ProductDetailViewModel>> callback;
    /**
     * Holds the most recently created source, so code outside paging can reach it.
     */
    private final MutableLiveData<VariantPageSource> sourceLiveData = new MutableLiveData<>();
    private final AppRepository repository;
    /**
     * These observable fields are stored as references and passed on to each source, so edits made
     * after construction reach later loads.
     */
    private final ObservableField<String> query;
    private final ObservableField<String> filterField;
    private final ObservableField<String> sortField;
    private final ObservableField<HashMap<String, String>> filters;
    private final ObservableInt stockFilter;

    /**
     * Written by loadInitial from the response total.
     */
    private final ObservableInt totalPages;
    /**
     * A value of -1 sends null for both the stock filter and the boolean flag. Any other value
     * sends stockFilter and whether sortType equals 1.
     */
    private final ObservableInt sortType;
    private final ObservableField<LayoutTypeMapper.Orientation> orientation;
    private final String categoryId;

    public VariantDataSourceFactory(AppRepository repository,

                                    ObservableField<String> query,

                                    ObservableField<String> sortField,
                                    ObservableField<String> filterField,
                                    ObservableField<HashMap<String, String>> filters,
                                    ObservableInt stockFilter,
                                    ObservableInt sortType,
                                    ObservableInt totalPages,
                                    ObservableField<LayoutTypeMapper.Orientation> orientation, String categoryId, ResultCallback<List<ProductDetailViewModel>> callback) {
        this.repository = repository;
        this.callback = callback;
        this.query = query;
        this.sortField = sortField;
        this.filterField = filterField;
        this.filters = filters;
        this.stockFilter = stockFilter;
        this.totalPages = totalPages;
        this.sortType = sortType;
        this.orientation = orientation;
        this.categoryId = categoryId;
    }

    public MutableLiveData<VariantPageSource> getSourceLiveData() {
        return sourceLiveData;
    }

    @NonNull
    @Override
    public DataSource<Integer, ProductDetailViewModel> create() {

        // A fresh source per call, because a PageKeyedDataSource is not reused after it has been
        // invalidated.
        VariantPageSource source = new VariantPageSource(repository,
                query,

                sortField,
                filterField,
                filters,
                stockFilter,

                sortType,
                totalPages,
                orientation, categoryId, callback);
        // postValue delivers the source on the main thread, so create may run on any thread.
        sourceLiveData.postValue(source);
        return source;
    }

    /**
     * Loads pages keyed by page number, reading the shared filter state again on every request.
     */
    public static class VariantPageSource extends PageKeyedDataSource<Integer, ProductDetailViewModel> {
        private final AppRepository repository;
        private final ResultCallback<List<ProductDetailViewModel>> callback;
        private final ObservableField<String> query;
        private final ObservableField<String> filterField;
        private final ObservableField<String> sortField;
        private final ObservableField<HashMap<String, String>> filters;
        private final ObservableInt stockFilter;

        private final ObservableInt totalPages;
        /**
         * Singletons captured once per source and passed to every view model it builds.
         */
        private final AppSettings appSettings = AppSettings.getInstance();
        private final ObservableInt sortType;
        private final ThemeColors themeColors = ThemeColors.getInstance();
        /**
         * Read at each load, so a change in orientation affects only the pages fetched after it.
         */
        public ObservableField<LayoutTypeMapper.Orientation> orientation;
        public final String categoryId;

        VariantPageSource(AppRepository repository,
                          ObservableField<String> query,

                          ObservableField<String> sortField,
                          ObservableField<String> filterField,
                          ObservableField<HashMap<String, String>> filters,
                          ObservableInt stockFilter,

                          ObservableInt sortType,
                          ObservableInt totalPages,
                          ObservableField<LayoutTypeMapper.Orientation> orientation, String categoryId,
                          ResultCallback<List<ProductDetailViewModel>> callback) {
            this.repository = repository;
            this.callback = callback;
            this.query = query;
            this.sortField = sortField;
            this.filterField = filterField;
            this.filters = filters;
            this.stockFilter = stockFilter;
            this.sortType = sortType;
            this.totalPages = totalPages;
            this.orientation = orientation;
            this.categoryId = categoryId;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, ProductDetailViewModel> callback) {

            // Blank text fields and a null or empty filter map are sent as null rather than as
            // empty values. For example, a query of "" goes out as null. Page 1 is requested.
            repository.searchWithFilters(AppUtils.isNullOrEmptyText(query.get()) ? null : query.get(),
                    AppUtils.isNullOrEmptyText(sortField.get()) ? null : sortField.get(),
                    AppUtils.isNullOrEmptyText(filterField.get()) ? null : filterField.get(),
                    filters.get() == null || filters.get().isEmpty() ? null : filters.get(),
                    sortType.get() == -1 ? null : stockFilter.get(),
                    sortType.get() == -1 ? null : sortType.get() == 1, 1, new ResultCallback<PagedResponse<List<ProductItem>>>() {
                        @Override
                        public void onSuccess(PagedResponse<List<ProductItem>> response) {
                            // Each item becomes a view model, and its favourite flag is written to
                            // the repository under the item id before the view model is added.
                            List<ProductDetailViewModel> result = new ArrayList<>();
                            for (ProductItem item : response.getData()) {
                                ProductDetailViewModel detailViewModel = new ProductDetailViewModel(item, orientation.get(), categoryId, appSettings, themeColors);
                                repository.setFavoriteState(item.getId(), detailViewModel.isFavourite);
                                result.add(detailViewModel);
                            }
                            // totalPages is set from the response total before paging receives the
                            // page.
                            totalPages.set(response.getTotal());
                            // There is no previous key. The next key is 2 only when lastPage
                            // exceeds 1: with lastPage 1 paging stops after this page, and with
                            // lastPage 3 it asks loadAfter for page 2.
                            callback.onResult(result, null, response.getLastPage() > 1 ? 2 : null);
                            // The qualified name reaches the source's own callback, because the
                            // paging callback parameter shadows it here.
                            if (VariantPageSource.this.callback != null) {
                                VariantPageSource.this.callback.onSuccess(result);
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            // Errors are passed to the outer callback only when one is set.
                            if (VariantPageSource.this.callback != null) {
                                VariantPageSource.this.callback.onError(error);
                            }
                        }
                    });
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull final LoadCallback<Integer, ProductDetailViewModel> callback) {
            // Uses the same null mapping as loadInitial but requests the page number in
            // params.key. Filters are read again, so changes made between pages apply to the later
            // pages.
            repository.searchWithFilters(AppUtils.isNullOrEmptyText(query.get()) ? null : query.get(),
                    AppUtils.isNullOrEmptyText(sortField.get()) ? null : sortField.get(),
                    AppUtils.isNullOrEmptyText(filterField.get()) ? null : filterField.get(),
                    filters.get() == null || filters.get().isEmpty() ? null : filters.get(),
                    sortType.get() == -1 ? null : stockFilter.get(),
                    sortType.get() == -1 ? null : sortType.get() == 1, params.key, new ResultCallback<PagedResponse<List<ProductItem>>>() {
                        @Override
                        public void onSuccess(PagedResponse<List<ProductItem>> response) {
                            List<ProductDetailViewModel> result = new ArrayList<>();
                            for (ProductItem item : response.getData()) {
                                ProductDetailViewModel detailViewModel = new ProductDetailViewModel(item, orientation.get(), categoryId, appSettings, themeColors);
                                repository.setFavoriteState(item.getId(), detailViewModel.isFavourite);
                                result.add(detailViewModel);
                            }
                            // The next key is key plus one until the key reaches lastPage. With
                            // lastPage 3, key 2 gives 3 and key 3 gives null, which ends paging.
                            // totalPages is not updated on these later pages.
                            callback.onResult(result, params.key >= response.getLastPage() ? null : params.key + 1);
                            if (VariantPageSource.this.callback != null) {
                                VariantPageSource.this.callback.onSuccess(result);
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            if (VariantPageSource.this.callback != null) {
                                VariantPageSource.this.callback.onError(error);
                            }
                        }
                    });
        }

        /**
         * Never calls its callback, and loadInitial passes null as the previous key, so no earlier
         * page is requested.
         */
        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ProductDetailViewModel> callback) {

        }
    }
}
