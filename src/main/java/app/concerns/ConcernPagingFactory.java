/*
 * Supplies page-keyed data for the concerns list. Each create() call builds a fresh
 * ConcernDataSource and publishes it through sourceLiveData, so the owner can later invalidate the
 * current source. A source fetches page 1 in loadInitial and page N in loadAfter from the
 * repository. It wraps each Concern as a ConcernItemViewModel and hands the page both to the
 * paging callback and to the optional ResultCallback given to the factory. A page is treated as
 * the last one when it holds fewer items than the pagination_size resource.
 */
package app.concerns;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Concern;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.network.ApiError;
import app.callbacks.AppRepository;
import app.callbacks.ResultCallback;
import concern.viewmodel.ConcernItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ConcernPagingFactory extends DataSource.Factory<Integer, ConcernItemViewModel> {

    private AppRepository service;
    private ResultCallback<List<ConcernItemViewModel>> callback;
    private MutableLiveData<ConcernDataSource> sourceLiveData = new MutableLiveData<>();

    ConcernPagingFactory(AppRepository service, ResultCallback<List<ConcernItemViewModel>> callback) {
        this.service = service;
        this.callback = callback;
    }

    public MutableLiveData<ConcernDataSource> getSourceLiveData() {
        return sourceLiveData;
    }

    @NonNull
    @Override
    public DataSource<Integer, ConcernItemViewModel> create() {
        // The paging library calls create again after a source is invalidated, so each
        // invalidation produces a new source with the same service and callback.
        DataSource dataSource = new ConcernDataSource(service, callback);
        // postValue delivers asynchronously, so getValue can still return the previous source, or
        // null, just after this returns.
        sourceLiveData.postValue((ConcernDataSource) dataSource);
        return dataSource;
    }

    public static class ConcernDataSource extends PageKeyedDataSource<Integer, ConcernItemViewModel> {

        private AppRepository service;
        private ResultCallback<List<ConcernItemViewModel>> callback;

        public ConcernDataSource() {
        }

        ConcernDataSource(AppRepository service, ResultCallback<List<ConcernItemViewModel>> callback) {
            this.service = service;
            this.callback = callback;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ConcernItemViewModel> callback) {
            // The first page number is fixed at 1 whatever the requested load size in params.
            service.getConcerns(1, new ResultCallback<List<Concern>>() {
                @Override
                public void onSuccess(List<Concern> concerns) {
                    final List<ConcernItemViewModel> models = new ArrayList<>();
                    for (Concern concern : concerns) {
                        models.add(new ConcernItemViewModel(concern));
                    }
                    // The outer callback gets every page separately, not the accumulated list.
                    if (ConcernDataSource.this.callback != null) {
                        ConcernDataSource.this.callback.onSuccess(models);
                    }
                    // A null previous key ends paging before this page; only a full page may have a
                    // next one.
                    callback.onResult(models, null, concerns.size() == AppContext.getInteger(R.integer.pagination_size) ? 2 : null);
                }

                @Override
                public void onError(ApiError error) {
                    if (ConcernDataSource.this.callback != null) {
                        ConcernDataSource.this.callback.onError(error);
                    }
                }
            });
        }

        /**
         * Not called by PageKeyedDataSource while loadInitial passes a null previous key.
         */
        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ConcernItemViewModel> callback) {

        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ConcernItemViewModel> callback) {
            // params.key is the next key returned by the previous load, so it starts at 2 after
            // loadInitial.
            service.getConcerns(params.key, new ResultCallback<List<Concern>>() {
                @Override
                public void onSuccess(List<Concern> concerns) {
                    final List<ConcernItemViewModel> models = new ArrayList<>();
                    for (Concern concern : concerns) {
                        models.add(new ConcernItemViewModel(concern));
                    }
                    if (ConcernDataSource.this.callback != null) {
                        ConcernDataSource.this.callback.onSuccess(models);
                    }
                    // A shorter page gives a null next key, which ends paging after this page.
                    callback.onResult(models, concerns.size() == AppContext.getInteger(R.integer.pagination_size) ? params.key + 1 : null);
                }

                @Override
                public void onError(ApiError error) {
                    if (ConcernDataSource.this.callback != null) {
                        ConcernDataSource.this.callback.onError(error);
                    }
                }
            });
        }
    }
}
