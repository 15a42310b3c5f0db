/*
 * Turns a ScreenEvent into an Intent for an activity, or into a result for the screen waiting on
 * the sender. The static blocks fill SCREENS from event to activity class name and ACTIONS from
 * nav-graph action id to activity class name. The public methods go through open, which handles
 * result events, swaps home for the tabs host in bottom-navigation mode and picks the task flags,
 * and start, which builds the Intent and launches it from a fragment or a context.
 */
package com.valnelio.retailakbase.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valnelio.retailakbase.R;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.util.ScreenEvent;

/**
 * Where each ScreenEvent goes: the activity that shows the screen the event names, opened with the
 * extras its sender put. Screens are named by class name, so that an event reaches its activity
 * as soon as that activity is built. Result events close the sender's screen with a result instead.
 * One instance per process, handed out by AppContext.getComponent().
 */
public class ActionHandler {

    /**
     * Prefix joined to every relative name below; for example VIEWS + "home.HomeActivity" is the
     * full class name handed to Intent.setClassName.
     */
    private static final String VIEWS = "com.valnelio.retailakbase.ui.view.";

    /**
     * Declared above the static block that fills it: static initialisers run in source order, so
     * moving this below the block would leave it null when screen() runs.
     */
    private static final Map<ScreenEvent, String> SCREENS = new EnumMap<>(ScreenEvent.class);

    /** Events that begin the app anew: the activity they open replaces the whole back stack. */
    private static final Set<ScreenEvent> NEW_TASK = EnumSet.of(ScreenEvent.APP_RESTART, ScreenEvent.APP_DEFAULT_VIEW,
            ScreenEvent.APP_RESTART_DEFAULT_VIEW, ScreenEvent.APP_INTRO_VIEW, ScreenEvent.APP_AUTHORIZATION,
            ScreenEvent.INIT_SERVING_AREA_SELECTOR, ScreenEvent.DEEPLINK_ITEM);

    /** Events that hand a result back to the screen that opened the sender. */
    private static final Set<ScreenEvent> RESULTS = EnumSet.of(ScreenEvent.ADDRESS_SELECT_RESULT,
            ScreenEvent.AUTHORIZATIONS_SUCCESS_RESULT, ScreenEvent.PROFILE_EDIT_SUCCESS, ScreenEvent.PROFILE_CHANGE_PASS_SUCCESS);

