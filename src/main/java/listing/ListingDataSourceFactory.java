/*
 * Feeds the paging library with category items loaded page by page from the repository. Each
 * create builds a PageDataSource and posts it to a LiveData, so the owner can later invalidate the
 * current source to reload from page 1. A source fetches page 1 in loadInitial and the following
 * pages in loadAfter, wrapping each Category as a BaseCategoryItem. It gives each list to the
 * paging callback first and then to the outer ResultCallback. A next page key is set only when a
 * page comes back full, and a missing key ends the paging.
 */
package listing;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.ui.items.BaseCategoryItem;
import app.callbacks.AppRepository;
import app.callbacks.ResultCallback;
import home.model.Category;
import app.network.ApiError;
import app.settings2.ThemeColors;
import app.ui.widgets.LayoutTypeMapper;

import java.util.ArrayList;
import java.util.List;

public class ListingDataSourceFactory extends DataSource.Factory<Integer, BaseCategoryItem> {

    private final ResultCallback<List<BaseCategoryItem>> callback;
    /**
     * Holds the latest created source. postValue works from whatever thread calls create, but the
     * value arrives on the main thread later, so getValue can still be null right after create.
     */
    private final MutableLiveData<PageDataSource> dataSourceLiveData = new MutableLiveData<>();
    private final AppRepository repository;
    /**
     * Public and read at each create, so a change applies only to sources created afterwards.
     */
    public LayoutTypeMapper.Orientation orientation;
    private final String sourceKey;

    public ListingDataSourceFactory(AppRepository repository, LayoutTypeMapper.Orientation orientation, String key, ResultCallback<List<BaseCategoryItem>> callback) {
        this.repository = repository;
        this.callback = callback;
        this.orientation = orientation;
        this.sourceKey = key;
    }

    public MutableLiveData<PageDataSource> getDataSourceLiveData() {
        return dataSourceLiveData;
    }

    @NonNull
    @Override
    public DataSource<Integer, BaseCategoryItem> create() {
        PageDataSource dataSource = new PageDataSource(repository, orientation, sourceKey, callback);
        dataSourceLiveData.postValue(dataSource);
        return dataSource;
    }

    static class PageDataSource extends PageKeyedDataSource<Integer, BaseCategoryItem> {

        private final ResultCallback<List<BaseCategoryItem>> callback;
        private final AppRepository repository;
        private final LayoutTypeMapper.Orientation orientation;
        /**
         * ThemeColors instance handed to every item this source builds.
         */
        private final ThemeColors sharedCache;
        private final String key;

        public PageDataSource(AppRepository repository, LayoutTypeMapper.Orientation orientation, String key, ResultCallback<List<BaseCategoryItem>> callback) {
            this.repository = repository;
            this.callback = callback;
            this.orientation = orientation;
            this.key = key;
            this.sharedCache = ThemeColors.getInstance();
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, BaseCategoryItem> callback) {
            // Page numbers start at 1. The previous key passed below is null, so the paging
            // library never calls loadBefore.
            repository.fetchHistory(1, new ResultCallback<List<Category>>() {
                @Override
                public void onSuccess(List<Category> categories) {
                    List<BaseCategoryItem> list = new ArrayList<>();

                    for (Category category : categories) {
                        list.add(new BaseCategoryItem(category, orientation, key, sharedCache));
                    }

                    // Only a full page means that a next page may follow
                    callback.onResult(list, null, list.size() == AppContext.getInteger(R.integer.pagination_size) ? 2 : null);

                    // The outer callback is optional and runs after the paging callback. In
                    // CategoriesFragment it appends the page and hides the loader.
                    if (PageDataSource.this.callback != null) {
                        PageDataSource.this.callback.onSuccess(list);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // Errors reach only the outer callback; the paging callback gets no result for
                    // this load.
                    if (PageDataSource.this.callback != null) {
                        PageDataSource.this.callback.onError(error);
                    }
                }
            });
        }

        /**
         * Left empty because loadInitial gives no previous key.
         */
        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, BaseCategoryItem> callback) {

        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, BaseCategoryItem> callback) {
            repository.fetchHistory(params.key, new ResultCallback<List<Category>>() {
                @Override
                public void onSuccess(List<Category> categories) {
                    List<BaseCategoryItem> list = new ArrayList<>();

                    for (Category category : categories) {
                        // Later pages use the same orientation as the factory's first page.
                        list.add(new BaseCategoryItem(category, orientation, key, sharedCache));
                    }

                    // With a page size of 20, page 1 returning 20 items sets key 2 and page 2
                    // returning 20 sets 3. If page 3 returns 7, the key is null and loading stops.
                    callback.onResult(list, list.size() == AppContext.getInteger(R.integer.pagination_size) ? params.key + 1 : null);

                    if (PageDataSource.this.callback != null) {
                        PageDataSource.this.callback.onSuccess(list);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    if (PageDataSource.this.callback != null) {
                        PageDataSource.this.callback.onError(error);
                    }
                }
            });
        }
    }
}
