/*
 * Acts as the view model behind a home screen: it turns the repository's content blocks into a
 * list of typed section objects and turns taps inside them into screen navigation with argument
 * bundles. On start it sets the location label, starts a paged load of the sections, may show a
 * promotion popup, and watches a home section that can trigger a dialog. Loaded sections go into
 * the shared `items` list, which `adapter5` wraps directly, while a paging factory also feeds a
 * `PagedList` into `pagedAdapter`. Success and error callbacks clear the loading and swipe-refresh
 * indicators, and errors offer a retry that reruns `refreshData`.
 */
package com.valnelio.retailakbase.ui.view.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Concern;
import com.valnelio.retailakbase.data.model.ContentBlock;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.HomeSection;
import com.valnelio.retailakbase.data.model.HomeSectionType;
import com.valnelio.retailakbase.data.model.Promotion;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.popup.AlertListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import homeview.ListLoadCallback;
import homeview.SectionDiffCallback;
import homeview.SectionLayoutSelector;
import homeview.ThemeAwareView;

import home.model.Ad;
import home.model.Banner;
import home.model.Brand;
import home.model.Category;
import home.model.Collection2;

import app.home2.BaseHomeSection;
import app.home2.BrandsSection;
import app.home2.CategoriesSection;
import app.home2.CollectionsSection;
import app.home2.ConcernsSection;
import app.home2.EmbeddedHtmlSection;
import app.home2.FeaturedCollectionSection;
import app.home2.HomeAdsSection;
import app.home2.HomeBlogsSection;
import app.home2.SliderSection;

import app.network.ApiError;

import app.util.AppUtils;
import app.util.ScreenEvent;

import app.codec.StringDecoder;

import app.ui.selection.FilterableStringAdapter;
import app.ui.selection.ItemAdapter;
import app.ui.selection.PagedAdapter;

import app.content.CategoryContainer;

/**
 * Implements `ResultCallback<List<ContentBlock>>` so that a full block list rebuilds `items`, and
 * passes itself as the `ListLoadCallback` to the paging factory.
 */
public class HomeFragment2 extends BaseViewModel<ThemeAwareView> implements ResultCallback<List<ContentBlock>>, ListLoadCallback {
    public ObservableBoolean progressVisible = new ObservableBoolean(false);
    public ObservableInt scrollPosition = new ObservableInt(0);
    /**
     * Starts from a decoded constant, and `validateSearch` sets it to another decoded constant
     * after each accepted search.
     */
    public ObservableField<String> searchText = new ObservableField<>(StringDecoder.decode(0L));
    public ObservableBoolean hasError = new ObservableBoolean(false);
    public ObservableField<String> locationName = new ObservableField<>(StringDecoder.decode(4294967296L));
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    /**
     * Receives every `PagedList` the paging LiveData emits, through `showPagedList`;
     * `SectionDiffCallback` decides which sections changed between lists.
     */
    public PagedAdapter<BaseHomeSection> pagedAdapter = new PagedAdapter<>(new SectionDiffCallback());
    /**
     * Built in `setupAdapters` around the `items` instance itself, so any change to `items` shows
     * up once this adapter is notified.
     */
    public ItemAdapter<BaseHomeSection> adapter5;
    /**
     * Shared by the full rebuild in `onSuccess`, the page appends in `pagedCallback` and the
     * category lookup in `findCategoryFilters`; it is never reassigned, only cleared and refilled.
     */
    public ArrayList<BaseHomeSection> items = new ArrayList<>();
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Stays null until the first `loadPagedList`, which creates it; later loads invalidate its
     * current data source instead of building a new factory.
     */
    protected PagedDataSourceFactory pagingSource;

    public HomeFragment2(Class pageClass) {
        super(pageClass);

        // Runs in the constructor so that `adapter5`, the search adapter and `refreshListener`
        // exist before any load callback or swipe can use them.
        setupAdapters();
    }

