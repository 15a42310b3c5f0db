/*
 * Feeds a Paging library list from a page-numbered API. The factory creates a PageSource each time
 * one is needed and publishes it through LiveData. Each source serves a preloaded list or fetches
 * page 1, then appends later pages by number. Fetched items of type D are mapped to T through the
 * ListConverter, and each delivered page and any error also reach the optional ResultCallback. The
 * limited flag decides whether paging goes past the first page at all.
 */
package paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.callbacks.AppRepository;
import app.callbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import api.response.ApiResponse;

import app.network.ApiError;

import app.util.AppUtils;

public class PagedSourceFactory<D, T> extends DataSource.Factory<Integer, T> {
	private final int pageSize;
	/**
	 * When false, loadInitial gives no next key, so the list stops after its first page.
	 */
	private final boolean limited;
	private final AppRepository apiClient;
	private final Class<D> dataClass;
	/**
	 * Preloaded first page; when non-empty it is served instead of fetching page 1, and the same
	 * list goes to every source this factory creates.
	 */
	private final ArrayList<T> items;
	private final ListConverter<D, T> converter;
	private final ResultCallback<List<T>> callback;
	/**
	 * Updated with postValue because create may be called off the main thread.
	 */
	private final MutableLiveData<PageSource<D, T>> sourceLiveData = new MutableLiveData<>();

	public PagedSourceFactory(int pageSize,
	                          AppRepository apiClient,
	                          Class<D> dataClass,
	                          ArrayList<T> items,
	                          boolean limited,
	                          ListConverter<D, T> converter,
	                          ResultCallback<List<T>> callback) {
		this.apiClient = apiClient;
		this.pageSize = pageSize;
		this.dataClass = dataClass;
		this.limited = limited;
		this.items = items;
		this.converter = converter;
		this.callback = callback;
	}

	public MutableLiveData<PageSource<D, T>> getSourceLiveData() {
		return sourceLiveData;
	}

	@NonNull
	@Override
	public DataSource<Integer, T> create() {
		PageSource<D, T> source = new PageSource<>(pageSize, apiClient, dataClass, items, limited, converter, callback);

		sourceLiveData.postValue(source);

		return source;
	}

	public static class PageSource<D, T> extends PageKeyedDataSource<Integer, T> {
		private final int pageSize;
		private final boolean limited;
		private final AppRepository apiClient;
		private final Class<D> dataClass;
		private final ArrayList<T> items;
		private final ListConverter<D, T> converter;
		private final ResultCallback<List<T>> callback;

		public PageSource(int pageSize,
		                      AppRepository apiClient,
		                      Class<D> dataClass,
		                      ArrayList<T> items,
		                      boolean limited,
		                      ListConverter<D, T> converter,
		                      ResultCallback<List<T>> callback) {

			this.apiClient = apiClient;
			this.pageSize = pageSize;
			this.dataClass = dataClass;
			this.items = items;
			this.limited = limited;
			this.converter = converter;
			this.callback = callback;
		}

		@Override
		public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, T> loadCallback) {
			if (!AppUtils.isListEmpty(items)) {
				// The next key is 2 only when limited and the preloaded list fills at least a home
				// section; with a section size of 10, for example, 10 items continue at page 2
				// while 9 items end the list.
				loadCallback.onResult(items, null, limited && items.size() >= AppContext.getInteger(R.integer.home_section_size) ? 2 : null);

				if (callback != null) {
					callback.onSuccess(items);
				}
			} else {
				// With no preloaded items, page 1 is fetched at the configured size.
				apiClient.fetchTyped(pageSize, 1, dataClass, new ResultCallback<ApiResponse<List<D>>>() {
					@Override
					public void onSuccess(ApiResponse<List<D>> response) {
						ArrayList<T> newItems = converter.convert(response.getBody());

						// Page 2 is offered only when limited and the server reports more than one
						// page: lastPage 3 gives next key 2, while lastPage 1 gives null and ends
						// the list.
						loadCallback.onResult(newItems, null, limited && response.getPagination().getLastPage() > 1 ? 2 : null);

						if (callback != null) {
							callback.onSuccess(newItems);
						}
					}

					@Override
					public void onError(ApiError error) {
						if (callback != null) {
							callback.onError(error);
						}
					}
				});
			}
		}

		/**
		 * Pages only grow forward from page 1, and loadInitial passes null as the previous key, so
		 * this is never asked to load.
		 */
		@Override
		public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
		}

		@Override
		public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, T> loadCallback) {
			apiClient.fetchTyped(pageSize, params.key, dataClass, new ResultCallback<ApiResponse<List<D>>>() {
				@Override
				public void onSuccess(ApiResponse<List<D>> response) {
					ArrayList<T> list = converter.convert(response.getBody());

					// The next key is the following page until lastPage is reached: key 2 with
					// lastPage 3 gives 3, and key 3 gives null, ending paging; limited is not
					// checked here once a next key exists.
					loadCallback.onResult(list, params.key >= response.getPagination().getLastPage() ? null : params.key + 1);

					if (callback != null) {
						callback.onSuccess(list);
					}
				}

				@Override
				public void onError(ApiError error) {
					if (callback != null) {
						callback.onError(error);
					}
				}
			});
		}
	}
}
