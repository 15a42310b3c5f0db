/*
 * View model for a screen that rebuilds a list of home sections from content blocks and also shows
 * loyalty points and an order-success action. Setup in getBackgroundRes first starts observing
 * blocks from the repository, with this object as the callback. It then fills the points fields
 * from a resource and from a checkout result in the arguments. Each onSuccess clears the shared
 * items list, adds one section per recognised block type and notifies adapter12, which wraps that
 * same list. Section callbacks route back here to navigate to screens or to refresh the adapter.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.ContentBlock;
import com.valnelio.retailakbase.data.model.HomeSectionType;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.codec.StringDecoder;
import app.home2.BaseHomeSection;
import app.home2.BrandsSection;
import app.home2.CategoriesSection;
import app.home2.CollectionsSection;
import app.home2.EmbeddedHtmlSection;
import app.home2.HomeAdsSection;
import app.order.model.CheckoutResult;
import app.order.model.Order;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ScreenEvent;

import home.model.Ad;
import home.model.Brand;
import home.model.Category;
import home.model.Collection2;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends BaseViewModel<Object> implements ResultCallback<List<ContentBlock>> {

    /**
     * Starting fraction until getBackgroundRes parses the resource value. It stays at 0.13 if
     * parsing fails.
     */
    public ObservableFloat pointsProgress = new ObservableFloat(0.13f);
    public ObservableBoolean showPoints = new ObservableBoolean(false);
    public ObservableBoolean loading7 = new ObservableBoolean(false);
    public ObservableBoolean hasOrder = new ObservableBoolean(false);
    public ObservableField<String> pointsText = new ObservableField<>(StringDecoder.decode(9401683410944L));
    public ArrayList<BaseHomeSection> items = new ArrayList<>();
    /**
     * adapter12 wraps this exact list object, so sections added to or cleared from items appear
     * after notifyDataSetChanged without handing the adapter a new list.
     */
    public ItemAdapter<BaseHomeSection> adapter12 = new ItemAdapter<>(items, null);

    public HomeViewModel(Class clazz) {
        super(clazz);
    }

    /**
     * Calling this restarts the default view through clearStack before it returns false, so it has
     * a navigation side effect.
     */
    @Override public boolean isEnabled() {
        clearStack();
        return false;
    }

    @Override public void getBackgroundRes() {
        // Observation starts before the base setup runs. The repository reports to this object's
        // onSuccess and onError.
        observeData();
        super.getBackgroundRes();

        // The resource text is parsed as a float, e.g. "0.5" sets the progress to 0.5. Text that
        // is not a number is logged and the 0.13 default stays.
        String points = AppUtils.getFormattedString(R.string.dim_order_success_image_width_percent);

        try {
            pointsProgress.set(Float.parseFloat(points));
        } catch (Exception e) {
            Logger.getInstance().log(StringDecoder.decode(9405978378240L), e.getMessage());
        }

        // A missing key gives null, which the checks below handle. Otherwise the stored value is
        // cast to CheckoutResult.
        CheckoutResult oldPoints = (CheckoutResult) getArguments2().getSerializable(StringDecoder.decode(13426067767296L));

        // hasOrder follows the repository's loyalty program flag, not whether an order was passed.
        hasOrder.set(getRepository().isLoyaltyProgramEnabled());
        // Earned points are shown only when a checkout result exists and its earned points are
        // above zero. For example, 40 earned of a 100 target formats you_earned_points with 40 and
        // 100. Otherwise a fixed decoded text is used.
        pointsText.set(oldPoints != null && oldPoints.getEarnedPoints() > 0 ?
                AppUtils.getFormattedString(R.string.you_earned_points, oldPoints.getEarnedPoints(), oldPoints.getTargetPoints())
                : StringDecoder.decode(9539122364416L));

        // The points area shows when the other argument key is present, or when a checkout result
        // was passed, even one with zero points.
        showPoints.set(getArguments2().containsKey(StringDecoder.decode(9543417331712L)) || oldPoints != null);
    }

    private void observeData() {
        // showPageLoading here is paired with stopLoading at the start of onSuccess.
        showPageLoading();
        getRepository().observeVouchers(getLifecycleOwner(), this);
    }

    /**
     * The section list is rebuilt from scratch on each delivery, so repeated emissions replace the
     * sections rather than append to them.
     */
    @Override public void onSuccess(List<ContentBlock> data) {
        stopLoading();
        loading7.set(false);

        items.clear();

        // Null or empty data leaves the list empty. The adapter is still notified below, so the
        // screen clears.
        if (!AppUtils.isListEmpty(data)) {
            for (ContentBlock block : data) {
                // Blocks without a value are skipped. Blocks whose type matches none of the
                // branches below add nothing.
                if (!block.hasValue()) continue;

                HomeSectionType sectionType = block.getSectionType();

                if (sectionType == HomeSectionType.ads) {
                    // Ads sections get their list of Ad values and null in the slot after it.
                    items.add(new HomeAdsSection(block.getId(), block.getValueAsList(Ad.class), null, getConfig()));
                } else if (sectionType == HomeSectionType.embeddedHtml) {
                    items.add(new EmbeddedHtmlSection(block.getId(), block.getValueAs(String.class), getConfig()));
                } else if (sectionType == HomeSectionType.categories) {
                    // Categories and brands sections get three callbacks: open one item with a
                    // bundle, open the full list from a view click, and refresh the shared
                    // adapter. They also receive the repository, lifecycle owner, config and theme
                    // manager.
                    items.add(new CategoriesSection(block.getId(), block.getValueAsList(Category.class),
                            this::openCategoryItem,
                            this::openAllCategories,
                            this::refreshCategories,
                            getRepository(), getLifecycleOwner(), getConfig(), themeManager
                    ));
                } else if (sectionType == HomeSectionType.brands) {
                    items.add(new BrandsSection(block.getId(), block.getValueAsList(Brand.class),
                            this::openBrandItem,
                            this::openAllBrands,
                            this::refreshBrands,
                            getRepository(), getLifecycleOwner(), getConfig(), themeManager));
                } else if (sectionType == HomeSectionType.collection) {
                    // The collection section takes a single Collection2 value rather than a list,
                    // plus the page class, action handler and navigator.
                    items.add(new CollectionsSection(getPageClass(), getActionHandler(), getNavigator(), getRepository(),
                            getLifecycleOwner(), block.getId(), block.getValueAs(Collection2.class),
                            this::refreshCollections,
                            this::openAllCollections, getConfig(), themeManager));
                }
            }
        }

        adapter12.notifyDataSetChanged();
    }

    private void openCategoryItem(Bundle data) {
        navigateToScreen(ScreenEvent.HOME_CATEGORY_ITEM, data);
    }

    private void openAllCategories(View ignored) {
        navigateToScreen(ScreenEvent.HOME_CATEGORY_ALL, null);
    }

    /**
     * Each refresh callback redraws the whole list through adapter12 rather than only the calling
     * section.
     */
    private void refreshCategories() {
        adapter12.notifyDataSetChanged();
    }

    private void openBrandItem(Bundle data) {
        navigateToScreen(ScreenEvent.HOME_BRAND_ITEM, data);
    }

    private void openAllBrands(View ignored) {
        navigateToScreen(ScreenEvent.HOME_BRAND_ALL, null);
    }

    private void refreshBrands() {
        adapter12.notifyDataSetChanged();
    }

    private void refreshCollections() {
        adapter12.notifyDataSetChanged();
    }

    private void openAllCollections(Bundle data) {
        navigateToScreen(ScreenEvent.HOME_COLLECTION_ALL, data);
    }

    @Override public void onError(ApiError apiError) {
        showToast(apiError.getMessage());
    }

    /**
     * When the order-details flag is off, this restarts to the default view and never builds the
     * bundle.
     */
    public void onOrderSuccessClicked() {
        // Only go back to home if details are disabled
        if (!isFeatureEnabled(R.bool.enable_success_order_details)) {
            navigateToScreen(ScreenEvent.APP_RESTART_DEFAULT_VIEW, null);
            return;
        }

        Bundle bundle = new Bundle();
        // An Order argument takes priority. Its id goes under the same key that a CheckoutResult's
        // order id would use.
        Order oldOrder = (Order) getArguments2().getSerializable(StringDecoder.decode(13400297963520L));

        if (oldOrder != null) {
            bundle.putInt(StringDecoder.decode(9594956939264L), oldOrder.getOrderId());
        } else {
            CheckoutResult oldPoints = (CheckoutResult) getArguments2().getSerializable(StringDecoder.decode(13426067767296L));

            if (oldPoints != null) {
                bundle.putInt(StringDecoder.decode(9594956939264L), oldPoints.getOrderId());
            }
        }

        // Details open even when neither argument exists, with an empty bundle.
        navigateToScreen(ScreenEvent.ORDER_SUCCESS_DETAILS, bundle);
    }

    /**
     * Restarting to the default view is how this screen clears its back stack. isEnabled and
     * similar callers rely on that.
     */
    @Override public void clearStack() {
        navigateToScreen(ScreenEvent.APP_RESTART_DEFAULT_VIEW, null);
    }
}