    static {
        // Each call maps all its listed events to one activity; an event listed twice would keep
        // the later activity, since put replaces. The result events are not mapped here, so
        // SCREENS.get returns null for them.
        screen("splash.SplashActivity", ScreenEvent.APP_RESTART);
        screen("home.HomeActivity", ScreenEvent.APP_DEFAULT_VIEW, ScreenEvent.APP_RESTART_DEFAULT_VIEW,
                ScreenEvent.BASKET_EMPTY_VIEW_CLICK, ScreenEvent.FAVOURITES_EMPTY_VIEW_CLICK);
        screen("intro.IntroActivity", ScreenEvent.APP_INTRO_VIEW);
        screen("serving_area_selector.SelectorActivity", ScreenEvent.INIT_SERVING_AREA_SELECTOR,
                ScreenEvent.HOME_SERVING_AREA, ScreenEvent.DRAWER_SERVING_AREA);
        screen("serving_area_selector.location_selector.LocationSelectorActivity", ScreenEvent.SERVING_AREA_SELECTOR);
        screen("authorization.AuthorizationActivity", ScreenEvent.APP_AUTHORIZATION, ScreenEvent.DRAWER_AUTHORIZATION,
                ScreenEvent.PROFILE_AUTHORIZATIONS, ScreenEvent.PRODUCTS_LIST_AUTHORIZATION,
                ScreenEvent.PRODUCT_DETAILS_AUTHORIZATION, ScreenEvent.AUTHORIZATIONS_SIGN_IN);
        screen("authorization.signup.SignUpActivity", ScreenEvent.AUTHORIZATIONS_SIGN_UP);
        screen("forget_password.confirmation.ForgetPasswordConfirmationActivity", ScreenEvent.FORGET_PASSWORD_CONFIRM);
        screen("product_details.ProductDetailsActivity", ScreenEvent.DEEPLINK_ITEM, ScreenEvent.PRODUCTS_ITEM);
        screen("product_details.reviews.ReviewsActivity", ScreenEvent.REVIEWS_SCREEN);
        screen("custom_item.CustomItemActivity", ScreenEvent.PRODUCT_DETAILS_PRODUCTS);
        screen("products.ProductsActivity", ScreenEvent.HOME_COLLECTION_ALL, ScreenEvent.HOME_BRAND_ITEM,
                ScreenEvent.HOME_SLIDER_ITEM, ScreenEvent.HOME_ADS_ITEM, ScreenEvent.POPUP_LINK_VIEW,
                ScreenEvent.CATEGORIES_BRAND_ITEM, ScreenEvent.CATEGORY_DETAILS_ITEM, ScreenEvent.CATEGORY_BRAND_ITEM,
                ScreenEvent.BRAND_ITEM, ScreenEvent.CATALOGUE_BRAND_ITEM, ScreenEvent.CONCERN_PRODUCTS);
        screen("categories.CategoriesActivity", ScreenEvent.HOME_CATEGORY_ALL);
        screen("category_details.CategoryDetailsActivity", ScreenEvent.HOME_CATEGORY_ITEM, ScreenEvent.CATEGORIES_ITEM,
                ScreenEvent.CATALOGUE_CATEGORY_ITEM);
        screen("brand.BrandsActivity", ScreenEvent.HOME_BRAND_ALL, ScreenEvent.CATEGORY_BRANDS);
        screen("concerns.ConcernsActivity", ScreenEvent.HOME_CONCERNS_ALL);
        screen("concerns.sub_concerns.SubConcernsActivity", ScreenEvent.CONCERN_SUB_CONCERNS);
        screen("search.SearchActivity", ScreenEvent.HOME_SEARCH, ScreenEvent.SEARCH_VIEW);
        screen("basket.BasketActivity", ScreenEvent.TOOLBAR_CART, ScreenEvent.DRAWER_ACCOUNT_BASKET, ScreenEvent.PRODUCT_DETAILS_ADDED_BASKET);
        screen("checkout.check_out_info.CheckOutActivity", ScreenEvent.BASKET_ORDER_SUMMARY);
        screen("checkout.contact_info.ContactInfoActivity", ScreenEvent.CHECK_OUT_CONTACT_INFO);
        screen("checkout.order_summary.OrderSummaryActivity", ScreenEvent.CHECK_OUT_ORDER_SUMMARY);
        screen("checkout.online_payment.OnlinePaymentActivity", ScreenEvent.ORDER_SUMMARY_ONLINE_PAYMENT);
        screen("checkout.order_success.OrderSuccessActivity", ScreenEvent.CHECK_OUT_ORDER_SUCCESS);
        // This name and the next share their last part and differ only in package, so
        // CHECK_OUT_CHANGE_ADDRESS and DRAWER_ADDRESSES open different classes.
        screen("mivelia.mivelia_address.AddressListActivity", ScreenEvent.CHECK_OUT_CHANGE_ADDRESS);
        screen("addresses.AddressListActivity", ScreenEvent.DRAWER_ADDRESSES, ScreenEvent.PROFILE_ADDRESSES);
        screen("address_details.AddressDetailsActivity", ScreenEvent.ADDRESS_NEW, ScreenEvent.ADDRESS_DETAILS);
        screen("address_details.address_location.AddressLocationActivity", ScreenEvent.ADDRESS_LOCATION);
        screen("profile.ProfileActivity", ScreenEvent.DRAWER_PROFILE);
        screen("profile.profile_info.ProfileInfoActivity", ScreenEvent.DRAWER_ACCOUNT_DETAILS, ScreenEvent.PROFILE_ACCOUNT_DETAILS);
        screen("profile.edit_profile.EditProfileActivity", ScreenEvent.PROFILE_INFO_EDIT);
        screen("profile.change_password.ChangePasswordActivity", ScreenEvent.PROFILE_INFO_CHANGE_PASSWORD);
        screen("orders.OrdersActivity", ScreenEvent.DRAWER_ORDERS, ScreenEvent.PROFILE_ORDERS);
        screen("orders.order_details.OrderDetailsActivity", ScreenEvent.ORDERS_DETAILS, ScreenEvent.ORDER_SUCCESS_DETAILS);
        screen("orders.return_products.ReturnProductsActivity", ScreenEvent.ORDERS_DETAILS_RETURN_PRODUCTS);
        screen("favourites.FavouritesActivity", ScreenEvent.DRAWER_FAVOURITES, ScreenEvent.PROFILE_FAVORITES);
        screen("recently_viewed.RecentlyViewedActivity", ScreenEvent.PROFILE_RECENTLY_VIEWED);
        screen("profile.loyalty_program.LoyaltyProgramsActivity", ScreenEvent.DRAWER_LOYALTY_PROGRAMS,
                ScreenEvent.PROFILE_LOYALTY_PROGRAMS);
        screen("web_view.WebViewActivity", ScreenEvent.DRAWER_WEBVIEW);
        screen("contact_us.ContactUsActivity", ScreenEvent.DRAWER_CONTACT_US, ScreenEvent.PROFILE_CONTACT_US);
        screen("settings.SettingsActivity", ScreenEvent.DRAWER_SETTINGS, ScreenEvent.PROFILE_SETTINGS);
        screen("pickup_branches.BranchesActivity", ScreenEvent.DRAWER_STORES, ScreenEvent.PROFILE_STORES);
        screen("dynamic_content.DynamicContentActivity", ScreenEvent.DRAWER_DYNAMIC_CONTENT, ScreenEvent.PROFILE_DYNAMIC_CONTENT);
        screen("mivelia.mivelia_list.AutoshipsActivity", ScreenEvent.PROFILE_AUTOSHIPS);
        screen("mivelia.mivelia_items.MiveliaItemsActivity", ScreenEvent.MIVELIA_ITEMS);
    }

