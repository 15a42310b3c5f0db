/*
 * Drives a catalogue screen with a categories tab (index 0) and a brands tab (index 1). The
 * constructor wires the adapters and reads layout settings. getBackgroundRes, a swipe refresh and
 * a tab change all call reloadCurrentTab, which fetches the current tab's list from the
 * repository, rebuilds the bound item list in place and posts its size. Clicks come back through
 * onViewEvent and ViewIdDispatcher to onIdChanged, where currentTab also decides whether a
 * position opens a category or a brand.
 */
package app.catalogue;

import app.codec.StringDecoder;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.PageSelectListener;
import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

import app.settings2.AppSettingKey;
import app.ui.selection.ItemAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.ScreenEvent;

import brand.BrandItemViewModel;
import home.model.Brand;
import home.model.Category;
import app.ui.items.BaseCategoryItem;
import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;

public class CatalogueViewModel extends BaseViewModel<Object> implements ViewIdListener {

    /**
     * Set to true only by a swipe refresh; both loaders clear it on success and on error,
     * separately from showPageLoading and stopLoading.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * Stays empty when brands are disabled, because initTabs returns before adding titles.
     */
    public ObservableArrayList<String> tabTitles = new ObservableArrayList<>();

    /**
     * Written together with currentTab in onTabChanged, so the two hold the same value after any
     * tab change.
     */
    public ObservableInt tabPosition = new ObservableInt(0);


    /**
     * Chooses both which list reloadCurrentTab fetches and which list a clicked position indexes;
     * only 0 and 1 have any effect.
     */
    public ObservableInt currentTab = new ObservableInt(0);

    /**
     * Raw categories kept in the same order as categoryItems, so openCategory can pass the model
     * that matches a clicked position.
     */
    private final ArrayList<Category> categories;
    private final ArrayList<BaseCategoryItem> categoryItems;
    /**
     * No separate brand list is kept; openBrand reads the Brand back out of the item at the
     * clicked position.
     */
    private final ArrayList<BrandItemViewModel> brandItems;

    public PageSelectListener tabListener = this::onTabChanged;


    /**
     * The adapters wrap these exact list instances, so the lists must be changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    public ItemAdapter<BaseCategoryItem> categoriesAdapter;
    public ItemAdapter<BrandItemViewModel> brandsAdapter;
    /**
     * Read once in the constructor; every item built later receives these values, so a changed
     * setting only shows in a new instance.
     */
    public LayoutTypeMapper.Orientation brandsOrientation;
    public LayoutTypeMapper.Orientation categoriesOrientation;
    public SwipeRefreshLayout.OnRefreshListener refreshListener;


    /**
     * The lists are created before the adapters that wrap them. No data is fetched here; the first
     * load waits for getBackgroundRes, a refresh or a tab change.
     */
    public CatalogueViewModel(Class packageName) {
        super(packageName);
        this.categories = new ArrayList<>();
        this.categoryItems = new ArrayList<>();
        this.brandItems = new ArrayList<>();
        this.categoriesAdapter = new ItemAdapter<>(categoryItems, this);
        this.brandsAdapter = new ItemAdapter<>(brandItems, this);
        brandsOrientation = LayoutTypeMapper.orientationFromCode(getThemeColor(AppSettingKey.BRANDS_ORIENTATION_TYPE));
        categoriesOrientation = LayoutTypeMapper.orientationFromCode(getThemeColor(AppSettingKey.CATEGORIES_ORIENTATION_TYPE));
        refreshListener = this::onSwipeRefresh;
        initTabs();
    }

    private void onSwipeRefresh() {
        loading.set(true);
        reloadCurrentTab();
    }

