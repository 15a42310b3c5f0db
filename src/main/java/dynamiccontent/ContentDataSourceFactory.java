/*
 * Feeds a paged list of content items for one section, fetched page by page from the repository
 * with optional category and tag filters. The factory builds a fresh ContentPageSource on each
 * create() call and posts it to sourceLiveData, so a holder can look up the live source and
 * invalidate it to restart loading. Each source requests page 1 in loadInitial, then asks for the
 * next page number in loadAfter until the response's last page is reached. Every successful page
 * is wrapped as ContentItemViewModel objects, handed to the paging callback and also forwarded to
 * the optional resultCallback, which receives errors too.
 */
package dynamiccontent;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import api.response.ApiResponse;

import app.callbacks.AppRepository;
import app.callbacks.ResultCallback;
import app.settings2.ThemeColors;
import app.util.AppUtils;

import app.content.CategoryContainer;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;

public class ContentDataSourceFactory extends
        androidx.paging.DataSource.Factory<Integer, ContentItemViewModel> {

    /**
     * Set from create() with postValue, so the new source lands on the main thread later and a
     * read made straight after create() may still return the previous one.
     */
    private final MutableLiveData<ContentPageSource> sourceLiveData = new MutableLiveData<>();
    private final AppRepository repository;
    private final ThemeColors settings;
    private final String sectionId;
    private final ResultCallback<List<ContentItemViewModel>> resultCallback;
    /**
     * Held as the observable objects rather than their int values, so each load reads whichever
     * filter value is set at the moment it runs.
     */
    private final ObservableInt tagId;
    private final ObservableInt categoryId;

    public ContentDataSourceFactory(String sectionId, ObservableInt categoryId, ObservableInt tagId,
                                    AppRepository repository,
                                    ResultCallback<List<ContentItemViewModel>> callback,
                                    ThemeColors settings) {
        this.sectionId = sectionId;
        this.categoryId = categoryId;
        this.tagId = tagId;
        this.repository = repository;
        this.settings = settings;
        this.resultCallback = callback;
    }

    public MutableLiveData<ContentPageSource> getSourceLiveData() {
        return sourceLiveData;
    }

    @NonNull
    @Override
    public DataSource<Integer, ContentItemViewModel> create() {
        // A new source is needed on every call because an invalidated PageKeyedDataSource cannot
        // be reused; the paging library calls create() again after each invalidation.
        ContentPageSource pageSource = new ContentPageSource(sectionId, categoryId, tagId, repository, resultCallback, settings);
        sourceLiveData.postValue(pageSource);
        return pageSource;
    }

    /**
     * Loads pages keyed by page number, starting at 1, and only pages forward.
     */
    static class ContentPageSource extends PageKeyedDataSource<Integer, ContentItemViewModel> {

        private final AppRepository repository;
        private final ThemeColors settings;
        private final String sectionId;
        private final ResultCallback<List<ContentItemViewModel>> resultCallback;
        private final ObservableInt tagId;
        private final ObservableInt categoryId;

        public ContentPageSource(String sectionId, ObservableInt categoryId, ObservableInt tagId,
                                 AppRepository repository,
                                 ResultCallback<List<ContentItemViewModel>> callback,
                                 ThemeColors settings) {

            this.sectionId = sectionId;
            this.categoryId = categoryId;
            this.tagId = tagId;
            this.repository = repository;
            this.settings = settings;
            this.resultCallback = callback;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                                @NonNull LoadInitialCallback<Integer, ContentItemViewModel> callback) {

            // A zero filter value means "no filter" and is sent as null
            repository.searchProducts(
                    sectionId,
                    categoryId == null || categoryId.get() == 0 ? null : categoryId.get(),
                    tagId == null || tagId.get() == 0 ? null : tagId.get(),
                    1,
                    new ResultCallback<ApiResponse<List<CategoryContainer.ContentItem>>>() {
                        @Override
                        public void onSuccess(ApiResponse<List<CategoryContainer.ContentItem>> result) {

                            // Built even when the body is empty or null, so the paging callback
                            // always receives a list, possibly an empty one.
                            List<ContentItemViewModel> dataList = new ArrayList<>();

                            if (!AppUtils.isListEmpty(result.getBody())) {

                                for (CategoryContainer.ContentItem item : result.getBody()) {
                                    dataList.add(new ContentItemViewModel(item, settings));
                                }
                            }

                            // Page 2 is only requested when more than one page exists
                            callback.onResult(dataList, null, result.getPagination() == null
                                    || result.getPagination().getLastPage() <= 1 ? null : 2);

                            // Forwarded after the paging callback, so the listener gets exactly
                            // the rows just handed to the list, in load order.
                            if (resultCallback != null) {
                                resultCallback.onSuccess(dataList);
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            // No page is delivered on failure; only resultCallback learns of the
                            // error, and loading resumes only if the source is invalidated.
                            if (resultCallback != null) {
                                resultCallback.onError(error);
                            }
                        }
                    });
        }

        /**
         * Not called by the paging library here, because loadInitial always passes null as the
         * previous page key.
         */
        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params,
                               @NonNull LoadCallback<Integer, ContentItemViewModel> callback) {

        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params,
                              @NonNull LoadCallback<Integer, ContentItemViewModel> callback) {

            // params.key is the next page number chosen by the previous load, so the first call
            // here asks for page 2.
            repository.searchProducts(
                    sectionId,
                    categoryId == null || categoryId.get() == 0 ? null : categoryId.get(),
                    tagId == null || tagId.get() == 0 ? null : tagId.get(),
                    params.key,
                    new ResultCallback<ApiResponse<List<CategoryContainer.ContentItem>>>() {
                        @Override
                        public void onSuccess(ApiResponse<List<CategoryContainer.ContentItem>> result) {

                            List<ContentItemViewModel> dataList = new ArrayList<>();

                            if (!AppUtils.isListEmpty(result.getBody())) {

                                for (CategoryContainer.ContentItem item : result.getBody()) {
                                    dataList.add(new ContentItemViewModel(item, settings));
                                }
                            }

                            // Stops at the last page: with a last page of 3, key 2 gives next key
                            // 3, and key 3 gives null, which ends paging.
                            callback.onResult(dataList, params.key >= result.getPagination()
                                    .getLastPage() ? null : params.key + 1);

                            if (resultCallback != null) {
                                resultCallback.onSuccess(dataList);
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            if (resultCallback != null) {
                                resultCallback.onError(error);
                            }
                        }
                    });
        }
    }
}
