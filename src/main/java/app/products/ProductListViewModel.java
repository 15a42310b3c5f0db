/*
 * Drives a paged product list screen. loadItems reads the screen arguments into the category,
 * brand and search observables, sometimes building tabs from subcategories or from brands fetched
 * for a category, and then reloadIfNeeded starts paging. createPagedList hands those observables,
 * plus the sort, filter and count fields, to a data source factory together with this object as
 * its result callback; onSuccess and onError then update loading, empty and count state and log
 * analytics. Sort choices from a bottom sheet, tab changes and results from the filter screen all
 * rewrite the shared fields and restart paging.
 */
package app.products;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.view.products_filter.ProductsFilterActivity;

import app.network.ApiError;
import app.callbacks.PageSelectListener;
import app.callbacks.ResultCallback;
import app.codec.StringDecoder;
import app.settings2.AppSettingKey;
import app.tint.TintViewModel;
import app.ui.selection.PagedAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.AppUtils;
import home.model.Brand;
import home.model.Category;
import app.productlist.ProductListFragment;
import ui.product.viewmodel.ProductDetailViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ProductListViewModel extends ProductListFragment<PagingCallback> implements ResultCallback<List<ProductDetailViewModel>> {

    /**
     * Cleared after the first onSuccess, so isEmpty can only become true for the first delivered
     * result; every later result sets it false.
     */
    protected boolean firstLoad = true;

    public ObservableField<String> title = new ObservableField<>();

    public ObservableInt resultCount = new ObservableInt(0);

    protected boolean showAllProducts = false;

    protected List<Category> categories = new ArrayList<>();

    protected List<Brand> brands = new ArrayList<>();

    protected ObservableField<String> searchText = new ObservableField<>(StringDecoder.decode(5282809774080L));

    protected ObservableField<String> categoryName = new ObservableField<>(StringDecoder.decode(5304284610560L));

    protected ObservableField<String> brandName = new ObservableField<>(StringDecoder.decode(5325759447040L));

    protected Category selectedCategory;

    /**
     * Set in getBackgroundRes to 2 when the products screen style setting matches a fixed value,
     * and 1 otherwise.
     */
    public ObservableInt layoutStyle = new ObservableInt(1);

    /**
     * Index of the last tab whose selection was applied, so reselecting the same tab does not
     * reload; onDestroy2 copies it into selectedTab.
     */
    private int selectedTabIndex = 0;

    public ObservableInt selectedTab = new ObservableInt(0);

    public ObservableArrayList<String> tabTitles = new ObservableArrayList<>();

    /**
     * Tab 0 is the extra "All" entry, so tab i maps to list element i - 1, which is why index may
     * equal the list size. Brand tabs take precedence over subcategory tabs. For brands [A, B],
     * index 2 sets brandName to B's id and index 0 clears it. For subcategory tabs, index 0 falls
     * back to the parent category's id.
     */
    public PageSelectListener tabListener = new PageSelectListener() {
        @Override
        public void onPageSelected(int index) {
            if (!AppUtils.isListEmpty(brands) && index <= brands.size()) {
                if (selectedTabIndex != index) {
                    brandName.set(index == 0 ? null : brands.get(index - 1).getId());
                    selectedTabIndex = index;
                    reloadIfNeeded();
                }
            } else if (selectedCategory != null && !AppUtils.isListEmpty(categories) && index <= categories.size()) {
                if (selectedTabIndex != index) {
                    if (index == 0) {
                        categoryName.set(selectedCategory.getId());
                    } else {
                        categoryName.set(categories.get(index - 1).getId());
                    }
                    selectedTabIndex = index;
                    reloadIfNeeded();
                }
            }
        }
    };

    public ObservableBoolean isEmpty = new ObservableBoolean(true);

    public ObservableInt sortOption = new ObservableInt(0);

    public ObservableField<String> sortLabel = new ObservableField<>(getString2(R.string.default_sort));

    /**
     * -1 in both sortField and sortOrder means no explicit sort. applySortOption sets them, and
     * they are passed to the data source factory.
     */
    protected ObservableInt sortField = new ObservableInt(-1);

    protected ObservableInt sortOrder = new ObservableInt(-1);

    public ObservableField<LayoutTypeMapper.Orientation> orientation = new ObservableField<>(LayoutTypeMapper.Orientation.ORIENTATION_GRID);

    public ObservableBoolean isGridOrientation = new ObservableBoolean(orientation.get() == LayoutTypeMapper.Orientation.ORIENTATION_GRID);

    /**
     * Raw filter selections as returned by the filter screen. They are sent back to it in
     * openFilterScreen so it reopens with the same choices.
     */
    protected HashMap<String, ArrayList<String>> selectedFilters = new HashMap<>();

    /**
     * Joined form of selectedFilters, one string per key, passed to the data source factory.
     * applyFilters compares against this reference to skip redundant reloads.
     */
    protected ObservableField<HashMap<String, String>> appliedFilters = new ObservableField<>();

    private BottomSheetDialog sortDialog;

    public ObservableField<String> sortButtonText = new ObservableField<>(getString2(R.string.sort));

    public ObservableField<String> filterButtonText = new ObservableField<>(getString2(R.string.filter));


    public PagedAdapter<ProductDetailViewModel> productAdapter = new PagedAdapter<>(this);

    /**
     * Created lazily by createPagedList and kept afterwards, so later reloads invalidate its
     * current source instead of building a new pipeline.
     */
    protected VariantDataSourceFactory dataSourceFactory;

    public ProductListViewModel(Class<PagingCallback> host) {
        super(host);
    }

    public void onViewReady() {
    }

    /**
     * Sends the current search, brand and category to the filter screen. When a category object
     * was passed in, its id is sent rather than the active subcategory tab's id. Request code 105
     * is the one onResult handles.
     */
    public void openFilterScreen() {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(6120328396800L), searchText.get());
        args.putString(StringDecoder.decode(6180457938944L), brandName.get());
        args.putString(StringDecoder.decode(6219112644608L), selectedCategory == null ? categoryName.get() : selectedCategory.getId());
        args.putSerializable(StringDecoder.decode(6270652252160L), selectedFilters);
        navigateForResult(ProductsFilterActivity.class, 105, args);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // Applies theme-derived layout choices after the base class has set cellLayout, which also
        // drives the grid flag.
        layoutStyle.set(Objects.equals(StringDecoder.decode(5347234283520L), getThemeString(AppSettingKey.PRODUCTS_SCREEN_STYLE)) ? 2 : 1);
        orientation.set(cellLayout);
        isGridOrientation.set(cellLayout == LayoutTypeMapper.Orientation.ORIENTATION_GRID);
    }

    /**
     * The dialog is built once and reused on later calls.
     */
    public void showSortDialog() {
        if (sortDialog == null) {
            createSortDialog();
        }
        sortDialog.show();
    }

    private void createSortDialog() {
        // Preselects the current sort option in the dialog's tint model when the dialog is built.
        TintViewModel closeTint = getViewModel(TintViewModel.class);
        closeTint.setSelectedIndex(sortOption.get());
        // ForwardingListener gets this instance so it can call back through onSortSelected.
        sortDialog = createBottomSheetDefault(R.layout.bottom_sheet_sort, closeTint, new ForwardingListener(this));
    }

    private void submitPagedList(PagedList list) {
        // Each new PagedList emitted by the LiveData built in createPagedList replaces the
        // adapter's list.
        productAdapter.submitList(list);
    }

    // This method is called by sort dialog
    private void onSortChosen(int sortOption, int selectedLabel) {
        // Applying the option clears items and restarts paging.
        applySortOption(sortOption);
    }

    /**
     * Static entry that lets ForwardingListener reach the private onSortChosen.
     */
    static void onSortSelected(ProductListViewModel owner, int sortOption, int selectedLabel) {
        owner.onSortChosen(sortOption, selectedLabel);
    }

    @Override
    public void onSuccess(List<ProductDetailViewModel> productList) {
        stopLoading();
        isLoading.set(false);
        if (items.isEmpty()) {
            getHost().onRefresh();
        }
        if (!AppUtils.isListEmpty(productList)) {
            items.addAll(productList);
        }
        // Posts the running total, not the size of this batch.
        postMessage(items.size());
        syncQuantities();
        isEmpty.set(firstLoad && items.size() == 0);
        firstLoad = false;
        // Logs the whole accumulated list, so each page logs every product loaded so far.
        publishProducts(items);
    }

    @Override
    public void onDestroy2() {
        // Stores the applied tab so the selection is kept in the bindable field.
        selectedTab.set(selectedTabIndex);
        super.onDestroy2();
    }

    protected void resetFilters() {
        filterButtonText.set(getString2(R.string.filter));
        // If no filters were applied, applyFilters returns early because null equals null, and
        // nothing reloads.
        applyFilters(null, 0);
    }

    /**
     * Maps the option to a label and a field/order pair. Option 1 is name ascending (field 1,
     * order 0), 2 is name descending, 3 is price ascending (field 2, order 0), and 4 is price
     * descending (field 2, order 1). Any other value, including 0, clears sorting to -1/-1.
     */
    public void applySortOption(int sortOption2) {
        this.sortOption.set(sortOption2);
        switch (sortOption2) {
            case 1:
                sortLabel.set(getString2(R.string.name_a_to_z));
                sortOrder.set(0);
                sortField.set(1);
                break;
            case 2:
                sortLabel.set(getString2(R.string.name_z_to_a));
                sortOrder.set(1);
                sortField.set(1);
                break;
            case 3:
                sortLabel.set(getString2(R.string.price_asc));
                sortOrder.set(0);
                sortField.set(2);
                break;
            case 4:
                sortLabel.set(getString2(R.string.price_desc));
                sortOrder.set(1);
                sortField.set(2);
                break;
            default:
                sortLabel.set(getString2(R.string.default_sort));
                sortOrder.set(-1);
                sortField.set(-1);
        }
        // The button shows the sort word, a separator and the chosen label.
        sortButtonText.set(getString2(R.string.sort) + StringDecoder.decode(6107443494912L) + sortLabel.get());
        showPageLoading();
        items.clear();
        createPagedList();
    }

    protected void trackSearch(String searchedText) {
        // Nothing is logged for an empty text, for the default products title, or when neither a
        // category nor a search text nor a brand is set.
        if (AppUtils.isNullOrEmptyText(searchedText)
                || Objects.equals(searchedText, getString2(R.string.products))
                || (AppUtils.isNullOrEmptyText(categoryName.get()) && (AppUtils.isNullOrEmptyText(searchText.get()) & AppUtils.isNullOrEmptyText(brandName.get())))) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        // Only one parameter is sent, chosen in the order category, then search, then brand.
        if (!AppUtils.isNullOrEmptyText(categoryName.get())) {
            params.put(StringDecoder.decode(7211250089984L), searchedText);
        } else if (!AppUtils.isNullOrEmptyText(searchText.get())) {
            params.put(StringDecoder.decode(7249904795648L), searchedText);
        } else if (!AppUtils.isNullOrEmptyText(brandName.get())) {
            params.put(StringDecoder.decode(7297149435904L), searchedText);
        }
        logEventWithParams(StringDecoder.decode(7322919239680L), params);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Only the filter screen's request code is handled here; every other code goes to the base
        // class.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Old selections are dropped before the returned ones are read, so a cleared or
                // empty result leaves none.
                selectedFilters.clear();
                boolean isCleared = data.getBoolean(StringDecoder.decode(6335076761600L), false);
                if (isCleared) {
                    resetFilters();
                } else {
                    // Each key's value list is joined with a separator, so a key with [a, b, c]
                    // becomes a followed by b and c, each preceded by the separator. An empty or
                    // null list yields an empty string.
                    HashMap<String, ArrayList<String>> filters = (HashMap<String, ArrayList<String>>) data.getSerializable(StringDecoder.decode(6390911336448L));
                    HashMap<String, String> sortedFilters = new HashMap<>();
                    if (filters != null && !filters.isEmpty()) {
                        selectedFilters.putAll(filters);
                        for (String key : selectedFilters.keySet()) {
                            StringBuilder values = new StringBuilder();
                            ArrayList<String> valuesForKey = selectedFilters.get(key);
                            if (!AppUtils.isListEmpty(valuesForKey)) {
                                for (int x = 0; x < valuesForKey.size(); x++) {
                                    if (x != 0) {
                                        values.append(StringDecoder.decode(6455335845888L));
                                    }
                                    values.append(valuesForKey.get(x));
                                }
                            }
                            sortedFilters.put(key, values.toString());
                        }
                    }
                    // The extra count defaults to 0 when absent.
                    applyFilters(sortedFilters, data.getInt(StringDecoder.decode(6463925780480L), 0));
                }
            }
        } else {
            super.onResult(requestCode, resultCode, data);
        }
    }

    protected void publishProducts(ArrayList<ProductDetailViewModel> products) {
        // The list event is logged only when a category, brand or search text is set, with the key
        // chosen in that order, which differs from trackSearch's order.
        Map<String, Object> params = new HashMap<>();
        if (!AppUtils.isNullOrEmptyText(categoryName.get())) {
            params.put(StringDecoder.decode(6601364733952L), categoryName.get());
        } else if (!AppUtils.isNullOrEmptyText(brandName.get())) {
            params.put(StringDecoder.decode(6652904341504L), brandName.get());
        } else if (!AppUtils.isNullOrEmptyText(searchText.get())) {
            params.put(StringDecoder.decode(6704443949056L), searchText.get());
        } else {
            return;
        }
        // Uses the size of items, not of the products argument.
        params.put(StringDecoder.decode(6755983556608L), items.size());
        logEventWithParams(StringDecoder.decode(6824703033344L), params);
        List<Bundle> productBundles = new ArrayList<>();
        for (int s = 0; s < products.size(); s++) {
            Bundle item = new Bundle();

            ProductItem product = products.get(s).product.get();
            // Throws if a view model holds no product.
            item.putString(StringDecoder.decode(6854767804416L), String.valueOf(Objects.requireNonNull(product).getId()));
            item.putString(StringDecoder.decode(6889127542784L), product.getName());
            item.putString(StringDecoder.decode(6932077215744L), String.valueOf(product.getPriceValue()));
            // The bundle's position within the list is stored as a long.
            item.putLong(StringDecoder.decode(6957847019520L), s);
            productBundles.add(item);
        }
        Bundle bundle = new Bundle();
        // The same bundle and array are written on every pass, so after the loop the array holds
        // every product bundle. With zero products, neither key is written.
        Parcelable[] parcelables = new Parcelable[productBundles.size()];
        for (int b = 0; b < productBundles.size(); b++) {
            bundle.putString(StringDecoder.decode(6983616823296L), StringDecoder.decode(7048041332736L));
            parcelables[b] = productBundles.get(b);
            bundle.putParcelableArray(StringDecoder.decode(7121055776768L), parcelables);
        }
        logEvent(StringDecoder.decode(7146825580544L), bundle);
    }

    @Override
    protected ProductDetailViewModel getItem(int position) {
        // Returns null for -1 and for any index at or beyond the adapter's item count.
        if (position == -1 || position >= productAdapter.getItemCount()) {
            return null;
        }
        return Objects.requireNonNull(productAdapter.getCurrentList()).get(position);
    }

    @Override
    protected void loadItems() {
        // A call while loading acts as a refresh: items are cleared and the current criteria are
        // reloaded without re-reading the arguments.
        if (isLoading.get()) {
            items.clear();
            reloadIfNeeded();
            return;
        }
        // Tabs already built means the arguments were applied earlier. Returning prevents
        // duplicate tab titles and repeated setup.
        if (tabTitles.size() > 0) {
            return;
        }
        String title = getArguments2().getString(StringDecoder.decode(5360119185408L), getString2(R.string.products));
        // 0 means filter/sort is enabled and the toolbar title is disabled. In that case the title
        // goes into the bound title field and the page opens with a fixed text; otherwise the
        // title goes to the page options.
        int modNameApplied = hasThemeColor(AppSettingKey.ENABLE_PRODUCTS_FILTER_SORT) && !hasThemeColor(AppSettingKey.ENABLE_PRODUCTS_TOOLBAR_TITLE) ? 0
                : 1;
        if (modNameApplied == 0) {
            this.title.set(title);
        }
        openPageWithOptions(modNameApplied != 0 ? title : StringDecoder.decode(5411658792960L), false, false, true);
        // The show-all flag skips every other argument and is itself enough for reloadIfNeeded to
        // fetch.
        if (getArguments2().getBoolean(StringDecoder.decode(5420248727552L))) {
            showAllProducts = true;
        } else {
            if (getArguments2().containsKey(StringDecoder.decode(5476083302400L))) {
                searchText.set(getArguments2().getString(StringDecoder.decode(5476083302400L)));
            }
            if (getArguments2().containsKey(StringDecoder.decode(5596342386688L))) {
                brandName.set(getArguments2().getString(StringDecoder.decode(5596342386688L)));
            }
            if (getArguments2().containsKey(StringDecoder.decode(5673651798016L))) {
                // With the category brands feature enabled and no brand argument, brands are
                // fetched asynchronously. Returning here skips trackSearch and the reload, which
                // the brand callback performs.
                if (isFeatureEnabled(R.bool.enable_category_brands)
                        && !getArguments2().containsKey(StringDecoder.decode(5596342386688L))) {
                    loadBrandsForCategory(getArguments2().getString(StringDecoder.decode(5673651798016L)));
                    return;
                }
                categoryName.set(getArguments2().getString(StringDecoder.decode(5673651798016L)));
            } else if (getArguments2().containsKey(StringDecoder.decode(5866925326336L))) {
                // A category object can produce tabs from an explicit subcategory list in the
                // arguments, or else from its own subcategories.
                selectedCategory = (Category) getArguments2().getSerializable(StringDecoder.decode(5866925326336L));
                if (selectedCategory != null) {
                    if (isFeatureEnabled(R.bool.enable_category_brands)) {
                        loadBrandsForCategory(selectedCategory.getId());
                        return;
                    }
                    if (getArguments2().containsKey(StringDecoder.decode(5944234737664L))) {
                        ArrayList<Category> subCategories = (ArrayList<Category>) getArguments2().getSerializable(StringDecoder.decode(5944234737664L));
                        if (!AppUtils.isListEmpty(subCategories)) {
                            categories.addAll(subCategories);
                            for (Category sub : subCategories) {
                                tabTitles.add(sub.getName());
                            }
                            // "All" is inserted at index 0 after the names, which shifts each
                            // subcategory one tab to the right.
                            tabTitles.add(0, getString2(R.string.all));
                            // A preselected position p selects subcategory p and tab p + 1; for
                            // example, p = 2 selects the third subcategory and tab 3.
                            int selectedPos = getArguments2().getInt(StringDecoder.decode(6038724018176L), -1);
                            if (selectedPos != -1) {
                                categoryName.set(subCategories.get(selectedPos).getId());
                                selectedTab.set(selectedPos + 1);
                            }
                        }
                    } else if (!AppUtils.isListEmpty(selectedCategory.getSubCategories())) {
                        categories.addAll(selectedCategory.getSubCategories());
                        for (Category sub : selectedCategory.getSubCategories()) {
                            tabTitles.add(sub.getName());
                        }
                        tabTitles.add(0, getString2(R.string.all));
                    }
                    // With no preselected tab, the list shows the parent category.
                    if (selectedTab.get() == 0) {
                        categoryName.set(selectedCategory.getId());
                    }
                }
                // Auto refresh is left alone for one screen style value; otherwise it is turned
                // off whenever tabs exist.
                if (!Objects.equals(StringDecoder.decode(6094558593024L), getThemeString(AppSettingKey.PRODUCTS_SCREEN_STYLE))) {
                    // Disable auto refresh when products tabs are visible
                    setAutoRefresh(tabTitles.size() == 0);
                }
            }
        }

        // trackSearch runs only on paths that reach the end here.
        trackSearch(title);
        reloadIfNeeded();
    }

    @Override
    public void onError(ApiError error) {
        stopLoading();
        isLoading.set(false);
        // The error view's retry action re-runs reloadIfNeeded with the current criteria.
        showNetworkError(error.getCode(), error.getMessage(), this::reloadIfNeeded);
    }

    protected void applyFilters(HashMap<String, String> filters, int filterCount) {
        // This is a reference comparison, so passing the same map instance, or null twice, skips
        // the reload.
        if (filters == appliedFilters.get()) {
            return;
        }

        if (filters == null || filters.size() == 0) {
            filterButtonText.set(getString2(R.string.filter));
        } else {
            // The count shown is the number of filter keys minus filterCount; for example, 3 keys
            // and a count of 1 show 2.
            filterButtonText.set((filters.size() - filterCount) + StringDecoder.decode(6592774799360L) + getString2(R.string.str_filters));
        }
        appliedFilters.set(filters);
        items.clear();
        showPageLoading();
        createPagedList();
    }

    protected void loadBrandsForCategory(String categoryId) {
        // The loader stays up until either callback calls stopLoading.
        showPageLoading();

        getRepository().getCategoryBrands(categoryId, getLifecycleOwner(), new ResultCallback<List<Brand>>() {
            @Override
            public void onSuccess(List<Brand> brandList) {
                // Brands and tabs are rebuilt from scratch on every success. "All" is added only
                // when at least one brand came back.
                brands.clear();
                tabTitles.clear();
                if (!AppUtils.isListEmpty(brandList)) {
                    brands.addAll(brandList);
                    for (Brand brand : brandList) {
                        tabTitles.add(brand.getName());
                    }
                }
                if (tabTitles.size() > 0) {
                    tabTitles.add(0, getString2(R.string.all));
                }
                // The category is set in both callbacks, so the list still loads for that category
                // when brands fail or are empty.
                categoryName.set(categoryId);
                // Disable auto refresh when products tabs are visible
                setAutoRefresh(tabTitles.size() == 0);
                reloadIfNeeded();
                stopLoading();
            }

            @Override
            public void onError(ApiError error) {
                categoryName.set(categoryId);
                reloadIfNeeded();
                stopLoading();
            }
        });
    }

    /**
     * Fetches only when some criterion is set or the show-all flag is on. Otherwise it just clears
     * the loading flag, which leaves an empty screen until arguments, tabs or filters supply one.
     */
    protected void reloadIfNeeded() {
        if (!AppUtils.isNullOrEmptyText(categoryName.get())
                || !AppUtils.isNullOrEmptyText(brandName.get())
                || !AppUtils.isNullOrEmptyText(searchText.get())
                || showAllProducts) {
            // Avoids showing the page loader a second time when a load is already in progress.
            if (!isLoading.get()) {
                showPageLoading();
            }
            createPagedList();
            return;
        }
        isLoading.set(false);
    }

    protected void createPagedList() {
        items.clear();
        // A new factory and pipeline are built only on the first call, or when the factory holds
        // no current source. Otherwise the current source is invalidated, which makes the paging
        // library request a fresh source from the same factory.
        if (dataSourceFactory == null || dataSourceFactory.getSourceLiveData().getValue() == null) {
            // The observable fields themselves are passed, not their current values, along with
            // this object as the result callback.
            dataSourceFactory = new VariantDataSourceFactory(getRepository(), categoryName, searchText, brandName, appliedFilters, sortField, sortOrder, resultCount, orientation, cellType, this);
        } else {
            Objects.requireNonNull(dataSourceFactory.getSourceLiveData().getValue()).invalidate();
            return;
        }

        // Uses no placeholders, an initial load hint of 10 and a page size from resources. The
        // observer is bound to the lifecycle owner.
        new LivePagedListBuilder<>(dataSourceFactory,
                new PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setInitialLoadSizeHint(10)
                        .setPageSize(AppContext.getInteger(R.integer.pagination_size))
                        .build())
                .build()
                .observe(getLifecycleOwner(), this::submitPagedList);
    }
}
