/*
 * Backs one home-screen section that shows a product collection as a paged list. Binding a
 * collection sets the title and converts its products into ProductDetailViewModel rows, which seed
 * a PagedSourceFactory. The factory's LivePagedList is observed with the given LifecycleOwner, and
 * each new PagedList goes to the adapter before the onLoaded listener fires. The class is also the
 * factory's converter, so each page of ProductItem results passes through convert, and
 * pagedCallback appends loaded pages to the inherited items list.
 */
package app.home;

import app.codec.StringDecoder;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.callbacks.AppRepository;
import app.callbacks.OnLoadedListener;
import app.callbacks.RestorableState;
import app.callbacks.ResultCallback;

import app.settings2.AppSettings;
import app.settings2.ThemeColors;
import app.ui.selection.PagedAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.AppUtils;

import app.network.ApiError;

import home.model.Collection2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import paging.ListConverter;
import paging.PagedSourceFactory;

import ui.product.viewmodel.ProductDetailViewModel;

import app.productlist.ProductListFragment;

public class HomeSectionViewModel extends ProductListFragment<Object>
        implements ListConverter<ProductItem, ProductDetailViewModel> {
    public ObservableField<String> title = new ObservableField<>("");
    /**
     * True only when cellType is exactly "26"; it is set once in the constructor.
     */
    public ObservableBoolean isVersion26 = new ObservableBoolean(true);

    private final AppSettings tracker;
    private final OnLoadedListener onLoaded;
    private final AppRepository callbacks;
    private final int sectionType;
    private final LifecycleOwner lifecycleOwner;
    private Collection2 collection;
    private PagedSourceFactory<ProductItem, ProductDetailViewModel> dataFactory;
    /**
     * Read once at construction from the theme's accentColor value and not updated afterwards in
     * this class.
     */
    public int sectionLimit;
    public View.OnClickListener itemClickListener;
    public PagedAdapter<ProductDetailViewModel> adapter;

    /**
     * Receives each converted page: non-empty pages are appended to items, and syncQuantities runs
     * for every page, including empty ones.
     */
    private final ResultCallback<List<ProductDetailViewModel>> pagedCallback =
            new ResultCallback<List<ProductDetailViewModel>>() {
                @Override
                public void onSuccess(List<ProductDetailViewModel> products) {
                    if (!AppUtils.isListEmpty(products)) {
                        items.addAll(products);
                    }
                    syncQuantities();
                }

                @Override
                public void onError(ApiError error) {

                }
            };

    public HomeSectionViewModel(
            Class colorTextView,
            int sectionType, Collection2 source1,
            RestorableState onOpen,
            OnLoadedListener onLoaded,
            String cellType,
            AppRepository callbacks,
            LifecycleOwner lifecycleOwner,
            AppSettings tracker,
            ThemeColors onOpen1){
        super(colorTextView);
        this.themeManager = onOpen1;
        this.tracker = tracker;
        this.callbacks = callbacks;
        this.lifecycleOwner = lifecycleOwner;
        this.onLoaded = onLoaded;
        this.sectionType = sectionType;
        this.sectionLimit = onOpen1.accentColor.get();
        // The lambda captures onOpen, so a null onOpen makes clicks do nothing.
        this.itemClickListener = v -> onItemClicked(onOpen, v);
        this.cellLayout = LayoutTypeMapper.Orientation.ORIENTATION_HORIZONTAL;
        this.cellType = cellType;
        isVersion26.set(("26".equals(cellType)));
        // The adapter must exist before bindCollection runs below, because the paged-list observer
        // it sets up submits lists to this adapter; source1 must not be null, since its name is
        // read at once.
        adapter = new PagedAdapter<>(this);
        bindCollection(source1);
    }

    /* =====================================================================
     *  Internal helpers
     * ===================================================================== */

    private void loadPagedList(ArrayList<ProductDetailViewModel> products) {
        // A live source already exists, so invalidating it makes the LivePagedList ask the same
        // factory for a fresh source, and the existing observer receives the reloaded list; the
        // products argument is used only when the factory is first built.
        if (dataFactory != null && dataFactory.getSourceLiveData().getValue() != null) {
            (dataFactory.getSourceLiveData().getValue()).invalidate();
        } else {
            // First load: the factory is seeded with the converted products, gets this class as
            // its converter and pagedCallback for results, and is told whether cellLayout is
            // horizontal.
            dataFactory = new PagedSourceFactory<>(
                    sectionType,
                    callbacks, ProductItem.class, products,
                    Objects.equals(cellLayout, LayoutTypeMapper.Orientation.ORIENTATION_HORIZONTAL), this, pagedCallback);
            // Placeholders are off; the page size is the home_section_size integer resource and
            // the initial load hint is half of it, e.g. a value of 10 gives a hint of 5 and pages
            // of 10, and 9 gives a hint of 4.
            new LivePagedListBuilder<>(
                    dataFactory,
                    new PagedList.Config.Builder()
                            .setEnablePlaceholders(false)
                            .setInitialLoadSizeHint(AppContext.getInteger(R.integer.home_section_size) / 2)
                            .setPageSize(AppContext.getInteger(R.integer.home_section_size))
                            .build()
            )
                    .build()
                    .observe(lifecycleOwner, this::onPagedListChanged);
        }
    }

    private void onPagedListChanged(PagedList list) {
        // The list is submitted first, so the onLoaded listener runs when the adapter already
        // holds it; a null listener is skipped.
        adapter.submitList(list);
        if (onLoaded != null) {
            onLoaded.onLoaded();
        }
    }

    private void onItemClicked(RestorableState onOpen, View v) {
        if (onOpen != null) {
            trackAndOpen(onOpen);
        }
    }

    /**
     * Needs a bound collection; its name and id are passed to onOpen under the products list's title and collection keys.
     */
    private void trackAndOpen(RestorableState onOpen) {
        Bundle parameters = new Bundle();
        parameters.putString(StringDecoder.decode(5360119185408L), collection.getName());
        parameters.putString(StringDecoder.decode(5476083302400L), collection.getId());
        onOpen.restoreState(parameters);
    }

    /* =====================================================================
     *  ProductListFragment overrides
     * ===================================================================== */

    @Override
    protected ProductDetailViewModel getItem(int index) {
        // Index -1 and indices at or past the end return null instead of reading the list.
        if (index != -1 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    protected void loadItems() {
    }

    /* =====================================================================
     *  ListConverter
     * ===================================================================== */

    @Override
    public ArrayList<ProductDetailViewModel> convert(List<ProductItem> source) {
        ArrayList<ProductDetailViewModel> dataList = new ArrayList<>();
        if (!AppUtils.isListEmpty(source)) {
            for (ProductItem product : source) {
                ProductDetailViewModel pvm =
                        new ProductDetailViewModel(product, cellLayout, cellType, true, tracker, themeManager);
                // Each row's isFavourite field is registered with the repository under its product
                // id.
                repository.setFavoriteState(product.getId(),pvm.isFavourite);
                dataList.add(pvm);
            }
        }
        return dataList;
    }

    /* =====================================================================
     *  Public helpers
     * ===================================================================== */

    public void refresh() {
        observeProducts();
    }

    /**
     * Replaces the bound collection and reloads it; later clicks send whichever collection was
     * bound last.
     */
    public void bindCollection(Collection2 collection) {
        this.collection = collection;
        title.set(collection.getName());
        loadPagedList(convert(collection.getProducts()));
    }
}
