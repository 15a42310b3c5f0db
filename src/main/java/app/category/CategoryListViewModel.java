/*
 * Drives a category screen: it takes a category, or a slug used to fetch one, from the screen
 * arguments, fills the sub-category list, loads brands in grid mode and navigates when an item is
 * tapped. getBackgroundRes is the entry point and calls handleCategory, which records categoryId,
 * shows or fetches sub-categories through showCategories and loadCategoryChildren, and calls
 * loadBrands when the host is a grid. Category taps come back through onViewEvent,
 * ViewIdDispatcher and then onIdChanged on this object, while brand taps pass through a
 * CategoryClickListener to onBrandItemSelected and openBrand. Each list is cleared and refilled in
 * place, and its adapter is then notified.
 */
package app.category;

import app.codec.StringDecoder;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.network.ApiError;
import app.settings2.AppSettingKey;
import app.ui.selection.ItemAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.AppUtils;
import app.util.ScreenEvent;
import brand.BrandItemViewModel;
import home.model.Brand;
import home.model.Category;

import java.util.ArrayList;
import java.util.List;

public class  CategoryListViewModel extends BaseViewModel<CategoryListState> implements ViewIdListener {

    /**
     * When true, handling a category also opens the page titled with the category name and fills
     * the subtitle.
     */
    public boolean autoSelect = true;
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    /**
     * The raw sub-categories last shown, kept beside categoryItems and sent whole in the bundle
     * built by onIdChanged.
     */
    private final ArrayList<Category> categories = new ArrayList<>();

    /**
     * Set from the category id in handleCategory; loadBrands and openCategoryBrands read it, and
     * it stays null until a category has been handled.
     */
    protected String categoryId;
    /**
     * The category from the arguments or the slug lookup; onIdChanged adds it and its name to the
     * bundle only when it is non-null.
     */
    private Category selectedCategory;
    protected ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    protected ArrayList<BrandItemViewModel> brandItems = new ArrayList<>();
    public ItemAdapter<CategoryItem> categoryAdapter;
    public ItemAdapter<BrandItemViewModel> brandAdapter;

    /**
     * Clicks from the two adapters go to different places: category items call back into this view
     * model, and brand items go through a CategoryClickListener to the static bridge below.
     */
    public CategoryListViewModel(Class pageClass) {
        super(pageClass);
        categoryAdapter = new ItemAdapter<>(categoryItems, this);
        brandAdapter = new ItemAdapter<>(brandItems, new CategoryClickListener(this));
    }

    /**
     * The bridge CategoryClickListener calls; groupPosition is used as the brand index, and
     * onBrandItemSelected ignores childPosition.
     */
    public static void onBrandItemClicked(CategoryListViewModel viewModel, int groupPosition, int childPosition) {
        viewModel.onBrandItemSelected(groupPosition, childPosition);
    }


    /**
     * Shows page loading and fetches the category's children. On success the sub-categories are
     * displayed. On error a network error is shown whose retry action calls this method again with
     * the same id, so each retry starts a new request.
     */
    private void loadCategoryChildren(String categoryId) {
        showPageLoading();
        getRepository().getCategoryChildren(categoryId, getLifecycleOwner(), new ResultCallback<Category>() {
            @Override
            public void onSuccess(Category category) {
                stopLoading();
                showCategories(category.getSubCategories());
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showNetworkError(error.getCode(), error.getMessage(), () -> retry(categoryId));
            }

            private void retry(String categoryId) {
                loadCategoryChildren(categoryId);
            }
        });
    }

