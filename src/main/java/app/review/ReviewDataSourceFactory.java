/*
 * Feeds page-numbered review data to Android Paging: each create call builds a
 * ReviewPageDataSource and posts it to sourceLiveData so the owner can later invalidate it. Each
 * source fetches pages through AppRepository.fetchPage for whatever product id the shared
 * ObservableInt holds at load time. It turns the reviews into ReviewItemViewModels and hands them
 * both to Paging and to the optional result callback. The optional FloatListener receives the
 * average rating after each page.
 */
package app.review;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.valnelio.retailakbase.data.model.ProductReviews;

import app.callbacks.AppRepository;
import app.callbacks.FloatListener;
import app.callbacks.ResultCallback;

import app.network.ApiError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ReviewDataSourceFactory extends DataSource.Factory<Integer, ReviewItemViewModel> {
    /**
     * postValue delivers on the main thread later, so getValue can still be null, or the previous
     * source, right after create returns.
     */
    private final MutableLiveData<ReviewPageDataSource> sourceLiveData = new MutableLiveData<>();
    private final AppRepository api;
    /**
     * Read on every load rather than stored as a number, so a new product id takes effect at the
     * next invalidate.
     */
    private final ObservableInt productId;
    private final ResultCallback<List<ReviewItemViewModel>> callback;
    private final FloatListener listener;

    ReviewDataSourceFactory(AppRepository api,
                            ObservableInt productId,
                            ResultCallback<List<ReviewItemViewModel>> callback,
                            FloatListener listener) {
        this.api = api;
        this.callback = callback;
        this.productId = productId;
        this.listener = listener;
    }

    public MutableLiveData<ReviewPageDataSource> getDataSource() {
        return sourceLiveData;
    }

    @NonNull
    @Override
    public DataSource<Integer, ReviewItemViewModel> create() {
        ReviewPageDataSource dataSource = new ReviewPageDataSource(api, productId, callback, listener);
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public static class ReviewPageDataSource extends PageKeyedDataSource<Integer, ReviewItemViewModel> {
        private final AppRepository api;
        private final ObservableInt productId;
        private final ResultCallback<List<ReviewItemViewModel>> callback;
        private final FloatListener listener;

        ReviewPageDataSource(AppRepository api,
                             ObservableInt productId,
                             ResultCallback<List<ReviewItemViewModel>> callback,
                             FloatListener listener) {
            this.api = api;
            this.callback = callback;
            this.productId = productId;
            this.listener = listener;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ReviewItemViewModel> initialCallback) {
            // Loads page 1 with requestedLoadSize, which Paging takes from the config's initial
            // load size hint.
            api.fetchPage(productId.get(), 1, params.requestedLoadSize, new ResultCallback<ProductReviews>() {
                @Override
                public void onSuccess(ProductReviews productReviews) {
                    List<ReviewItemViewModel> viewModels = new ArrayList<>();
                    // The reviews list is iterated without a null check, so each response must
                    // carry a non-null list.
                    for (ProductReviews.Review r : productReviews.reviews) {
                        viewModels.add(new ReviewItemViewModel(r));
                    }

                    // The extra callback runs before Paging receives the page.
                    if (callback != null) {
                        callback.onSuccess(viewModels);
                    }

                    // The previous key is null, so earlier pages are never requested. The next key
                    // is page 2 only when more than one page exists; e.g. totalPageCount 1 ends
                    // paging after this page.
                    initialCallback.onResult(viewModels, null,
                            productReviews.totalPageCount > 1 ? (1 + 1) : null);

                    if (listener != null) {
                        // Pattern "#" rounds the average to a whole number, e.g. 3.6 gives "4". In
                        // some locales digits come out as Arabic-Indic or, as in Persian, extended
                        // Arabic-Indic, and they are mapped to ASCII so parseFloat accepts them.
                        DecimalFormat format = new DecimalFormat("#");
                        // DecimalFormat rounds half-even by default, so 2.5 gives 2 and 3.5 gives
                        // 4 before the digits are mapped.
                        String ratingString = format.format(productReviews.averageRate)
                                .replace("٠", "0")
                                .replace("١", "1")
                                .replace("٢", "2")
                                .replace("٣", "3")
                                .replace("٤", "4")
                                .replace("٥", "5")
                                .replace("٦", "6")
                                .replace("٧", "7")
                                .replace("٨", "8")
                                .replace("٩", "9")
                                .replace("۰", "0")
                                .replace("۱", "1")
                                .replace("۲", "2")
                                .replace("۳", "3")
                                .replace("۴", "4")
                                .replace("۵", "5")
                                .replace("۶", "6")
                                .replace("۷", "7")
                                .replace("۸", "8")
                                .replace("۹", "9")
                                .replace("٫", ".");
                        float average = Float.parseFloat(ratingString);
                        listener.onProgress(average);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // Errors go only to the optional callback; neither Paging callback is invoked.
                    if (callback != null) {
                        callback.onError(error);
                    }
                }
            });
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ReviewItemViewModel> callback) {
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer,
                ReviewItemViewModel> callback) {

            // params.key is the page number that the previous load returned as its next key.
            api.fetchPage(productId.get(), params.key, params.requestedLoadSize, new ResultCallback<ProductReviews>() {
                @Override
                public void onSuccess(ProductReviews productReviews) {

                    List<ReviewItemViewModel> viewModels = new ArrayList<>();
                    for (ProductReviews.Review r : productReviews.reviews) {
                        viewModels.add(new ReviewItemViewModel(r));
                    }

                    // The callback parameter shadows the field, so the field is reached through
                    // ReviewPageDataSource.this.
                    if (ReviewPageDataSource.this.callback != null) {
                        ReviewPageDataSource.this.callback.onSuccess(viewModels);
                    }

                    // Paging stops once the current page reaches the reported total: with
                    // totalPageCount 3, page 2 returns key 3 and page 3 returns null.
                    callback.onResult(viewModels, params.key >= productReviews.totalPageCount ? null :
                            (params.key + 1));

                    if (listener != null) {
                        // Unlike loadInitial, the raw average goes to the listener without
                        // rounding.
                        listener.onProgress(productReviews.averageRate);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    if (ReviewPageDataSource.this.callback != null) {
                        ReviewPageDataSource.this.callback.onError(error);
                    }
                }
            });
        }
    }
}
