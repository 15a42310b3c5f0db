/*
 * Drives a two-pane category and brand screen: a paged list of categories and a plain list of
 * brands for the selected category. A reload clears items and builds or invalidates the paging
 * factory. Each page then arrives in onSuccess, which appends it to items and, on the first page,
 * selects index 0 and fetches its brands. Category taps reach selectItem through
 * BrandClickListener, which moves the selection flags and refetches brands. Brand taps land in
 * onIdChanged, which opens the category item screen. Both taps rely on selectedIndex pointing into
 * items.
 */
package app.brands2;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.ui.selection.ItemAdapter;
import app.ui.selection.PagedAdapter;
import app.network.ApiError;
import brand.BrandItemViewModel;
import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.ui.items.BaseCategoryItem;
import app.codec.StringDecoder;
import home.model.Brand;
import app.settings2.AppSettingKey;
import app.util.AppUtils;
import app.util.ScreenEvent;
import app.ui.widgets.LayoutTypeMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Category taps come through BrandClickListener and brand taps through this class's own
 * onIdChanged, so each adapter gets its own route.
 */
public class BrandListViewModel extends BaseViewModel<Object> implements ViewIdListener, ResultCallback<List<BaseCategoryItem>> {
    public ItemAdapter<BrandItemViewModel> brandAdapter;
    protected ArrayList<BrandItemViewModel> brands = new ArrayList<>();
    public int columnCount = 3;
    protected ArrayList<BaseCategoryItem> items = new ArrayList<>();
    public PagedAdapter<BaseCategoryItem> pagedAdapter;
    private BrandPagingFactory pagingFactory;
    private int selectedIndex = -1;
    public ObservableField<String> selectedName = new ObservableField<>(StringDecoder.decode(19284403159040L));
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    /**
     * Read from the theme setting for brand orientation and passed into every BrandItemViewModel
     * built in loadBrands.
     */
    public LayoutTypeMapper.Orientation orientation = LayoutTypeMapper.orientationFromCode(getThemeColor(AppSettingKey.CATEGORY_BRANDS_ORIENTATION));
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    public BrandListViewModel(Class cls) {
        super(cls);
        this.pagedAdapter = new PagedAdapter<>(new BrandClickListener(this));
        this.brandAdapter = new ItemAdapter<>(this.brands, this);
        // refreshing is set back to false only in onSuccess or onError.
        this.refreshListener = () -> onPullToRefresh();
    }

    /**
     * Static bridge that lets BrandClickListener reach the private selectItem.
     */
    public static void handleItemClick(BrandListViewModel brandListViewModel, int i, int i2) {
        brandListViewModel.selectItem(i, i2);
    }

    // Marks the item as selected and tells its neighbours so they can adjust their look
    private void setItemSelected(int i, boolean z) {
        this.items.get(i).selected.set(z);
        // The bounds checks skip missing neighbours. With 5 items, i = 4 sets
        // items[3].nextSelected and has no next item to flag.
        if (i > 0) {
            this.items.get(i - 1).nextSelected.set(z);
        }
        if (i < this.items.size() - 1) {
            this.items.get(i + 1).previousSelected.set(z);
        }
    }

    private void loadBrands(String str) {
        String themeString = getThemeString(AppSettingKey.BRANDS_CELL_TYPE);
        // Clearing and notifying before the request empties the brand list at once, so the
        // previous category's brands are not shown while the new ones load.
        this.brands.clear();
        this.brandAdapter.notifyDataSetChanged();
        getRepository().getCategoryBrands(str, getLifecycleOwner(), new ResultCallback<List<Brand>>() {
            @Override
            public void onSuccess(List<Brand> list) {
                BrandListViewModel.this.stopLoading();
                // The result replaces the list. A null or empty result leaves the adapter empty.
                BrandListViewModel.this.brands.clear();
                if (!AppUtils.isListEmpty(list)) {
                    for (Brand brand : list) {
                        BrandListViewModel.this.brands.add(new BrandItemViewModel(brand, BrandListViewModel.this.orientation, themeString, BrandListViewModel.this.themeManager));
                    }
                }
                BrandListViewModel.this.brandAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError apiError) {
                BrandListViewModel.this.stopLoading();
                BrandListViewModel.this.showToast(apiError.getMessage());
            }
        });
    }

