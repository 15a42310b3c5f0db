/*
 * Shows the concerns in a paged list and opens either a concern's sub-concerns or its products
 * when one is tapped. The first loadConcerns call builds a ConcernPagingFactory with this class as
 * its ResultCallback and a LivePagedListBuilder whose PagedLists feed pagedAdapter through
 * submitPage. Later calls, such as a swipe refresh, invalidate the published source, so the paging
 * library creates a new one starting again at page 1. Every page the source loads calls onSuccess
 * or onError here, which ends the loading state and the refresh spinner. Clicks read the item from
 * pagedAdapter's current list.
 */
package app.concerns;

import app.codec.StringDecoder;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Concern;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.ui.selection.ItemAdapter;
import app.ui.selection.PagedAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.AppUtils;
import app.util.ScreenEvent;

import concern.viewmodel.ConcernItemViewModel;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConcernsViewModel extends BaseViewModel<Object> implements ViewIdListener, ResultCallback<List<ConcernItemViewModel>> {

    public ObservableBoolean refreshing = new ObservableBoolean(false);
    private ArrayList<ConcernItemViewModel> concerns = new ArrayList<>();
    private ConcernPagingFactory dataSource;

    public ObservableInt columnCount = new ObservableInt(0);
    public PagedAdapter<ConcernItemViewModel> pagedAdapter = new PagedAdapter<>(this);

    public ConcernsViewModel(Class clazz) {
        super(clazz);
        // The column count comes from the brands span count resource.
        columnCount.set(AppContext.getInteger(R.integer.brands_span_count));
        // Runs after all field initializers, including those written below the constructor, so
        // orientation is already set here.
        listAdapter = new ItemAdapter<>(concerns, this);
    }

    public LayoutTypeMapper.Orientation orientation = LayoutTypeMapper.orientationFromCode(AppContext.getInteger(R.integer.brands_screen_orientation));
    public ItemAdapter<ConcernItemViewModel> listAdapter;

    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = this::refresh;

    private void submitPage(PagedList<ConcernItemViewModel> items) {
        pagedAdapter.submitList(items);
    }

    private void refresh() {
        refreshing.set(true);
        loadConcerns();
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        loadConcerns();
    }

    protected void loadConcerns() {
        showPageLoading();
        ConcernPagingFactory.ConcernDataSource dataSource;
        // A source is reused only when the factory exists and has already published one through
        // its LiveData.
        if (this.dataSource != null && this.dataSource.getSourceLiveData().getValue() != null) {
            dataSource = this.dataSource.getSourceLiveData().getValue();
            // Invalidation makes the LivePagedListBuilder create a new source and emit a fresh
            // PagedList to the observer set up below.
            Objects.requireNonNull(dataSource).invalidate();
        } else {
            this.dataSource = new ConcernPagingFactory(getRepository(), this);
            // The initial size hint of 10 does not change what loadInitial fetches, since it
            // always asks for page 1.
            LiveData<PagedList<ConcernItemViewModel>> pagedItems = new LivePagedListBuilder<>(this.dataSource, new PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(10)
                    .setPageSize(AppContext.getInteger(R.integer.pagination_size))
                    .build()).build();
            // The observer follows getLifecycleOwner, so submitPage stops receiving lists once
            // that owner is destroyed.
            pagedItems.observe(getLifecycleOwner(), (this::submitPage));
        }
    }

    @Override
    public void onSuccess(List<ConcernItemViewModel> concernItemViewModels) {
        stopLoading();
        refreshing.set(false);
        // concerns holds only the most recent page: after a 20-item first page and a 7-item second
        // page it has 7 items, and 7 is posted.
        concerns.clear();
        if (!AppUtils.isListEmpty(concernItemViewModels)) {
            concerns.addAll(concernItemViewModels);
        }
        postMessage(concerns.size());
    }

    @Override
    public void onIdChanged(int position, int viewId) {
        Bundle extras = new Bundle();
        // Throws NullPointerException if no list has been submitted or the item at position is
        // null.
        Objects.requireNonNull(Objects.requireNonNull(pagedAdapter.getCurrentList()).get(position)) ;
        // A concern with sub-concerns opens the sub-concern screen and passes them along;
        // otherwise its products screen opens.
        if (!AppUtils.isListEmpty(Objects.requireNonNull(pagedAdapter.getCurrentList().get(position)).getConcern().subConcerns)) {
            extras.putInt("EXTRAS_KEY_CONCERN_ID", Objects.requireNonNull(pagedAdapter.getCurrentList().get(position)).getConcern().getId());
            extras.putString("Screen Name", Objects.requireNonNull(pagedAdapter.getCurrentList().get(position)).getConcern().getName());
            extras.putParcelableArrayList("EXTRAS_KEY_SUB_CONCERNS", (ArrayList<Concern>) Objects.requireNonNull(pagedAdapter.getCurrentList().get(position)).getConcern().subConcerns);
            navigateToScreen(ScreenEvent.CONCERN_SUB_CONCERNS, extras);
        } else {
            extras.putInt("EXTRAS_KEY_CONCERN_ID", Objects.requireNonNull(pagedAdapter.getCurrentList().get(position)).getConcern().getId());
            // The name goes under the same decoded key that BrandsViewModel uses for a brand name,
            // not under "Screen Name".
            extras.putString(StringDecoder.decode(5360119185408L), Objects.requireNonNull(pagedAdapter.getCurrentList().get(position)).getConcern().getName());
            navigateToScreen(ScreenEvent.CONCERN_PRODUCTS, extras);
        }
    }

    @Override
    public void onViewEvent(View view, int position) {
        ViewIdDispatcher.dispatchViewId(this, view, position);
    }

    @Override
    public void onError(ApiError error) {
        // Reached for a failure on any page, including pages loaded while scrolling, not only the
        // first.
        stopLoading();
        refreshing.set(false);
        showToast(error.getMessage());
    }
}
