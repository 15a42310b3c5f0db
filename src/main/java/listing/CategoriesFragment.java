/*
 * Backs a screen with two tabs: tab 0 shows categories loaded page by page through the paging
 * library, and any other tab shows one brand list. Every load starts in refreshData and ends in
 * stopLoading. refreshData is reached on tab change, swipe refresh, getBackgroundRes and error
 * retry. The isLoading flag picks the indicator: when a swipe sets it, the page loader is skipped;
 * otherwise the base class page loader is shown and hidden. Item clicks come back through the two
 * listener classes and the static onCategoryScroll and onBrandScroll, which build a bundle and
 * navigate.
 */
package listing;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.ui.selection.ItemAdapter;
import app.ui.selection.PagedAdapter;
import brand.BrandItemViewModel;
import app.ui.items.BaseCategoryItem;
import app.codec.StringDecoder;
import app.callbacks.PageSelectListener;
import app.callbacks.ResultCallback;
import home.model.Brand;
import app.network.ApiError;
import app.settings2.AppSettingKey;
import app.util.AppUtils;
import app.util.ScreenEvent;
import app.ui.widgets.LayoutTypeMapper;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends BaseViewModel<SelectionState> {

    public ObservableBoolean isLoading = new ObservableBoolean(false);
    /**
     * pageCallback appends each page to this list as it arrives, and loadCategories clears it, so
     * positions from the paged adapter index into it.
     */
    protected ArrayList<BaseCategoryItem> categories = new ArrayList<>();
    /**
     * Rebuilt in full on each brand load. The brands adapter is created over this list.
     */
    private final ArrayList<BrandItemViewModel> brands = new ArrayList<>();
    public ItemAdapter<BrandItemViewModel> brandsAdapter;
    public PagedAdapter<BaseCategoryItem> categoriesAdapter;
    public LayoutTypeMapper.Orientation categoriesOrientation;
    public LayoutTypeMapper.Orientation brandsOrientation;
    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Index of the tab shown: 0 selects categories, any other value selects brands.
     */
    public ObservableInt selectedTab = new ObservableInt(0);
    /**
     * Lets the tab control report a selection by running setSelectedTab.
     */
    public PageSelectListener pagingOwner;
    private ListingDataSourceFactory pageDataSourceFactory;
    private final ResultCallback<List<BaseCategoryItem>> pageCallback;
    private final String categoriesCellType;
    private final String brandsCellType;

    public CategoriesFragment(Class associatedActivity) {
        super(associatedActivity);

        pagingOwner = this::setSelectedTab;
        // Every data source the factory creates shares this callback, so it sees each page,
        // including the first page after every refresh.
        pageCallback = new ResultCallback<List<BaseCategoryItem>>() {
            @Override
            public void onSuccess(List<BaseCategoryItem> categoryItems) {
                stopLoading();

                // Example: two pages of 10 items post 10 and then 20, the running total rather
                // than the page size.
                if (!AppUtils.isListEmpty(categoryItems)) {
                    categories.addAll(categoryItems);
                }

                postMessage(categories.size());
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showNetworkError(error.getCode(), error.getMessage(), this::retry);
            }

            private void retry() {
                refreshData();
            }
        };

        //Fetch Categories configuration
        categoriesOrientation = LayoutTypeMapper.orientationFromCode(getThemeColor(AppSettingKey.CATEGORIES_ORIENTATION_TYPE));
        categoriesCellType = getThemeString(AppSettingKey.CATEGORIES_CELL_TYPE);
        categoriesAdapter = new PagedAdapter<>(new CategoryItemListener(this));

        //Fetch Brands Configuration
        brandsOrientation = LayoutTypeMapper.orientationFromCode(getThemeColor(AppSettingKey.BRANDS_ORIENTATION_TYPE));
        brandsCellType = getThemeString(AppSettingKey.BRANDS_CELL_TYPE);
        brandsAdapter = new ItemAdapter<>(brands, new BrandItemListener(this));

        refreshListener = this::onSwipeRefresh;
    }

    private void loadBrands() {
        getRepository().getBrands(getLifecycleOwner(), new ResultCallback<List<Brand>>() {
            @Override
            public void onSuccess(List<Brand> brandList) {
                // Cleared before adding, so a reload replaces the brands instead of appending to
                // them.
                brands.clear();

                stopLoading();

                for (Brand brand : brandList) {
                    brands.add(new BrandItemViewModel(brand, brandsOrientation, brandsCellType, themeManager));
                }

                // The list was changed outside the adapter, so the adapter has to be told to
                // redraw.
                brandsAdapter.notifyDataSetChanged();

                postMessage(brands.size());
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showNetworkError(error.getCode(), error.getMessage(), this::retry);
                isLoading.set(false);
            }

            private void retry() {
                refreshData();
            }
        });
    }

    private void loadCategories() {
        // Cleared first so that pageCallback refills it from page 1 of the new load.
        categories.clear();

        // Reuse the existing paging source by invalidating it instead of building a new list
        if (pageDataSourceFactory != null && pageDataSourceFactory.getDataSourceLiveData().getValue() != null) {
            // Invalidating makes the paging library ask the factory for a new PageDataSource. That
            // source loads page 1 again and delivers its list through the observer already
            // registered below.
            pageDataSourceFactory.getDataSourceLiveData().getValue().invalidate();
            return;
        }

        // Without placeholders only loaded items are counted. PageDataSource does not read the
        // initial load hint and always fetches page 1.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(10)
                .setPageSize(AppContext.getInteger(R.integer.pagination_size))
                .build();

        pageDataSourceFactory = new ListingDataSourceFactory(getRepository(), categoriesOrientation, categoriesCellType, pageCallback);

        // The observer is tied to the lifecycle owner and pushes each new PagedList into the
        // categories adapter.
        new LivePagedListBuilder<>(pageDataSourceFactory, config)
                .build()
                .observe(getLifecycleOwner(), this::submitPagedList);
    }

    private void submitPagedList(PagedList<BaseCategoryItem> pagedList) {
        categoriesAdapter.submitList(pagedList);
    }

    private void setSelectedTab(int type) {
        // Re-selecting the current tab does nothing. Example: on tab 0, type 1 sets the tab to 1
        // and loads the brands.
        if (type == selectedTab.get()) {
            return;
        }

        selectedTab.set(type);
        refreshData();
    }

    public static void onCategoryScroll(CategoriesFragment fragment, int position, int cellType) {
        fragment.openCategoryItem(position, cellType);
    }

    public static void onBrandScroll(CategoriesFragment fragment, int position, int cellType) {
        fragment.openBrandItem(position, cellType);
    }

    private void openCategoryItem(int position, int cellType) {
        Bundle arguments = new Bundle();
        // The keys are decoded strings. The category's name, the Category itself and the host's
        // selected flag are passed to the category item screen.
        arguments.putString(StringDecoder.decode(22368189677568L), categories.get(position).getCategory().getName());
        arguments.putSerializable(StringDecoder.decode(22419729285120L), categories.get(position).getCategory());
        arguments.putBoolean(StringDecoder.decode(22458383990784L), this.getHost().isSelected());
        navigateToScreen(ScreenEvent.CATEGORIES_ITEM, arguments);
    }

    private void openBrandItem(int position, int cellType) {
        // The position indexes brands, the list the brands adapter shows.
        Brand brand = brands.get(position).getBrand();
        Bundle arguments = new Bundle();
        arguments.putString(StringDecoder.decode(5596342386688L), brand.getId());
        arguments.putString(StringDecoder.decode(5360119185408L), brand.getName());
        navigateToScreen(ScreenEvent.CATEGORIES_BRAND_ITEM, arguments);
    }

    /**
     * Sets the flag first, so refreshData skips showPageLoading and stopLoading later clears only the
     * swipe indicator.
     */
    private void onSwipeRefresh() {
        isLoading.set(true);
        refreshData();
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // Every call logs an event and reloads the current tab.
        logSimpleEvent(StringDecoder.decode(22209275887616L));
        refreshData();
    }

    /**
     * Shows the page loader only when no swipe refresh is in progress, then loads the current
     * tab's data.
     */
    protected void refreshData() {
        if (!isLoading.get()) {
            showPageLoading();
        }

        // Tab 0 lists the categories, any other tab lists the brands
        if (selectedTab.get() == 0) {
            loadCategories();
        } else {
            loadBrands();
        }
    }

    @Override
    protected void stopLoading() {
        if (isLoading.get()) {
            isLoading.set(false);
        } else {
            super.stopLoading();
        }
    }


}