    private void submitPagedList(PagedList<BaseCategoryItem> pagedList) {
        this.pagedAdapter.submitList(pagedList);
    }

    private void selectItem(int i, int i2) {
        // Ignores -1 and indexes beyond the loaded pages. The old selection is cleared before the
        // new one is set, so only one item carries selected at a time.
        if (i != -1 && i < this.items.size()) {
            int i3 = this.selectedIndex;
            if (i3 != -1) {
                setItemSelected(i3, false);
            }
            setItemSelected(i, true);
            this.selectedIndex = i;
            this.selectedName.set(this.items.get(i).getCategory().getImage());
            // Every tap, even on the already selected item, refetches brands.
            loadBrands(this.items.get(this.selectedIndex).getCategory().getId());
        }
    }

    private void onPullToRefresh() {
        this.refreshing.set(true);
        reloadData();
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // Logs the screen event and then starts a full reload.
        logSimpleEvent(StringDecoder.decode(19288698126336L));
        reloadData();
    }

    protected void reloadData() {
        showPageLoading();
        loadPagedItems();
    }

    protected void loadPagedItems() {
        // Emptying items first makes the next onSuccess see an empty list and treat its page as
        // the first one.
        this.items.clear();
        BrandPagingFactory brandPagingFactory = this.pagingFactory;
        // The source LiveData stays null until create() has posted a value. Until then a fresh
        // factory and observer are built. Afterwards the current source is invalidated, which
        // makes the paged list call create() again and restart from page 1.
        if (brandPagingFactory == null || brandPagingFactory.getSourceLiveData().getValue() == null) {
            this.pagingFactory = new BrandPagingFactory(getRepository(), StringDecoder.decode(19357417603072L), this);
            // Placeholders off, an initial hint of 10 and a page size taken from the
            // pagination_size resource. BrandPageSource uses the same resource to decide whether
            // more pages follow.
            new LivePagedListBuilder<>(this.pagingFactory, new PagedList.Config.Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(10).setPageSize(AppContext.getInteger(R.integer.pagination_size)).build()).build().observe(getLifecycleOwner(), pagedList -> submitPagedList(pagedList));
            return;
        }
        this.pagingFactory.getSourceLiveData().getValue().invalidate();
    }

    @Override
    public void onSuccess(List<BaseCategoryItem> list) {
        stopLoading();
        this.refreshing.set(false);
        // Captured before adding, so only the first page after a reload triggers the default
        // selection. If the first page has 20 items, z is true and index 0 is selected. For page
        // 2, z is false.
        boolean z = this.items.size() == 0;
        if (!AppUtils.isListEmpty(list)) {
            this.items.addAll(list);
        }
        // Posts the running total, not the size of this page.
        postMessage(this.items.size());
        // Select the first category once the first page arrives
        if (z && this.items.size() > 0) {
            this.selectedIndex = 0;
            this.selectedName.set(this.items.get(this.selectedIndex).getCategory().getImage());
            setItemSelected(0, true);
            loadBrands(this.items.get(this.selectedIndex).getCategory().getId());
        }
    }

    @Override
    public void onIdChanged(int i, int i2) {
        Bundle bundle = new Bundle();
        // Here i indexes brands. Taps while selectedIndex does not point into items, such as
        // during a refresh, are ignored.
        if (this.selectedIndex < 0 || this.selectedIndex >= this.items.size()) {
            return;
        }
        // The tapped brand's name and id, along with the selected category's id, are passed to the
        // category item screen.
        bundle.putString(StringDecoder.decode(19417547145216L), this.brands.get(i).getBrand().getName());
        bundle.putSerializable(StringDecoder.decode(19469086752768L), this.brands.get(i).getBrand().getId());
        bundle.putSerializable(StringDecoder.decode(19507741458432L), this.items.get(this.selectedIndex).getCategory().getId());
        navigateToScreen(ScreenEvent.CATEGORIES_ITEM, bundle);
    }

    @Override
    public void onViewEvent(View view, int i) {
        ViewIdDispatcher.dispatchViewId(this, view, i);
    }

    @Override
    public void onError(ApiError apiError) {
        stopLoading();
        showToast(apiError.getMessage());
        this.refreshing.set(false);
    }
}