    @Override
    public ArrayList<BaseHomeSection> buildItems(List<ContentBlock> list) {
        // This local list shadows the `items` field; the caller decides whether to replace the
        // field's contents with it or append it.
        ArrayList<BaseHomeSection> items = new ArrayList<>();

        // A null or empty input yields an empty list instead of an exception.
        if (AppUtils.isListEmpty(list)) return items;

        for (ContentBlock b : list) {
            HomeSectionType sectionType = b.getSectionType();
            // Blocks with no value are skipped before the switch, and section types with no case
            // here add nothing, so the result can be shorter than the input.
            if (!b.hasValue()) continue;

            switch (sectionType) {
                case slider:
                    items.add(new SliderSection(b.getId(), b.getValueAsList(Banner.class),
                            banner -> onSliderClicked(banner),
                            getConfig()));
                    break;

                case ads:
                    items.add(new HomeAdsSection(b.getId(), b.getValueAsList(Ad.class),
                            ad -> onAdClicked(ad), getConfig()));
                    break;

                case embeddedHtml:
                    items.add(new EmbeddedHtmlSection(b.getId(), b.getValueAs(String.class),
                            getConfig()));

                    break;

                case categories:
                    items.add(new CategoriesSection(b.getId(), b.getValueAsList(Category.class),
                            bundle -> onCategoryItemClicked(bundle),
                            view -> onCategoryAllClicked(view),
                            getRepository(),
                            getLifecycleOwner(),
                            getConfig(),
                            themeManager));
                    break;

                case brands:
                    items.add(new BrandsSection(b.getId(), b.getValueAsList(Brand.class),
                            bundle -> onBrandItemClicked(bundle),
                            view -> onBrandAllClicked(view),
                            getRepository(),
                            getLifecycleOwner(),
                            getConfig(),
                            themeManager));
                    break;

                case concern:
                    items.add(new ConcernsSection(b.getId(), b.getValueAsList(Concern.class),
                            bundle -> onConcernItemClicked(bundle),
                            view -> onConcernAllClicked(view),
                            getConfig()));
                    break;

                case collection:
                    // A featured collection always becomes a single `FeaturedCollectionSection`;
                    // any other collection is added only when its product list is non-empty, so an
                    // empty regular collection adds no row.
                    Collection2 collection = b.getValueAs(Collection2.class);
                    if (collection.isFeaturedCollection()) {
                        items.add(new FeaturedCollectionSection(b.getId(), collection,
                                view -> onCollectionClicked(collection, view),
                                getConfig(),
                                themeManager));
                    } else {
                        if (!AppUtils.isListEmpty(collection.getProducts())) {
                            items.add(new CollectionsSection(
                                    getPageClass(),
                                    getActionHandler(),
                                    getNavigator(),
                                    getRepository(),
                                    getLifecycleOwner(),
                                    b.getId(),
                                    collection,
                                    bundle -> onCollectionAllClicked(bundle),
                                    getConfig(),
                                    themeManager));
                        }
                    }
                    break;

                case blogs:
                    // The whole container is captured by the click lambda, so `onBlogClicked`
                    // reads its title and content at tap time.
                    CategoryContainer blogs = b.getValueAs(CategoryContainer.class);
                    items.add(new HomeBlogsSection(b.getId(), blogs,
                            view -> onBlogClicked(blogs, view),
                            getConfig(),
                            themeManager));
                    break;
            }
        }

        return items;
    }

    private void onConcernAllClicked(View view) {
        navigateToScreen(ScreenEvent.HOME_CONCERNS_ALL, null);
    }

    /**
     * Subscribes for the screen's lifecycle: a null or empty `HomeSection` is ignored, anything
     * else is handed to the navigator's error dialog, and errors are dropped on purpose.
     */
    private void observeCart() {
        getRepository().observeHomeSection(getLifecycleOwner(), new ResultCallback<HomeSection>() {
            @Override
            public void onSuccess(HomeSection homeSection) {
                if (homeSection == null || homeSection.isEmpty()) return;

                getNavigator().showErrorDialog(homeSection);
            }

            @Override
            public void onError(ApiError error) {
                //do nothing
            }
        });
    }

    @Override
    public void getBackgroundRes() {
        // The superclass setup runs first; then the location label, the paged data load, the
        // optional popup and the observer start, and one simple event is logged.
        super.getBackgroundRes();

        loadLocation();

        refreshData();

        loadHomePopup();

        observeCart();

        logSimpleEvent(StringDecoder.decode(8589934592L));
    }

    //region listeners
    private final ResultCallback<List<BaseHomeSection>> pagedCallback = new ResultCallback<List<BaseHomeSection>>() {
        @Override
        public void onSuccess(List<BaseHomeSection> newItems) {
            stopLoading();
            refreshing.set(false);

            if (!AppUtils.isListEmpty(newItems))
                items.addAll(newItems);
            postMessage(items.size());
        }

        @Override
        public void onError(ApiError error) {
            stopLoading();
            refreshing.set(false);

            // The retry action calls `refreshData`, which shows page loading again and restarts
            // the paged load from the beginning.
            showNetworkError(error.getCode(), error.getMessage(), () -> reload());
        }

        private void reload() {
            refreshData();
        }
    };

    @Override
    public void onSuccess(List<ContentBlock> list) {
        stopLoading();
        refreshing.set(false);

        items.clear();
        items.addAll(buildItems(list));

        adapter5.notifyDataSetChanged();
    }

