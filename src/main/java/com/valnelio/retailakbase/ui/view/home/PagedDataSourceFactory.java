/*
 * Supplies the Paging library with page-keyed home sections fetched through
 * AppRepository.fetchSales. Each call to create builds a fresh PageDataSource with the same
 * repository, mapper and callback, and posts it to sourceLiveData so observers can reach the
 * current source. The source loads page 1 first, then appends pages by number until the response's
 * last page. Each page's ContentBlock list is turned into sections by ListLoadCallback.buildItems
 * and also reported to the optional ResultCallback.
 */
package com.valnelio.retailakbase.ui.view.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import app.callbacks.AppRepository;
import app.callbacks.ResultCallback;

import app.home2.BaseHomeSection;

import app.util.AppUtils;

import api.response.ApiResponse;

import com.valnelio.retailakbase.data.model.ContentBlock;

import homeview.ListLoadCallback;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;

public class PagedDataSourceFactory extends DataSource.Factory<Integer, BaseHomeSection> {
   private final AppRepository repository;
    private final ListLoadCallback pageCallback;
    private final ResultCallback<List<BaseHomeSection>> resultCallback;
    /**
     * Holds the latest source; postValue lets create run off the main thread.
     */
    private MutableLiveData<PageDataSource> sourceLiveData = new MutableLiveData<>();

    PagedDataSourceFactory(AppRepository repository, ListLoadCallback pageCallback, ResultCallback<List<BaseHomeSection>> resultCallback) {
        this.repository = repository;
        this.pageCallback = pageCallback;
        this.resultCallback = resultCallback;
    }

    public MutableLiveData<PageDataSource> getSourceLiveData() {
        return sourceLiveData;
    }

    @NonNull
    @Override
    public DataSource<Integer, BaseHomeSection> create() {
        PageDataSource dataSource = new PageDataSource(repository, pageCallback, resultCallback);
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    static class PageDataSource extends PageKeyedDataSource<Integer, BaseHomeSection> {

        private final AppRepository repository;
        private final ListLoadCallback mapper;
        private final ResultCallback<List<BaseHomeSection>> callback;

        public PageDataSource(AppRepository repository, ListLoadCallback mapper, ResultCallback<List<BaseHomeSection>> callback) {
            this.repository = repository;
            this.mapper = mapper;
            this.callback = callback;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, BaseHomeSection> loadCallback) {
            // The initial load ignores params and always requests page 1.
            repository.fetchSales(1, new ResultCallback<ApiResponse<List<ContentBlock>>>() {
                @Override
                public void onSuccess(ApiResponse<List<ContentBlock>> result) {
                    ArrayList<BaseHomeSection> sections = mapper.buildItems(result.getBody());
                    // If isListEmpty reports the mapped list as empty, an empty ArrayList takes
                    // its place before it is passed on.
                    if (AppUtils.isListEmpty(sections))
                        sections = new ArrayList<>();


                    // The previous key is null, so the Paging library never asks loadBefore for
                    // pages. The next key is 2 only when the response reports more than one page:
                    // lastPage 3 gives 2, and lastPage 1 gives null, which ends paging.
                    loadCallback.onResult(sections, null,
                            result.getPagination().getLastPage() > 1 ? 2 : null);
                    // The outside callback receives only this page's sections, after the paging
                    // callback.
                    if (callback != null)
                        callback.onSuccess(sections);
                }

                @Override
                public void onError(ApiError error) {
                    if (callback != null)
                        callback.onError(error);
                }
            });
        }

        /**
         * Left empty because pages are only ever appended.
         */
        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, BaseHomeSection> callback) {
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, BaseHomeSection> loadCallback) {
            repository.fetchSales(params.key, new ResultCallback<ApiResponse<List<ContentBlock>>>() {
                @Override
                public void onSuccess(ApiResponse<List<ContentBlock>> result) {
                    ArrayList<BaseHomeSection> sections = mapper.buildItems(result.getBody());
                    if (AppUtils.isListEmpty(sections))
                        sections = new ArrayList<>();

                    // Here the outside callback is told before loadCallback.onResult.
                    if (callback != null)
                        callback.onSuccess(sections);
                    // The next key is key + 1 until the key reaches lastPage: with lastPage 3, key
                    // 2 yields 3 and key 3 yields null, ending the list.
                    loadCallback.onResult(sections, params.key >= result.getPagination().getLastPage() ? null : (params.key + 1));
                }

                @Override
                public void onError(ApiError error) {
                    if (callback != null)
                        callback.onError(error);
                }
            });
        }
    }
}