    private void loadBrands() {

        // Read before the request so the callback builds every item with the same cell type.
        final String cellType = getThemeString(AppSettingKey.BRANDS_CELL_TYPE);

        showPageLoading();
        getRepository().getBrands(getLifecycleOwner(), new ResultCallback<List<Brand>>() {
            @Override
            public void onSuccess(List<Brand> value) {
                // Cleared first so that repeated loads replace the list instead of appending to
                // it.
                brandItems.clear();

                stopLoading();
                for (Brand brand : value) {
                    brandItems.add(new BrandItemViewModel(brand, brandsOrientation, cellType, themeManager));
                }

                brandsAdapter.notifyDataSetChanged();

                // Posts the item count, for example 0 when the server returns an empty list.
                postMessage(brandItems.size());

                loading.set(false);
            }

            @Override
            public void onError(ApiError error) {

                // On error the lists are not cleared, so the previously loaded items stay on
                // screen.
                stopLoading();
                showToast(error.getMessage());
                loading.set(false);
            }
        });

    }

    private void loadCategories() {



        final String cellType = getThemeString(AppSettingKey.CATEGORIES_CELL_TYPE);

        showPageLoading();
        getRepository().getCategories(
                this.getLifecycleOwner(),
                new ResultCallback<List<Category>>() {
                    @Override
                    public void onSuccess(List<Category> result) {
                        categoryItems.clear();
                        // Replaced with the result in the same order as categoryItems, which keeps
                        // positions aligned for openCategory.
                        categories.clear();
                        categories.addAll(result);

                        stopLoading();
                        for (Category category : result) {
                            categoryItems.add(new BaseCategoryItem(category, categoriesOrientation, cellType, themeManager));
                        }

                        categoriesAdapter.notifyDataSetChanged();

                        postMessage(categoryItems.size());

                        loading.set(false);
                    }

                    @Override
                    public void onError(ApiError throwable) {
                        stopLoading();
                        showToast(throwable.getMessage());
                        loading.set(false);
                    }
                });

    }


    private void openBrand(int position) {


        // The position must be valid in brandItems; otherwise ArrayList.get throws
        // IndexOutOfBoundsException.
        Brand brand = brandItems.get(position).getBrand();

        Bundle bundle = new Bundle();

        bundle.putString(StringDecoder.decode(5596342386688L), brand.getId());
        bundle.putString(StringDecoder.decode(5360119185408L), brand.getName());

        navigateToScreen(ScreenEvent.CATALOGUE_BRAND_ITEM, bundle);
    }

    private void openCategory(int position) {

        Category category = categories.get(position);
        Bundle bundle = new Bundle();

        bundle.putString("Screen Name", category.getName());

        // The whole Category is passed; putSerializable only compiles because Category is
        // Serializable.
        bundle.putSerializable(StringDecoder.decode(22419729285120L), category);

        navigateToScreen(ScreenEvent.CATALOGUE_CATEGORY_ITEM, bundle);
    }

    private void initTabs() {

        // When the flag is set, no tabs are added and currentTab stays 0, so only categories are
        // ever loaded.
        if (AppContext.getBoolean(R.bool.disable_brands_in_Catalogue)) {
            return;
        }

        tabTitles.clear();
        tabTitles.add(getString2(R.string.categories));
        tabTitles.add(getString2(R.string.brands));

    }

    /**
     * Every call reloads the current tab, not only the first one.
     */
    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        reloadCurrentTab();
    }

    protected void reloadCurrentTab() {
        // Any value other than 0 or 1 loads nothing.
        switch (currentTab.get()) {

            case 0:
                loadCategories();
                break;

            case 1:
                loadBrands();
                break;
        }
    }

    @Override
    public void onIdChanged(int position, int id) {


        // The id is ignored; the position is read against the list of the tab that is current when
        // the click arrives.
        switch (currentTab.get()) {

            case 0:
                openCategory(position);
                break;

            case 1:
                openBrand(position);
                break;
        }
    }

    public void onTabChanged(int position) {
        // Selecting the tab that is already shown does nothing, which avoids a redundant reload.
        if (position == currentTab.get()) {
            return;
        }
        currentTab.set(position);
        tabPosition.set(position);
        reloadCurrentTab();
    }

    @Override
    public void onViewEvent(View v, int message) {
        ViewIdDispatcher.dispatchViewId(this, v, message);

    }
}
