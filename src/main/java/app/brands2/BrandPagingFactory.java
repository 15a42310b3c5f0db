package app.brands2;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.network.ApiError;
import app.callbacks.AppRepository;
import app.callbacks.ResultCallback;
import app.ui.items.BaseCategoryItem;
import home.model.Category;
import app.settings2.ThemeColors;
import app.ui.widgets.LayoutTypeMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds page-keyed sources of category items for LivePagedListBuilder. Each create() call makes a
 * new BrandPageSource and posts it to sourceLiveData, so the view model can find the live source
 * and invalidate it. The source fetches numbered pages from the repository starting at 1 and wraps
 * each Category as a vertical BaseCategoryItem. It gives each page to the outer callback before
 * handing it to the paging library, and it keeps requesting pages only while they come back full.
 */
public class BrandPagingFactory extends DataSource.Factory<Integer, BaseCategoryItem> {
    private final ResultCallback<List<BaseCategoryItem>> callback;
    private final String category;
    private final AppRepository repository;
    private final MutableLiveData<BrandPageSource> sourceLiveData = new MutableLiveData<>();

    public BrandPagingFactory(AppRepository appRepository, String str, ResultCallback<List<BaseCategoryItem>> resultCallback) {
        this.repository = appRepository;
        this.callback = resultCallback;
        this.category = str;
    }

    public MutableLiveData<BrandPageSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

    @Override
    @NonNull
    public DataSource<Integer, BaseCategoryItem> create() {
        BrandPageSource brandPageSource = new BrandPageSource(this.repository, this.category, this.callback);
        // postValue delivers on the main thread later, so getValue can still return the previous
        // source, or null, right after create() returns.
        this.sourceLiveData.postValue(brandPageSource);
        return brandPageSource;
    }

    static class BrandPageSource extends PageKeyedDataSource<Integer, BaseCategoryItem> {
        private final ResultCallback<List<BaseCategoryItem>> callback;
        private final String category;
        /**
         * Theme values are read once when the source is built and shared by every item it creates.
         */
        private final ThemeColors config;
        private final AppRepository repository;

        /**
         * Empty on purpose: pages are only appended, never prepended, since loadInitial gives no
         * previous key.
         */
        @Override
        public void loadBefore(@NonNull PageKeyedDataSource.LoadParams<Integer> loadParams, @NonNull PageKeyedDataSource.LoadCallback<Integer, BaseCategoryItem> loadCallback) {
        }

        public BrandPageSource(AppRepository appRepository, String str, ResultCallback<List<BaseCategoryItem>> resultCallback) {
            this.repository = appRepository;
            this.callback = resultCallback;
            this.category = str;
            this.config = ThemeColors.getInstance();
        }

        @Override
        public void loadAfter(@NonNull PageKeyedDataSource.LoadParams<Integer> loadParams, @NonNull final PageKeyedDataSource.LoadCallback<Integer, BaseCategoryItem> loadCallback) {
            this.repository.fetchHistory(loadParams.key, new ResultCallback<List<Category>>() {
                @Override
                public void onSuccess(List<Category> list) {
                    ArrayList arrayList = new ArrayList();
                    for (Category category : list) {
                        arrayList.add(new BaseCategoryItem(category, LayoutTypeMapper.Orientation.ORIENTATION_VERTICAL, BrandPageSource.this.category, BrandPageSource.this.config));
                    }
                    // The outer callback hears about the page before the paging library does, so
                    // the view model's items grow in the same order as the pages.
                    if (BrandPageSource.this.callback != null) {
                        BrandPageSource.this.callback.onSuccess(arrayList);
                    }
                    // A full page means there may be another one after it
                    loadCallback.onResult(arrayList, arrayList.size() == AppContext.getInteger(R.integer.pagination_size) ? Integer.valueOf(loadParams.key.intValue() + 1) : null);
                }

                @Override
                public void onError(ApiError apiError) {
                    // Errors reach only the outer callback, and the paging callback is not called
                    // for this page.
                    if (BrandPageSource.this.callback != null) {
                        BrandPageSource.this.callback.onError(apiError);
                    }
                }
            });
        }

        @Override
        public void loadInitial(@NonNull PageKeyedDataSource.LoadInitialParams<Integer> loadInitialParams, @NonNull final PageKeyedDataSource.LoadInitialCallback<Integer, BaseCategoryItem> loadInitialCallback) {
            this.repository.fetchHistory(1, new ResultCallback<List<Category>>() {
                @Override
                public void onSuccess(List<Category> list) {
                    ArrayList arrayList = new ArrayList();
                    for (Category category : list) {
                        arrayList.add(new BaseCategoryItem(category, LayoutTypeMapper.Orientation.ORIENTATION_VERTICAL, BrandPageSource.this.category, BrandPageSource.this.config));
                    }
                    if (BrandPageSource.this.callback != null) {
                        BrandPageSource.this.callback.onSuccess(arrayList);
                    }
                    // The first page is always page 1. With pagination_size 20, a full page of 20
                    // sets the next key to 2, while a page of 7 gives null and paging stops.
                    loadInitialCallback.onResult(arrayList, null, arrayList.size() == AppContext.getInteger(R.integer.pagination_size) ? Integer.valueOf(2) : null);
                }

                @Override
                public void onError(ApiError apiError) {
                    if (BrandPageSource.this.callback != null) {
                        BrandPageSource.this.callback.onError(apiError);
                    }
                }
            });
        }
    }
}
