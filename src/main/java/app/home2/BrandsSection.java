/*
 * Shows a paged list of brands on the home screen. The constructor turns the given Brand list into
 * view models that carry the section's orientation, cell style and theme. It hands them to a
 * PagedSourceFactory and observes the resulting LiveData PagedList to feed the adapter. Loaded
 * pages reach dataObserver, which appends them to items. A click comes back through
 * BrandsClickListener, and the section reads items at the clicked position to build a bundle for
 * the state callback. onLoaded, when given, fires after each list submission.
 */
package app.home2;

import app.codec.StringDecoder;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.HomeSectionType;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.network.ApiError;
import app.callbacks.ResultCallback;
import app.callbacks.AppRepository;
import app.callbacks.OnLoadedListener;
import app.callbacks.RestorableState;
import app.callbacks.ViewIdListener;
import app.settings2.AppSettings;
import app.settings2.ThemeColors;
import app.ui.selection.PagedAdapter;
import app.util.AppUtils;
import brand.BrandItemViewModel;
import home.model.Brand;
import paging.ListConverter;
import paging.PagedSourceFactory;

import java.util.ArrayList;
import java.util.List;

public class BrandsSection extends BaseHomeSection implements ListConverter<Brand, BrandItemViewModel> {

    public PagedAdapter<BrandItemViewModel> adapter;
    private final LifecycleOwner lifecycleOwner;
    private final AppRepository clickHandler;
    private PagedSourceFactory<Brand, BrandItemViewModel> pager;
    private final OnLoadedListener onLoaded;
    /**
     * Filled only by dataObserver as pages load, not by the constructor; notifyClick indexes into
     * it by adapter position.
     */
    protected ArrayList<BrandItemViewModel> items = new ArrayList<>();

    /**
     * Appends only results that AppUtils.isListEmpty does not report as empty. Errors are ignored,
     * so items keeps whatever it already held.
     */
    private final ResultCallback<List<BrandItemViewModel>> dataObserver = new ResultCallback<List<BrandItemViewModel>>() {
        @Override
        public void onSuccess(List<BrandItemViewModel> data) {
            if (!AppUtils.isListEmpty(data)) {
                items.addAll(data);
            }

        }

        @Override
        public void onError(ApiError error) {

        }
    };

    public BrandsSection(int viewType, List<Brand> brandsData, RestorableState state, View.OnClickListener onClickListener, AppRepository clickHandler, LifecycleOwner lifecycleOwner, AppSettings appSettings, ThemeColors colors) {
        this(viewType, brandsData, state, onClickListener, null, clickHandler, lifecycleOwner, appSettings, colors);
    }

    /**
     * Runs after the base constructor, so orientation, cellStyle and horizontal are already set
     * when convert and loadPages use them.
     */
    public BrandsSection(int viewType, List<Brand> brandsData, RestorableState state, View.OnClickListener onClickListener, OnLoadedListener onLoaded, AppRepository clickHandler, LifecycleOwner lifecycleOwner, AppSettings appSettings, ThemeColors colors) {
        super(viewType, HomeSectionType.brands, onClickListener, appSettings, colors);
        this.clickHandler = clickHandler;
        this.lifecycleOwner = lifecycleOwner;
        this.onLoaded = onLoaded;
        ViewIdListener listener = new BrandsClickListener(this, state);
        adapter = new PagedAdapter<>(listener);
        loadPages(convert(brandsData));

    }

    private void loadPages(ArrayList<BrandItemViewModel> brandsData) {

        // On a repeat call with a live source, invalidating that source lets LivePagedListBuilder
        // ask the factory for a new one instead of adding a second observer. The constructor
        // always takes the else branch, since pager starts null.
        if (pager != null && pager.getSourceLiveData().getValue() != null) {
            pager.getSourceLiveData().getValue().invalidate();
        } else {
            pager = new PagedSourceFactory<>(viewType, clickHandler,
                    Brand.class, brandsData, horizontal,
                    this,
                    dataObserver);

            // The initial load hint is half the page size. With home_section_size 10 the first
            // load hints 5 and later pages ask for 10, and integer division turns a size of 1 into
            // a hint of 0. Placeholders are off, so the list holds only loaded items.
            new LivePagedListBuilder<>(pager, new PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(AppContext.getInteger(R.integer.home_section_size) / 2)
                    .setPageSize(AppContext.getInteger(R.integer.home_section_size))
                    .build())
                    .build()
                    .observe(lifecycleOwner, this::submitPagedList);
        }
    }

    /**
     * Runs for every PagedList the LiveData emits while the lifecycle owner is active, so onLoaded
     * can fire more than once.
     */
    private void submitPagedList(PagedList pagedList) {
        adapter.submitList(pagedList);

        if (onLoaded != null)
            onLoaded.onLoaded();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_brands_layout;
    }

    @Override
    public ArrayList<BrandItemViewModel> convert(List<Brand> from) {
        ArrayList<BrandItemViewModel> brands = new ArrayList<>();
        if (!AppUtils.isListEmpty(from)) {
            for (Brand b : from) {

                brands.add(new BrandItemViewModel(b, orientation, cellStyle, theme));
            }
        }
        return brands;
    }

    /**
     * Static entry point for BrandsClickListener; it delegates to the private notifyClick of the
     * given owner.
     */
    public static void handleItemClick(BrandsSection owner, RestorableState callback, int position, int itemId) {
        owner.notifyClick(callback, position, itemId);
    }

    /**
     * A null callback drops the click. Position indexes items, which holds only pages delivered to
     * dataObserver.
     */
    private void notifyClick(RestorableState callback, int position, int itemId) {
        if (callback == null)
            return;

        // Sends the brand id and name under the keys the products list reads. itemId is not
        // used.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(5596342386688L), items.get(position).getBrand().getId());
        bundle.putString(StringDecoder.decode(5360119185408L), items.get(position).getBrand().getName());
        callback.restoreState(bundle);
    }
}