    @Override
    public void onError(ApiError error) {
        stopLoading();
        refreshing.set(false);

        // Same error path as the paged callback: clear both indicators, then show the error with
        // `refreshData` as the retry.
        showNetworkError(error.getCode(), error.getMessage(), this::refreshData);
    }

    public void onServingAreaClicked() {
        navigateToScreen(ScreenEvent.HOME_SERVING_AREA, null);
    }

    @Override
    public boolean validateSearch(String locationValue) {
        // If the base check rejects the query, nothing is navigated or reset. Otherwise the
        // keyboard is hidden, the search screen opens with the query, and both the bound field and
        // the host's search view are cleared.
        if (!super.validateSearch(locationValue)) return false;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(300647710720L), locationValue);

        AppUtils.hideKeyboardForActivity(getHost().getActivity());
        navigateToScreen(ScreenEvent.HOME_SEARCH, bundle);

        searchText.set(StringDecoder.decode(352187318272L));

        getHost().clearSearchText();

        return true;
    }
    //endregion

    //region actions
    protected void onAdClicked(Ad item) {
        String link = item.getUrl();
        if (TextUtils.isEmpty(link)) return;

        // Links that start with a decoded prefix are opened directly; every other non-empty link
        // goes to the ads item screen in a bundle.
        if (link.startsWith(StringDecoder.decode(210453397504L))) {
            openLink(link);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(5476083302400L), link);
        navigateToScreen(ScreenEvent.HOME_ADS_ITEM, bundle);
    }

    protected void onSliderClicked(Banner item) {
        String link = item.getLink();
        // An empty link returns before navigating, so a banner without a link also logs no slider
        // event.
        if (TextUtils.isEmpty(link)) return;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(5476083302400L), link);
        navigateToScreen(ScreenEvent.HOME_SLIDER_ITEM, bundle);

        //log event
        logSliderEvent(item);
    }

    private void onCategoryAllClicked(View view) {
        navigateToScreen(ScreenEvent.HOME_CATEGORY_ALL, null);
    }

    private void onCategoryItemClicked(Bundle bundle) {
        navigateToScreen(ScreenEvent.HOME_CATEGORY_ITEM, bundle);
    }

    private void onBrandAllClicked(View view) {
        Bundle bundle = new Bundle();

        //only filter by category if enabled on config
        if (isFeatureEnabled(R.bool.enable_filter_brand_category)) {
            ArrayList<Category> categories = findCategoryFilters();

            if (!AppUtils.isListEmpty(categories))
                bundle.putSerializable(StringDecoder.decode(588410519552L), categories);
        }

        navigateToScreen(ScreenEvent.HOME_BRAND_ALL, bundle);
    }

    /**
     * Returns the categories of the first `CategoriesSection` in `items`, or null when none is
     * present; the caller checks the result with `isListEmpty` before putting it into the bundle.
     */
    private ArrayList<Category> findCategoryFilters() {
        for (BaseHomeSection item : items) {
            if (item instanceof CategoriesSection) {
                return ((CategoriesSection) item).getCategories();
            }
        }
        return null;
    }

    private void onBrandItemClicked(Bundle bundle) {
        navigateToScreen(ScreenEvent.HOME_BRAND_ITEM, bundle);
    }

    private void onConcernItemClicked(Bundle bundle) {
        // Concern items open the same screen event as brand items, passing through the section's
        // bundle unchanged.
        navigateToScreen(ScreenEvent.HOME_BRAND_ITEM, bundle);
    }

    private void onCollectionAllClicked(Bundle bundle) {
        navigateToScreen(ScreenEvent.HOME_COLLECTION_ALL, bundle);
    }


    /**
     * Sends the collection's name and id to the same "collection all" screen that the non-featured
     * section's "see all" opens; the view argument is not used.
     */
    private void onCollectionClicked(Collection2 item, View view) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(5360119185408L), item.getName());
        bundle.putString(StringDecoder.decode(5476083302400L), item.getId());
        navigateToScreen(ScreenEvent.HOME_COLLECTION_ALL, bundle);
    }

    private void onBlogClicked(CategoryContainer item, View view) {
        Bundle bundle = new Bundle();
        // Title and content go under two separate decoded keys to the dynamic content screen.
        bundle.putString(StringDecoder.decode(22634477649920L), item.getTitle());
        bundle.putString(StringDecoder.decode(22686017257472L), item.getContent());
        navigateToScreen(ScreenEvent.PROFILE_DYNAMIC_CONTENT, bundle);
    }

    //endregion

    //region helpers
    protected void refreshData() {
        // Loading is shown first; it is hidden again by whichever success or error callback runs
        // when the load ends.
        showPageLoading();

        loadPagedList();
    }

    private void reloadFromRefresh() {
        // The refresh flag is set before reloading so the swipe indicator stays visible until a
        // callback sets it back to false.
        refreshing.set(true);
        refreshData();
    }

    private void loadPagedList() {
        // Clearing first means the pages that `pagedCallback` appends start again from an empty
        // list.
        items.clear();

        // A new factory and LiveData are built only when there is no factory yet or its source
        // LiveData holds no data source; the config turns placeholders off, asks for 10 items on
        // the first load and uses the page size from `pagination_size`.
        if (pagingSource == null || pagingSource.getSourceLiveData().getValue() == null) {
            pagingSource = new PagedDataSourceFactory(getRepository(), this, pagedCallback);

            PagedList.Config pagedListConfig = (new PagedList.Config.Builder())
                    .setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(10)
                    .setPageSize(AppContext.getInteger(R.integer.pagination_size))
                    .build();

            // Each build adds a fresh observer bound to the lifecycle owner; this branch runs only
            // when a new factory was created, so repeated refreshes do not stack observers.
            new LivePagedListBuilder<>(pagingSource, pagedListConfig).build()
                    .observe(getLifecycleOwner(), pagedItems -> showPagedList(pagedItems));
        } else {
            // the existing source is invalidated so the paged list reloads from the start
            pagingSource.getSourceLiveData().getValue().invalidate();
        }
    }

    private void showPagedList(PagedList pagedItems) {
        pagedAdapter.submitList(pagedItems);
    }

    protected void loadHomePopup() {
        // Does nothing unless the `enable_home_popup` flag is on; a null promotion or an error
        // shows nothing.
        if (!AppContext.getBoolean(R.bool.enable_home_popup)) return;

        getRepository().getHomePopup(getLifecycleOwner(), new ResultCallback<Promotion>() {
            @Override
            public void onSuccess(Promotion promotion) {
                if (promotion != null) {
                    showDialogWithButtons(promotion.getImage(),
                            promotion.getTitle(),
                            promotion.getDescription(),
                            promotion.getButtonTitle(),
                            new AlertListener() {
                                @Override
                                public void onConfirm() {
                                    // The same decoded message is shown on confirm and on dismiss;
                                    // only confirm also opens the promotion link screen.
                                    showMessage(StringDecoder.decode(27788438405120L));
                                    Bundle bundle = new Bundle();
                                    bundle.putString(StringDecoder.decode(5476083302400L), promotion.getLink());
                                    navigateToScreen(ScreenEvent.POPUP_LINK_VIEW, bundle);
                                }

                                @Override
                                public void onDismiss() {
                                    showMessage(StringDecoder.decode(27788438405120L));
                                }
                            });
                }
            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }

    protected void loadLocation() {
        //set initial value
        District location = getRepository().getSelectedDistrict();
        if (location != null) {
            locationName.set(location.getName());

            if (location.getParentId() != 0) {
                getRepository().fetchDistricts(getLifecycleOwner(), new ResultCallback<List<District>>() {
                    @Override
                    public void onSuccess(List<District> districts) {
                        if (!AppUtils.isListEmpty(districts)) {
                            for (District area : districts) {
                                if (area.getDistrictId() == location.getParentId()) {
                                    locationName.set(location.getName() + StringDecoder.decode(704374636544L) + area.getName());
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        //do nothing
                    }
                });
            }
        }
    }

    protected void setupAdapters() {
        // `adapter5` must wrap the `items` field, not a copy, for the rebuild in `onSuccess` to
        // show up.
        adapter5 = new ItemAdapter<>(items, new SectionLayoutSelector());
        // Assigns the inherited `adapter` field a search suggestion adapter that uses the
        // suggestion item layout.
        adapter = new FilterableStringAdapter(AppContext.getContext(), R.layout.search_suggestion_item_layout);
        // Exposed for a swipe-to-refresh layout; a swipe sets `refreshing` and reloads everything.
        refreshListener = () -> reloadFromRefresh();
    }

    void setupDistrictButton() {
        // The district icon in the toolbar leads to the serving area screen through
        // `onServingAreaClicked`.
        setToolbarIcon(R.drawable.ic_districts, this::onServingAreaClicked);
    }
    //endregion

    //region log events
    private void logSliderEvent(Banner banner) {
        // Logs the banner's id and link as parameters of one named event; it runs only after a
        // successful slider navigation.
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(120259084288L), banner.getId());
        map.put(StringDecoder.decode(133143986176L), banner.getLink());
        logEventWithParams(StringDecoder.decode(154618822656L), map);
    }
    //endregion
}
