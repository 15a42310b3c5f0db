/*
 * Drives the full review list screen for one product. getBackgroundRes reads the product id and
 * screen name that ProductReviewsViewModel.openReviews bundles. loadFilters then builds a
 * LivePagedList over ReviewDataSourceFactory whose pages go to adapter6; on later calls it
 * invalidates the current source so paging restarts from page 1. Each loaded page also reaches
 * pagingCallback, which appends it to items for vote handling and clears the refresh state, while
 * the average rating arrives through onProgress. Swipe to refresh takes the same loadFilters path.
 */
package app.review;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.FloatListener;
import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.ui.selection.FilterableStringAdapter;
import app.ui.selection.PagedAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.AppUtils;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;

public class ReviewListViewModel extends BaseViewModel<Object> implements ViewIdListener, FloatListener {
    private ReviewDataSourceFactory dataSource;
    public ObservableBoolean isRefreshing = new ObservableBoolean(false);
    public ObservableFloat averageRating = new ObservableFloat(0f);

    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    public PagedAdapter<ReviewItemViewModel> adapter6 = new PagedAdapter<>(this);
    public LayoutTypeMapper.Orientation layoutOrientation = LayoutTypeMapper.Orientation.ORIENTATION_VERTICAL;

    /**
     * Holds the pages delivered through pagingCallback in arrival order and is cleared on each
     * loadFilters; onIdChanged indexes into it.
     */
    protected ArrayList<ReviewItemViewModel> items = new ArrayList<>();

    /**
     * Shared with the data sources, which read it on each load; it stays -1 until a PRODUCT_ID
     * argument arrives.
     */
    private final ObservableInt productId = new ObservableInt(-1);

    public ReviewListViewModel(Class pageClass) {
        super(pageClass);
        adapter = new FilterableStringAdapter(AppContext.getContext(), R.layout.search_suggestion_item_layout);
        setupRefresh();
    }

    private void submitPage(PagedList page) {
        adapter6.submitList(page);
    }

    private void refreshList() {
        // isRefreshing is cleared again by onLoadSuccess or onLoadError.
        isRefreshing.set(true);
        loadFilters();
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // Without PRODUCT_ID nothing is loaded.
        if (getArguments2().containsKey("PRODUCT_ID")) {
            this.productId.set(getArguments2().getInt("PRODUCT_ID"));
            loadFilters();
        }

        if (getArguments2().containsKey("Screen Name")) {
            openPageWithOptions(getArguments2().getString("Screen Name"), false, false, true);
        }
    }

    protected void loadFilters() {
        this.items.clear();
        // A new factory and observer are built when none exists or when its posted source has not
        // arrived yet. Otherwise, invalidating the current source makes Paging call create again,
        // which reloads from page 1 with the current productId.
        if (this.dataSource == null || this.dataSource.getDataSource().getValue() == null) {
            this.dataSource = new ReviewDataSourceFactory(getRepository(), this.productId, pagingCallback, this);
            // Placeholders are off, the first load asks for 10 reviews, and later pages use the
            // pagination_size resource.
            PagedList.Config config = new PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(10)
                    .setPageSize(AppContext.getInteger(R.integer.pagination_size))
                    .build();
            new LivePagedListBuilder<>(dataSource, config).build().observe(getLifecycleOwner(), this::submitPage);
        } else {
            ((ReviewDataSourceFactory.ReviewPageDataSource) this.dataSource.getDataSource().getValue()).invalidate();
        }
    }

    /**
     * Setup refresh listener
     */
    public void setupRefresh() {
        this.refreshListener = () -> refreshList();
    }

    protected void onLoadError(ApiError error) {
        isRefreshing.set(false);
        showToast(error.getMessage());
    }

    /**
     * A null or empty page still clears the refresh state and reports the unchanged item count
     * through postMessage.
     */
    protected void onLoadSuccess(List<ReviewItemViewModel> reviews) {
        isRefreshing.set(false);
        if (!AppUtils.isListEmpty(reviews)) {
            this.items.addAll(reviews);
        }
        postMessage(this.items.size());
    }

    /**
     * stopLoading runs before the result handler on both outcomes.
     */
    private final ResultCallback<List<ReviewItemViewModel>> pagingCallback = new ResultCallback<List<ReviewItemViewModel>>() {
        @Override
        public void onSuccess(List<ReviewItemViewModel> langs) {
            ReviewListViewModel.this.stopLoading();
            ReviewListViewModel.this.onLoadSuccess(langs);
        }

        @Override
        public void onError(ApiError error) {
            ReviewListViewModel.this.stopLoading();
            ReviewListViewModel.this.onLoadError(error);
        }
    };

    @Override
    public void onIdChanged(int position, int id) {
        // Out-of-range rows, and rows already voted on or waiting on a vote, are skipped.
        if (position == -1 || position >= items.size()) {
            // Do nothing
        } else if (items.get(position).disliked.get() || items.get(position).liked.get()
                || items.get(position).likePending.get() || items.get(position).dislikePending.get()) {
            // Do nothing
        } else if (id == R.id.iv_like) {
            // Pending is set before the request and cleared on both outcomes, so the spinner
            // cannot stick. The row is held, as a refresh may empty the list meanwhile.
            final ReviewItemViewModel item = items.get(position);
            item.likePending.set(true);
            getRepository().likeReview(item.review.id, getLifecycleOwner(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    item.onVoted(true);
                    item.liked.set(true);
                    item.likePending.set(false);
                    showSuccessMessage(getString2(R.string.submitted_successfully));
                }

                @Override
                public void onError(ApiError error) {
                    item.likePending.set(false);
                    showToast(error.getMessage());
                }
            });
        } else if (id == R.id.iv_dislike) {
            // Mirrors the like branch with the dislike flags and count, and also holds the row.
            final ReviewItemViewModel item = items.get(position);
            item.dislikePending.set(true);
            getRepository().dislikeReview(item.review.id, getLifecycleOwner(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    item.onVoted(false);
                    item.disliked.set(true);
                    item.dislikePending.set(false);
                    showSuccessMessage(getString2(R.string.submitted_successfully));
                }

                @Override
                public void onError(ApiError error) {
                    item.dislikePending.set(false);
                    showToast(error.getMessage());
                }
            });
        }
    }

    @Override
    public void onViewEvent(View view, int position) {
        ViewIdDispatcher.dispatchViewId(this, view, position);
    }

    @Override
    public void onProgress(float progress) {
        // Receives the rounded average from the first page and the raw average from later pages.
        averageRating.set(progress);
    }
}
