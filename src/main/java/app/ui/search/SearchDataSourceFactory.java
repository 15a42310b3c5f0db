/*
 * Builds paged sources of product view models for a search query; each source reads the query from
 * a shared observable field at load time. Every create() makes a new SearchPageDataSource and
 * posts it to sourceLiveData. Callers can then find the current source and invalidate it, which
 * makes the paging library call create() again. Each source fetches page 1 first and then the page
 * keys it hands back. Every product becomes a view model, the shared page count is updated and the
 * page goes to an optional callback.
 */
package app.ui.search;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import api.response.PagedResponse;

import app.callbacks.AppRepository;
import app.callbacks.ResultCallback;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.settings2.ThemeColors;
import app.ui.widgets.LayoutTypeMapper;

import com.valnelio.retailakbase.data.model.product.ProductItem;

import app.network.ApiError;

import ui.product.viewmodel.ProductDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchDataSourceFactory extends DataSource.Factory<Integer, ProductDetailViewModel> {

    private final AppRepository repository;
    private final ResultCallback<List<ProductDetailViewModel>> callback;
    private final ObservableField<String> query;
    private final ObservableInt pageCount;
    /**
     * Holds the latest source. Because postValue delivers later on the main thread, getValue can
     * still return the previous source or null right after create().
     */
    private final MutableLiveData<SearchPageDataSource> sourceLiveData = new MutableLiveData<>();

    SearchDataSourceFactory(AppRepository repository, ObservableField<String> query,
                            ObservableInt pageCount,
                            ResultCallback<List<ProductDetailViewModel>> callback) {
        this.repository = repository;
        this.callback = callback;
        this.query = query;
        this.pageCount = pageCount;
    }

    public MutableLiveData<SearchPageDataSource> getSourceLiveData() {
        return sourceLiveData;
    }

    @NonNull @Override public DataSource<Integer, ProductDetailViewModel> create() {
        SearchPageDataSource source = new SearchPageDataSource(repository, query, pageCount, callback);
        sourceLiveData.postValue(source);
        return source;
    }

    /**
     * Pages are keyed by 1-based page number, and only forward loading is done.
     */
    public static class SearchPageDataSource
            extends PageKeyedDataSource<Integer, ProductDetailViewModel> {

        private final AppRepository repository;
        private final ResultCallback<List<ProductDetailViewModel>> resultCallback;
        private final ObservableField<String> query;
        private final ObservableInt pageCount;
        /**
         * Settings and theme colors come from their shared instances and are passed to every
         * product view model this source builds.
         */
        private final AppSettings settings = AppSettings.getInstance();
        private final ThemeColors themeColors = ThemeColors.getInstance();
        private final LayoutTypeMapper.Orientation orientation;
        private final String cellType;

        SearchPageDataSource(AppRepository repository,
                             ObservableField<String> query, ObservableInt pageCount,
                             ResultCallback<List<ProductDetailViewModel>> callback) {
            this.repository = repository;
            this.resultCallback = callback;
            this.query = query;
            this.pageCount = pageCount;
            // Orientation and cell type are read once per source. A settings change therefore
            // applies to the next source the factory creates, e.g. after an invalidate.
            orientation = LayoutTypeMapper.orientationFromCode(repository.getSettings().getThemeColor(AppSettingKey.PRODUCTS_ORIENTATION_TYPE));
            cellType = repository.getSettings().getThemeString(AppSettingKey.PRODUCTS_CELL_TYPE);
        }

        /**
         * Loading always starts at page 1, so there is no earlier page and nothing is sent
         * backward.
         */
        @Override
        public void loadBefore(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, ProductDetailViewModel> callback) {
            // Ignore
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ProductDetailViewModel> callback) {
            // The query is read now rather than when the source was built, so setting the field
            // and then invalidating searches the new text.
            repository.fetchStores(query.get(), 1, new ResultCallback<PagedResponse<List<ProductItem>>>() {
                @Override public void onSuccess(PagedResponse<List<ProductItem>> data) {
                    List<ProductDetailViewModel> modelList = new ArrayList<>();

                    for (ProductItem item : data.getData()) {
                        ProductDetailViewModel vm = new ProductDetailViewModel(item, orientation, cellType, settings, themeColors);
                        // Each item's favourite state is written to the repository using the flag
                        // from its freshly built view model.
                        repository.setFavoriteState(item.getId(), vm.isFavourite);
                        modelList.add(vm);
                    }

                    // pageCount and resultCallback may be null. The response total replaces any
                    // earlier count.
                    if (pageCount != null) pageCount.set(data.getTotal());
                    // The result callback gets only this page's models. The paging library then
                    // gets the same list, with next key 2 when lastPage exceeds 1 and null
                    // otherwise, e.g. lastPage 1 ends paging here.
                    if (resultCallback != null) resultCallback.onSuccess(modelList);

                    // Update the data source
                    callback.onResult(modelList, null, data.getLastPage() > 1 ? 2 : null);
                }

                // On failure the paging callback is not called. The count is reset to 0 and the
                // error goes to the optional callback.
                @Override public void onError(ApiError apiError) {
                    if (pageCount != null) pageCount.set(0);
                    if (resultCallback != null) resultCallback.onError(apiError);
                }
            });
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ProductDetailViewModel> callback) {
            // params.key is the page number handed back by the previous load.
            repository.fetchStores(query.get(), params.key, new ResultCallback<PagedResponse<List<ProductItem>>>() {
                @Override public void onSuccess(PagedResponse<List<ProductItem>> data) {
                    List<ProductDetailViewModel> modelList = new ArrayList<>();

                    for (ProductItem item : data.getData()) {
                        ProductDetailViewModel vm = new ProductDetailViewModel(item, orientation, cellType, settings, themeColors);
                        repository.setFavoriteState(item.getId(), vm.isFavourite);
                        modelList.add(vm);
                    }

                    if (pageCount != null) pageCount.set(data.getTotal());
                    // After the optional callback, paging stops once the key reaches the last
                    // page. For example, key 3 with lastPage 3 gives null, while key 2 gives 3.
                    if (resultCallback != null) resultCallback.onSuccess(modelList);

                    // Update the data source
                    callback.onResult(modelList, params.key >= data.getLastPage() ? null :
                            params.key + 1);
                }

                // Same failure handling as the initial load: the count goes to 0 and the paging
                // callback is not called.
                @Override public void onError(ApiError apiError) {
                    if (pageCount != null) pageCount.set(0);
                    if (resultCallback != null) resultCallback.onError(apiError);
                }
            });
        }
    }
}