    /**
     * Clears both lists before refilling, so categories and categoryItems hold the same entries in
     * the same order. The cell type comes from the theme setting CATEGORIES_CELL_TYPE when the
     * host is a grid, and otherwise from the host's getCellType.
     */
    private void showCategories(List<Category> category) {
        categoryItems.clear();
        categories.clear();
        categories.addAll(category);
        String cellType = getHost().isGrid() ? getThemeString(AppSettingKey.CATEGORIES_CELL_TYPE) : getHost().getCellType();
        for(Category category1 : category) {
            categoryItems.add(new CategoryItem(category1, cellType, themeManager));
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a brand only for an index other than -1 that is below brandItems.size(); with three
     * brands, position 2 opens the last one and position 3 is dropped.
     */
    private void onBrandItemSelected(int groupPosition, int childPosition) {
        int i = -1;
        if((groupPosition != i) && (groupPosition < brandItems.size())) {
            openBrand(groupPosition);
        }
    }

    /**
     * Reads the screen arguments in two ways. If a serialized Category is present under the
     * decoded key, it is used directly. Otherwise, if "Category slug" is present, the category is
     * fetched by slug. When neither key is present, nothing is loaded.
     */
    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        if(getArguments2().containsKey(StringDecoder.decode(22419729285120L))) {
            Category category = (Category) getArguments2().getSerializable(StringDecoder.decode(22419729285120L));
            if(category != null) {
                selectedCategory = category;
                title.set(category.getName());
                if(autoSelect) {
                    openPageWithOptions(title.get(), false, false, true);
                    // image first, then icon, else empty
                    subtitle.set(AppUtils.isNullOrEmptyText(category.getImage()) ? !AppUtils.isNullOrEmptyText(category.getIcon()) ? category.getIcon() : "" : category.getImage());
                }
                // Runs whether or not autoSelect is set, so the lists still load when the page is
                // not opened.
                handleCategory(category);
            }
        } else if(getArguments2().containsKey("Category slug")) {
            showPageLoading();
            title.set(getArguments2().getString("Screen Name", ""));
            getRepository().getCategoryBySlug(getArguments2().getString("Category slug"), getLifecycleOwner(), new ResultCallback<Category>() {
                @Override
                public void onSuccess(Category category) {
                    stopLoading();
                    selectedCategory = category;
                    if(autoSelect) {
                        openPageWithOptions(category.getName(), false, false, true);
                        subtitle.set(category.getImage());
                    }
                    handleCategory(category);
                }

                @Override
                public void onError(ApiError error) {
                    stopLoading();
                    showToast(error.getMessage());
                }
            });
        }
    }


    /**
     * The brand list is cleared even when the result is null or empty, so brands from an earlier
     * load do not remain. Every brand is built with horizontal orientation and cell type "11". On
     * error only the loading indicator stops and the list is left as it was.
     */
    protected void loadBrands() {
        showPageLoading();
        getRepository().getCategoryBrands(categoryId, getLifecycleOwner(), new ResultCallback<List<Brand>>() {
            @Override
            public void onSuccess(List<Brand> category) {
                stopLoading();
                brandItems.clear();
                if(!AppUtils.isListEmpty(category)) {
                    for(Brand brand : category) {
                        brandItems.add(new BrandItemViewModel(brand, LayoutTypeMapper.Orientation.ORIENTATION_HORIZONTAL, "11", themeManager));
                    }
                }
                brandAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
            }
        });
    }

    /**
     * The category dispatch target: the bundle carries the whole categories list, the id, and the
     * selected category with its name when one is known, then navigates to the category details
     * screen. The name key is the same one openBrand uses for the brand name.
     */
    @Override
    public void onIdChanged(int id, int event) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(5944234737664L), categories);
        bundle.putSerializable(StringDecoder.decode(6038724018176L), id);
        if(selectedCategory != null) {
            bundle.putSerializable(StringDecoder.decode(5866925326336L), selectedCategory);
            bundle.putString(StringDecoder.decode(5360119185408L), selectedCategory.getName());
        }
        navigateToScreen(ScreenEvent.CATEGORY_DETAILS_ITEM, bundle);
    }


    /**
     * categoryId is set first so that loadBrands, which runs afterwards, can read it. A category
     * flagged as having sub-categories but holding an empty or null list has its children fetched;
     * otherwise the list it holds is shown, and an unflagged category shows nothing. Brand loading
     * depends only on grid mode.
     */
    protected void handleCategory(Category category) {
        categoryId = String.valueOf(category.getId());
            if(category.isHasSubCategories()) {
                if(AppUtils.isListEmpty(category.getSubCategories())) {
                    loadCategoryChildren(category.getId());
                } else {
                    showCategories(category.getSubCategories());
                }
            }
           if(getHost().isGrid()) {
               loadBrands();
            }
    }

    /**
     * pos must be a valid index into brandItems; onBrandItemSelected checks it before calling.
     */
    protected void openBrand(int pos) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(5596342386688L), brandItems.get(pos).getBrand().getId());
        bundle.putString(StringDecoder.decode(5360119185408L), brandItems.get(pos).getBrand().getName());
        navigateToScreen(ScreenEvent.CATEGORY_BRAND_ITEM, bundle);
    }

    /**
     * ViewIdDispatcher calls back onIdChanged on this view model.
     */
    @Override
    public void onViewEvent(View view, int event) {
        ViewIdDispatcher.dispatchViewId(this, view, event);
    }

    /**
     * Passes categoryId, which is null if no category has been handled yet.
     */
    public void openCategoryBrands() {
        Bundle bundle = new Bundle();
        bundle.putString("Category id", categoryId);
        navigateToScreen(ScreenEvent.CATEGORY_BRANDS, bundle);
    }
}