    /**
     * The bottom-navigation graphs' actions (res/xml) whose destination a screen hosted as an activity
     * (drawer mode, no graph) opens as that destination's activity.
     */
    private static final Map<Integer, String> ACTIONS = new HashMap<>();

    static {
        // An action id not put here gives null from ACTIONS.get, and start then returns without
        // opening anything.
        ACTIONS.put(R.id.action_account_section, VIEWS + "profile.profile_section.ProfileSectionActivity");
        ACTIONS.put(R.id.action_profileSection_contactus, VIEWS + "contact_us.ContactUsActivity");
        ACTIONS.put(R.id.action_profileSection_webView, VIEWS + "web_view.WebViewActivity");
        ACTIONS.put(R.id.action_loyalty_history, VIEWS + "profile.loyalty_history.LoyaltyHistoryActivity");
    }

    private AppSettings settings;

    /**
     * Varargs so one activity can take several events; each event's value is the full class name.
     */
    private static void screen(String activity, ScreenEvent... events) {
        for (ScreenEvent event : events) {
            SCREENS.put(event, VIEWS + activity);
        }
    }

    /** The settings of the screen that asks, as its view model holds them. */
    public void applySettings(AppSettings settings) {
        this.settings = settings;
    }

    /**
     * A requestCode of -1 tells start to launch without asking for a result.
     */
    public void openScreen(HostActions navigator, Class pageClass, ScreenEvent screenEvent, Bundle bundle) {
        open(navigator, screenEvent, bundle, -1);
    }

    /**
     * A negative requestCode still gets a plain start, since start asks for a result only when
     * requestCode is 0 or more.
     */
    public void openScreenForResult(HostActions navigator, Class pageClass, ScreenEvent screenEvent, int requestCode, Bundle bundle) {
        open(navigator, screenEvent, bundle, requestCode);
    }

