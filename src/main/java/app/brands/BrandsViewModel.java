/*
 * Loads the brands for one category from the repository, wraps each as a BrandItemViewModel in the
 * list behind brandAdapter, and lets the user switch categories through tabs whose first entry
 * means "all". getBackgroundRes reads the screen arguments: a category id pins the screen to one
 * category, otherwise a serialized category list builds the tab names. It then triggers the first
 * load. Tab changes, swipe refresh and that first load all run through loadBrands, which shares
 * the categoryId field with them. Tapping a brand opens the brand item screen with its id, its
 * name and the current category id.
 */
package app.brands;

import app.codec.StringDecoder;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.PageSelectListener;
import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.settings2.AppSettingKey;
import app.ui.selection.ItemAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.AppUtils;
import app.util.ScreenEvent;

import brand.BrandItemViewModel;

import home.model.Brand;
import home.model.Category;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;

public class BrandsViewModel extends BaseViewModel<Object> implements ViewIdListener {

    private final String cellType;
    private String categoryId;

    public ObservableBoolean refreshing = new ObservableBoolean(false);
    public ObservableInt selectedCategoryIndex = new ObservableInt(0);
    public ObservableArrayList<String> categoryNames = new ObservableArrayList<>();

    private final ArrayList<Category> categories = new ArrayList<>();
    private final ArrayList<BrandItemViewModel> brands = new ArrayList<>();

    private int selectedCategory = 0;
    public ObservableInt brandCount = new ObservableInt(0);
    /**
     * Computed as a field initializer, so it runs before the constructor body; cellType, by
     * contrast, is only set in the constructor.
     */
    public LayoutTypeMapper.Orientation orientation = LayoutTypeMapper.orientationFromCode(getThemeColor(AppSettingKey.BRANDS_ORIENTATION_TYPE));
    /**
     * Built over the brands list; loadBrands refills that list and then calls notifyDataSetChanged
     * on this adapter.
     */
    public ItemAdapter<BrandItemViewModel> brandAdapter = new ItemAdapter<>(brands, this);

    public BrandsViewModel(Class clazz) {
        super(clazz);
        cellType = getThemeString(AppSettingKey.BRANDS_CELL_TYPE);
    }

    public PageSelectListener categoryClickListener = new PageSelectListener() {
        @Override
        public void onPageSelected(int position) {

            // Position 0 is the "all" entry, the categories follow it.
            if (!AppUtils.isListEmpty(categories) && position <= categories.size() && selectedCategory != position) {

                // Tab positions map to categories shifted by one: with categories A, B, C the tabs
                // are [all, A, B, C], so position 3 gives categories.get(2), which is C, and
                // position 0 clears the filter.
                categoryId = position == 0 ? null : categories.get(position - 1).getId();
                selectedCategory = position;
                loadBrands();
            }
        }
    };

    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = this::refresh;

    private void loadBrands() {
        showPageLoading();
        getRepository().getCategoryBrands(categoryId, getLifecycleOwner(), new ResultCallback<List<Brand>>() {
            @Override
            public void onSuccess(List<Brand> brands) {
                // The old items are cleared only once a response arrives, so the current list
                // stays on screen while loading and on error.
                BrandsViewModel.this.brands.clear();
                stopLoading();
                for (Brand brand : brands) {
                    BrandsViewModel.this.brands.add(new BrandItemViewModel(brand, orientation, cellType, themeManager));
                }
                brandAdapter.notifyDataSetChanged();
                // Reports the number of brands just loaded, not a running total.
                postMessage(BrandsViewModel.this.brands.size());
                // Also stops the swipe spinner that refresh turned on; it is reset on error too.
                refreshing.set(false);

            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showToast(error.getMessage());
                refreshing.set(false);
            }
        });
    }

    private void refresh() {
        refreshing.set(true);
        loadBrands();
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // When a category id is passed, the category list argument is ignored, no tabs are built
        // and the load is filtered by that id.
        categoryId = getArguments2().getString("Category id", null);
        if (AppUtils.isNullOrEmptyText(categoryId) && getArguments2().containsKey(StringDecoder.decode(588410519552L))) {
            final ArrayList<Category> categories = (ArrayList<Category>) getArguments2().getSerializable(StringDecoder.decode(588410519552L));

            if (!AppUtils.isListEmpty(categories)) {
                this.categories.addAll(categories);
                for (Category category : this.categories) {
                    categoryNames.add(category.getName());
                }
                // "all" is inserted at index 0 only when at least one category name exists, which
                // keeps the position-minus-one mapping in categoryClickListener valid.
                if (categoryNames.size() > 0) {
                    categoryNames.add(0, getString2(R.string.all));
                }
            }

            // Auto refresh is turned on only when no tabs were built.
            setAutoRefresh(categoryNames.size() == 0);
        }
        // Runs in every case; with no id argument categoryId is null here and stays null until a
        // tab other than "all" is chosen.
        loadBrands();
    }

    @Override
    public void onDestroy2() {
        // Copies the last chosen tab position into the observable before the base teardown runs.
        selectedCategoryIndex.set(selectedCategory);
        super.onDestroy2();
    }

    @Override
    public void onIdChanged(int position, int viewId) {
        // position indexes the brands list as it stands after the last successful load.
        Brand brand = brands.get(position).getBrand();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(5596342386688L), brand.getId());
        args.putString(StringDecoder.decode(5360119185408L), brand.getName());
        // The category key is added only for a non-empty id, so a brand opened from the "all" tab
        // carries no category.
        if (!AppUtils.isNullOrEmptyText(categoryId)) {
            args.putString(StringDecoder.decode(5673651798016L), categoryId);
        }
        navigateToScreen(ScreenEvent.BRAND_ITEM, args);
    }

    @Override
    public void onViewEvent(View view, int position) {
        ViewIdDispatcher.dispatchViewId(this, view, position);
    }
}
