/*
 * Shows a paged list of categories on the home screen. The constructor turns the given Category
 * list into BaseCategoryItem view models with the section's orientation, cell style and theme. It
 * gives them to a PagedSourceFactory and observes the resulting LiveData PagedList to fill the
 * adapter. Pages that reach dataObserver are appended to items. A click comes back through
 * CategoriesClickListener, and the section reads items at that position to send the clicked
 * category to the state callback. onLoaded, when given, fires after each list submission.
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
import app.ui.items.BaseCategoryItem;
import home.model.Category;
import paging.ListConverter;
import paging.PagedSourceFactory;

import java.util.ArrayList;
import java.util.List;

public class CategoriesSection extends BaseHomeSection implements ListConverter<Category, BaseCategoryItem> {

    private final ArrayList<Category> categories = new ArrayList<>();
    public PagedAdapter<BaseCategoryItem> adapter;
    private final LifecycleOwner lifecycleOwner;
    private final AppRepository clickHandler;
    private PagedSourceFactory<Category, BaseCategoryItem> pager;
    /**
     * Grows only through dataObserver as pages arrive; notifyClick reads it by adapter position.
     */
    protected ArrayList<BaseCategoryItem> items = new ArrayList<>();
    private final OnLoadedListener onLoaded;

    /**
     * Appends only results that AppUtils.isListEmpty does not report as empty. Load errors are
     * ignored and leave items unchanged.
     */
    private final ResultCallback<List<BaseCategoryItem>> dataObserver = new ResultCallback<List<BaseCategoryItem>>() {
        @Override
        public void onSuccess(List<BaseCategoryItem> data) {
            if (!AppUtils.isListEmpty(data)) {
                items.addAll(data);
            }
        }

        @Override
        public void onError(ApiError error) {

        }
    };

    public CategoriesSection(int viewType, List<Category> categories, RestorableState state, View.OnClickListener onClickListener, AppRepository clickHandler, LifecycleOwner lifecycleOwner, AppSettings appSettings, ThemeColors colors) {
        this(viewType, categories, state, onClickListener, null, clickHandler, lifecycleOwner, appSettings, colors);
    }

    /**
     * Called after the base constructor has set orientation, cellStyle and horizontal from the
     * category settings, which convert and loadPages then read.
     */
    public CategoriesSection(int viewType, List<Category> categories, RestorableState state, View.OnClickListener onClickListener, OnLoadedListener onLoaded, AppRepository clickHandler, LifecycleOwner lifecycleOwner,  AppSettings appSettings, ThemeColors colors) {
        super(viewType, HomeSectionType.categories, onClickListener, appSettings, colors);
        this.clickHandler = clickHandler;
        this.lifecycleOwner = lifecycleOwner;
        this.onLoaded = onLoaded;
        ViewIdListener listener = new CategoriesClickListener(this, state);
        adapter = new PagedAdapter<>(listener);
        loadPages(convert(categories));

    }

    private void loadPages(ArrayList<BaseCategoryItem> categoriesData) {

        // A second call with a current source only invalidates it, so LivePagedListBuilder pulls a
        // new source from the same factory. From the constructor pager is null, so the else branch
        // builds and observes the list.
        if (pager != null && pager.getSourceLiveData().getValue() != null) {
            pager.getSourceLiveData().getValue().invalidate();
        } else {
            pager = new PagedSourceFactory<>(viewType, clickHandler,
                    Category.class, categoriesData,
                    horizontal,
                    this,
                    dataObserver);

            // The first load hints half a page: a home_section_size of 20 gives a hint of 10 and
            // pages of 20. Placeholders are disabled, so only loaded categories appear in the
            // list.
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
     * Called on each PagedList emission while the lifecycle owner is active, so onLoaded may run
     * several times.
     */
    private void submitPagedList(PagedList pagedList) {
        adapter.submitList(pagedList);

        if (onLoaded != null)
            onLoaded.onLoaded();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_categories_layout;
    }

    /**
     * Static entry point used by CategoriesClickListener; it forwards to the owner's private
     * notifyClick.
     */
    public static void handleItemClick(CategoriesSection owner, RestorableState callback, int position, int itemId) {
        owner.notifyClick(callback, position, itemId);
    }

    /**
     * Ignores the click when no callback is set.
     */
    private void notifyClick(RestorableState callback, int position, int itemId) {
        if (callback == null)
            return;

        Bundle bundle = new Bundle();
        // The whole Category goes into the bundle under the key the details screen reads, with its name under "Screen
        // Name". itemId is not used.
        bundle.putSerializable(StringDecoder.decode(22419729285120L), items.get(position).getCategory());
        bundle.putString("Screen Name", items.get(position).getCategory().getName());
        callback.restoreState(bundle);

    }

    @Override
    public ArrayList<BaseCategoryItem> convert(List<Category> from) {
        ArrayList<BaseCategoryItem> categoryItems = new ArrayList<>();
        if (!AppUtils.isListEmpty(from)) {
            for (Category c : from) {
                categoryItems.add(new BaseCategoryItem(c, orientation, cellStyle, theme));
            }
        }
        return categoryItems;
    }

    /**
     * Returns the field itself, so callers share and can change its contents.
     */
    public ArrayList<Category> getCategories() {
        return categories;
    }
}