    /**
     * A result event closes the sender with resultCode and the extras; in a fragment the host hears
     * it for the request it was opened with. Any other event opens its screen.
     */
    public void openSection(HostActions navigator, ScreenEvent screenEvent, Class pageClass, boolean inFragment,
                            int requestCode, int resultCode, Bundle extras) {
        // Non-result events ignore requestCode and resultCode and open with -1. For example,
        // PROFILE_EDIT_SUCCESS from a screen with inFragment true reaches
        // navigator.onResultReceived, while the same event from an activity finishes it with
        // resultCode and the extras.
        if (!RESULTS.contains(screenEvent)) {
            open(navigator, screenEvent, extras, -1);
        } else if (inFragment || !(navigator instanceof Activity)) {
            navigator.onResultReceived(requestCode, resultCode, extras);
        } else {
            finishWithResult((Activity) navigator, resultCode, extras);
        }
    }

    /** A nav-graph action taken by a screen without a graph: its destination's activity, with the action's arguments. */
    public void openAction(HostActions navigator, int action, Bundle extras) {
        // Starts made this way never add the task flags and never ask for a result.
        start(navigator, ACTIONS.get(action), extras, -1, false);
    }

    private void open(HostActions navigator, ScreenEvent screenEvent, Bundle extras, int requestCode) {
        // A result event from an activity finishes it with RESULT_OK whatever the requestCode.
        // From a fragment it falls through, SCREENS has no entry for it, and start does nothing.
        if (RESULTS.contains(screenEvent) && navigator instanceof Activity) {
            finishWithResult((Activity) navigator, Activity.RESULT_OK, extras);
            return;
        }
        String activity = SCREENS.get(screenEvent);
        // In bottom-navigation mode home is the tabs' host, which holds the fragment copies of the screens.
        if (activity != null && activity.equals(VIEWS + "home.HomeActivity") && AppSettings.isFeatureOn(AppSettingKey.APP_IS_BOTTOM_NAV)) {
            // For example, APP_DEFAULT_VIEW with bottom navigation on starts
            // home.HomeTabsActivity, still with the new-task flags, since those depend on the
            // event and not on the activity.
            activity = VIEWS + "home.HomeTabsActivity";
        }
        start(navigator, activity, extras, requestCode, NEW_TASK.contains(screenEvent));
    }

    private static void start(HostActions navigator, String activity, Bundle extras, int requestCode, boolean newTask) {
        // requireContext throws if the fragment is not attached; any other navigator must itself
        // be a Context.
        Context context = navigator instanceof Fragment ? ((Fragment) navigator).requireContext() : (Context) navigator;
        if (activity == null || context == null) {
            return;
        }
        // The class is named by string, so nothing links to the activity at compile time; a name
        // with no declared activity fails only when the Intent is started.
        Intent intent = new Intent().setClassName(context.getPackageName(), activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (newTask) {
            // CLEAR_TASK works only together with NEW_TASK; the pair ends every activity in the
            // task before the new one starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (navigator instanceof Fragment) {
            // Starting through the fragment routes the result to the fragment's onActivityResult
            // rather than to its host activity's.
            if (requestCode >= 0) {
                ((Fragment) navigator).startActivityForResult(intent, requestCode);
            } else {
                ((Fragment) navigator).startActivity(intent);
            }
        } else if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Reached for a plain start, and also when a result was asked for but the context is
            // not an Activity; in that case no result comes back.
            context.startActivity(intent);
        }
    }

    private static void finishWithResult(Activity activity, int resultCode, Bundle extras) {
        // The Intent is set even without extras, so the waiting screen's result data is never
        // null.
        Intent data = new Intent();
        if (extras != null) {
            data.putExtras(extras);
        }
        activity.setResult(resultCode, data);
        // finish closes the sender, and the waiting screen gets resultCode and data through its
        // activity-result callback.
        activity.finish();
    }
}
