/*
 * Answers feature flags, layout styles and theme colors for the app. When the boolean resource
 * isDynamicSettingApp is on, it prefers values from the user session config held by AppPrefs;
 * otherwise it uses Android resources or fixed constants. The static getters (isFeatureOn,
 * getStyleInt, getStyleString) read the session from AppPrefs on every call and store its screens
 * section in the shared static styleConfig. The instance getters on the singleton (checkFeature,
 * getThemeColor, getThemeString) read the appConfig snapshot taken when the singleton was built,
 * which only setAppConfig replaces. Color strings go through Color.parseColor, and when parsing
 * fails the code falls back to a resource color.
 */
package app.settings2;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.config.AppConfig;
import app.config.AppConfig2;
import app.repository.AppPrefs;
import app.util.AppUtils;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

/**
 * One instance exists for the whole process through getInstance. The static and instance getters
 * overlap on many keys but can give different answers, because they read the session config from
 * different sources.
 */
public class AppSettings {
    /**
     * Holds the screens section most recently fetched by a static getter. isFeatureOn, getStyleInt
     * and getStyleString each overwrite it before they switch, so its value reflects only the last
     * such call. The instance getters declare a local with the same name, which shadows this field
     * and leaves it untouched.
     */
    static AppConfig2 styleConfig;
    /**
     * Static initializers run in textual order, so this constructor runs while dynamicEnabled
     * still holds its default false. The instance initializer for appConfig reads the session at
     * that moment, during class loading.
     */
    private static final AppSettings instance = new AppSettings();
    /**
     * Read once from a resource when the class loads and never reassigned. Nearly every dynamic
     * branch tests it first, so when it is false only resource values and hard-coded constants
     * come back.
     */
    static boolean dynamicEnabled = getBoolRes(R.bool.isDynamicSettingApp);
    /**
     * Snapshot of the session at construction, which may be null if no session existed yet. It
     * does not follow later changes in AppPrefs; only setAppConfig replaces it.
     */
    private AppConfig appConfig = AppPrefs.getInstance().getUserSession();

    /**
     * Reads the session afresh on each call, up to three times. It returns null when there is no
     * session or the session has no features. getThemeString relies on it for its text and page
     * colors, so those keys follow the live session rather than the appConfig snapshot.
     */
    public static AppConfig.ThemeConfig getThemeConfig() {
        if (AppPrefs.getInstance().getUserSession() != null && AppPrefs.getInstance().getUserSession().getFeatures() != null) {
            return AppPrefs.getInstance().getUserSession().getFeatures().getTheme();
        }
        return null;
    }

    /**
     * Returns the screens section of the live session, or null when the session or its features
     * are missing. Every static getter that switches on a key stores this result in styleConfig
     * first.
     */
    private static AppConfig2 getStyleConfig() {
        if (getAppConfig() != null && getAppConfig().getFeatures() != null) {
            return getAppConfig().getFeatures().getScreens();
        }
        return null;
    }

    /**
     * Does a fresh AppPrefs lookup on every call, unlike the appConfig field, so the static
     * getters see session changes right away.
     */
    private static AppConfig getAppConfig() {
        return AppPrefs.getInstance().getUserSession();
    }

    /**
     * Also runs during class initialization to set dynamicEnabled, so the first touch of
     * AppSettings already triggers a resource lookup through AppContext.
     */
    public static boolean getBoolRes(int id) {
        return AppContext.getBoolean(id);
    }

    public static AppSettings getInstance() {
        return instance;
    }


    /**
     * Returns a boxed Integer, which the orientation branches return directly as their fallback.
     */
    private static Integer getIntRes(int id) {
        return AppContext.getInteger(id);
    }

    private static String getStringRes(int id) {
        return AppContext.getStringResource(id);
    }

    //--------------------------Begin Value Type Getter ----------------------------------------------//

    public static Boolean isDynamicEnabled() {
        // The boxed form of the same flag. The string getters call this or read the field
        // directly, and both give the same value.
        return dynamicEnabled;
    }

    /**
     * Only two keys get an answer here; every other key, including many that checkFeature handles,
     * returns false. Each call rereads the session through getAppConfig.
     */
    public static boolean isFeatureOn(@Nullable AppSettingKey key) {
        if (key == null) {
            return false;
        }
        // Stores the live screens section in the shared field, although neither branch below reads
        // it.
        styleConfig = getStyleConfig();
        if (key == AppSettingKey.APP_IS_BOTTOM_NAV) {
            // The dynamic path needs a non-empty features id on top of the usual checks. For
            // example, dynamic on with features present but an empty id skips the mode switch and
            // returns the is_bottom_nav resource.
            if (dynamicEnabled && getAppConfig() != null && getAppConfig().getFeatures() != null && !TextUtils.isEmpty(getAppConfig().getFeatures().getId())) {
                // In Java a switch on a null enum value throws NullPointerException, so the
                // bottom-nav mode must be set whenever the features id is non-empty.
                switch (getAppConfig().getFeatures().getBottomNavMode()) {
                    case DRAWER_NAV:
                        return false;
                    case NO_NAV:
                        return false;
                    case BOTTOM_NAV:
                        return true;
                    // Covers any other mode constant by deferring to the resource, the same result
                    // as the non-dynamic path.
                    default:
                        return getBoolRes(R.bool.is_bottom_nav);
                }
            }
            return getBoolRes(R.bool.is_bottom_nav);
        }
        // Unlike the bottom-nav branch, this one needs no features id; any features object present
        // under dynamic mode decides the answer.
        if (key == AppSettingKey.ENABLE_GOOGLE_LOGIN) {
            if (dynamicEnabled && getAppConfig() != null && getAppConfig().getFeatures() != null) {
                return getAppConfig().getFeatures().isEnableGoogleLogin();
            }
            return getBoolRes(R.bool.enable_google_login);
        }
        // Any key not matched above gives false, with no resource lookup.
        return false;

    }

    /**
     * Returns a boxed Integer. It is null for a null key or any key the switch does not list, so
     * callers must check before unboxing.
     */
    public static Integer getStyleInt(@Nullable AppSettingKey key) {
        if (key == null) {
            return null;
        }
        // Refreshes the shared screens section so the orientation cases below see the current
        // session.
        styleConfig = getStyleConfig();
        switch (key) {
            // A fixed value, whatever the config or the dynamic flag says.
            case CATEGORY_BRANDS_ORIENTATION:
                return 2;
            case APP_INTRO_STEPS_NUMBER:
                return getIntRes(R.integer.app_Intro_steps);
            case HOME_CATEGORIES_ORIENTATION_TYPE:
                // The resource fallback applies only when dynamic mode is off, the screens section
                // is missing, or its home part is missing. A present home part's value is returned
                // as it stands. The next four orientation keys follow the same pattern on their
                // own screen parts.
                return dynamicEnabled && styleConfig != null && styleConfig.getHomeScreen() != null ? styleConfig.getHomeScreen().getCategoriesList() : getIntRes(R.integer.home_categories_orientation);
            case HOME_BRANDS_ORIENTATION_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getHomeScreen() != null ? styleConfig.getHomeScreen().getBrandsList() : getIntRes(R.integer.home_brands_orientation);
            case CATEGORIES_ORIENTATION_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getCategoriesScreen() != null ? styleConfig.getCategoriesScreen().getCategoriesList() : getIntRes(R.integer.categories_screen_orientation);
            case BRANDS_ORIENTATION_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getBrandsScreen() != null ? styleConfig.getBrandsScreen().getBrandsList() : getIntRes(R.integer.brands_screen_orientation);
            case PRODUCTS_ORIENTATION_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getProductsScreen() != null ? styleConfig.getProductsScreen().getProductsList() : getIntRes(R.integer.product_list_orientation);
            // Each color case follows one pattern: the config string must be non-empty before
            // parsing. Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB; for example
            // "#FF0000" gives 0xFFFF0000, which is -65536 as an int. Any string it rejects throws
            // IllegalArgumentException, which is caught and mapped to the resource color.
            case MAIN_BACKGROUND_COLOR://baseLayoutFramBGColor
                if (dynamicEnabled && getAppConfig() != null && getAppConfig().getFeatures() != null && getAppConfig().getFeatures().getTheme() != null && !TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getMainBackgroundColor())) {
                    try {
                        return Color.parseColor(getAppConfig().getFeatures().getTheme().getMainBackgroundColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.baseLayoutFramBGColor);
                    }
                }
                return AppUtils.getColorById(R.color.baseLayoutFramBGColor);
            case APP_PRIMARY_COLOR:
                if (dynamicEnabled && getAppConfig() != null && getAppConfig().getFeatures() != null && getAppConfig().getFeatures().getTheme() != null && !TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getPrimaryColor())) {
                    try {
                        return Color.parseColor(getAppConfig().getFeatures().getTheme().getPrimaryColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorPrimary);
                    }
                }
                return AppUtils.getColorById(R.color.colorPrimary);
            case ACCENT_COLOR:
                if (dynamicEnabled && getAppConfig() != null && getAppConfig().getFeatures() != null && getAppConfig().getFeatures().getTheme() != null && !TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getAccentColor())) {
                    try {
                        return Color.parseColor(getAppConfig().getFeatures().getTheme().getAccentColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorAccent);
                    }
                }
                return AppUtils.getColorById(R.color.colorAccent);
            // Returns 0, fully transparent black, instead of a resource color both when no
            // secondary color is set and when parsing fails, so callers cannot tell the two cases
            // apart.
            case SECONDARY_COLOR:
                if (dynamicEnabled && getAppConfig() != null && getAppConfig().getFeatures() != null && getAppConfig().getFeatures().getTheme() != null && !TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getSecondaryColor())) {
                    try {
                        return Color.parseColor(getAppConfig().getFeatures().getTheme().getSecondaryColor());
                    } catch (IllegalArgumentException e) {
                        return 0;
                    }
                }
                return 0;
            // The outer check does not require a non-empty toolbar string. An empty or missing
            // string returns the resource from inside the try, and only a string that fails to
            // parse reaches the catch.
            case APP_TOOLBAR_COLOR:

                if (dynamicEnabled && getAppConfig() != null && getAppConfig().getFeatures() != null && getAppConfig().getFeatures().getTheme() != null) {
                    try {
                        if (!TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getToolbarColor())) {
                            return Color.parseColor(getAppConfig().getFeatures().getTheme().getToolbarColor());
                        }
                        return AppUtils.getColorById(R.color.toolbarBGColor);
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.toolbarBGColor);
                    }
                }
                return AppUtils.getColorById(R.color.toolbarBGColor);
            // The gate tests the primary color, not the active color. Inside, the active color
            // wins when it is set, and otherwise the primary color is used. For example, primary
            // "#112233" with an empty active color parses "#112233". An empty primary color sends
            // even a set active color to the resource.
            case BOTTOM_NAV_ACTIVE_COLOR:
                if (dynamicEnabled && getAppConfig() != null && getAppConfig().getFeatures() != null && getAppConfig().getFeatures().getTheme() != null && !TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getPrimaryColor())) {
                    try {
                        return Color.parseColor(!TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getBottomNavActiveColor()) ? getAppConfig().getFeatures().getTheme().getBottomNavActiveColor() : getAppConfig().getFeatures().getTheme().getPrimaryColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorNavPrimary);
                    }
                }
                return AppUtils.getColorById(R.color.colorNavPrimary);
            // Gated on its own inactive color string, with no fallback to the primary color.
            case BOTTOM_NAV_INACTIVE_COLOR:
                if (dynamicEnabled && getAppConfig() != null && getAppConfig().getFeatures() != null && getAppConfig().getFeatures().getTheme() != null && !TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getBottomNavInactiveColor())) {
                    try {
                        return Color.parseColor(getAppConfig().getFeatures().getTheme().getBottomNavInactiveColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorNavAccent);
                    }
                }
                return AppUtils.getColorById(R.color.colorNavAccent);
            // Same gate and fallback order as the active bottom-nav color: the button active color
            // if set, otherwise the primary color. Both paths are gated on a non-empty primary
            // color.
            case BUTTON_ACTIVE_COLOR:
                if (dynamicEnabled && getAppConfig() != null && getAppConfig().getFeatures() != null && getAppConfig().getFeatures().getTheme() != null && !TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getPrimaryColor())) {
                    try {
                        return Color.parseColor(!TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getButtonActiveColor()) ? getAppConfig().getFeatures().getTheme().getButtonActiveColor() : getAppConfig().getFeatures().getTheme().getPrimaryColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorBtnBgNormal);
                    }
                }
                return AppUtils.getColorById(R.color.colorBtnBgNormal);
            // The button inactive color falls back to the primary color, not to a separate
            // disabled shade, whenever the primary color is set.
            case BUTTON_INACTIVE_COLOR:
                if (dynamicEnabled && getAppConfig() != null && getAppConfig().getFeatures() != null && getAppConfig().getFeatures().getTheme() != null && !TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getPrimaryColor())) {
                    try {
                        return Color.parseColor(!TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getButtonInactiveColor()) ? getAppConfig().getFeatures().getTheme().getButtonInactiveColor() : getAppConfig().getFeatures().getTheme().getPrimaryColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorBtnBgDisabled);
                    }
                }
                return AppUtils.getColorById(R.color.colorBtnBgDisabled);
            // The badge takes the primary color itself; there is no badge-specific config string.
            case BADGE_BACKGROUND_COLOR:
                if (dynamicEnabled && getAppConfig() != null && getAppConfig().getFeatures() != null && getAppConfig().getFeatures().getTheme() != null && !TextUtils.isEmpty(getAppConfig().getFeatures().getTheme().getPrimaryColor())) {
                    try {
                        return Color.parseColor(getAppConfig().getFeatures().getTheme().getPrimaryColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.badgeBgColor);
                    }
                }
                return AppUtils.getColorById(R.color.badgeBgColor);
            // Keys not listed here give null, such as APP_DRAWER_BG_COLOR,
            // BASE_LAYOUT_COLOR_MAIN_CONTAINER and INPUT_TEXT_BORDER_COLOR, which only getThemeColor
            // answers. Check for null before unboxing to int.
            default:
                return null;
        }

    }

    /**
     * Returns "" for a null key, for unlisted keys, and when dynamic mode is off or a section is
     * missing. A present section returns its getter's value as it stands, which is not checked for
     * null or empty.
     */
    public static String getStyleString(@Nullable AppSettingKey key) {
        if (key == null) {
            return "";
        }
        styleConfig = getStyleConfig();
        switch (key) {
            // Goes through isDynamicEnabled(), which boxes the same static flag that the later
            // cases read directly, so both forms behave alike.
            case APP_THEME:
                return isDynamicEnabled() && styleConfig != null && styleConfig.getGeneralScreen() != null ? styleConfig.getGeneralScreen().getThemeKey() : "";
            case APP_BUTTON_STYLE:
                return isDynamicEnabled() && styleConfig != null && styleConfig.getGeneralScreen() != null ? styleConfig.getGeneralScreen().getButtons() : "";
            case APP_INPUT_TEXT_STYLE:
                return isDynamicEnabled() && styleConfig != null && styleConfig.getGeneralScreen() != null ? styleConfig.getGeneralScreen().getInputField() : "";

            case HOME_SLIDER_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getHomeScreen() != null ? styleConfig.getHomeScreen().getSlider() : "";
            case HOME_CATEGORIES_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getHomeScreen() != null ? styleConfig.getHomeScreen().getCategories() : "";
            case HOME_BRANDS_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getHomeScreen() != null ? styleConfig.getHomeScreen().getBrands() : "";

            case HOME_COLLECTIONS_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getHomeScreen() != null ? styleConfig.getHomeScreen().getCollectionProduct() : "";

            // This key is answered only here; getThemeString has no case for it and returns "".
            case CATEGORIES_SCREEN_STYLE:
                return dynamicEnabled && styleConfig != null && styleConfig.getCategoriesScreen() != null ? styleConfig.getCategoriesScreen().getCategoriesScreen() : "";
            case CATEGORIES_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getCategoriesScreen() != null ? styleConfig.getCategoriesScreen().getCategoriesScreenCategory() : "";
            case BRANDS_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getBrandsScreen() != null ? styleConfig.getBrandsScreen().getBrandsScreenCategory() : "";
            case PRODUCTS_SCREEN_STYLE:
                return dynamicEnabled && styleConfig != null && styleConfig.getProductsScreen() != null ? styleConfig.getProductsScreen().getProductsScreen() : "";
            case PRODUCTS_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getProductsScreen() != null ? styleConfig.getProductsScreen().getProductsScreenProduct() : "";

            case PRODUCT_DETAILS_SCREEN_STYLE:
                return dynamicEnabled && styleConfig != null && styleConfig.getProductDetailsScreen() != null ? styleConfig.getProductDetailsScreen().getProductDetailsScreen() : "";
            default:
                return "";
        }
    }

    //--------------------------End Value Type Getter ----------------------------------------------//
    public boolean checkFeature(@Nullable AppSettingKey key) {
        // Instance counterpart of isFeatureOn that covers many more flags. Its dynamic branches
        // read the appConfig snapshot, not the live session, so a session change is invisible
        // until setAppConfig runs. A null key gives false.
        if (key == null) {
            return false;
        }
        switch (key) {
            // Returns the class-load resource flag itself, with no further check.
            case SCREENS_DYNAMIC_LAYOUTS:
                return dynamicEnabled;
            // Pattern shared by several cases: under dynamic mode with features present, the
            // config's own boolean decides; otherwise the matching resource does.
            case APP_REQUIRES_LOGIN:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null) {
                    return appConfig.getFeatures().isAppRequiresLogin();
                }
                return getBoolRes(R.bool.app_requires_login);
            case ENABLE_FACEBOOK_LOGIN:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null) {
                    return appConfig.getFeatures().isEnableFacebookLogin();
                }
                return getBoolRes(R.bool.enable_facebook_login);
            case ENABLE_GUEST_USER:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null) {
                    return appConfig.getFeatures().isEnableGuestUser();
                }
                return getBoolRes(R.bool.enable_guest_user);
            case ENABLE_GOOGLE_LOGIN:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null) {
                    return appConfig.getFeatures().isEnableGoogleLogin();
                }
                return getBoolRes(R.bool.enable_google_login);
            // Decided by the general screen's theme key, not by the bottom-nav mode that
            // isFeatureOn uses, so the two methods can disagree for the same session. A theme key
            // such as "07" gives true.
            case APP_IS_BOTTOM_NAV:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null &&
                        appConfig.getFeatures().getScreens() != null &&
                        appConfig.getFeatures().getScreens().getGeneralScreen() != null &&
                        !TextUtils.isEmpty(appConfig.getFeatures().getScreens().getGeneralScreen().getThemeKey())) {
                    // themes "12" and "25" come without bottom navigation
                    switch (appConfig.getFeatures().getScreens().getGeneralScreen().getThemeKey()) {
                        case "12":
                        case "25":
                            return false;
                        default:
                            return true;
                    }
                }
                // With dynamic mode off or no theme key, the answer is a fixed true, and no
                // resource is consulted.
                return true;
            // These profile and order flags come only from resources; the session config has no
            // say in them.
            case PROFILE_ENABLE_RECENTLY_VIEW:
                return getBoolRes(R.bool.enable_recently_view);
            case PROFILE_ENABLE_FAVORITE_IN_PROFILE:
                return getBoolRes(R.bool.enable_fav_in_profile);
            case PROFILE_ENABLE_AUTO_SHIP:
                return getBoolRes(R.bool.enable_auto_ship);
            case PROFILE_ENABLE_BRANCHES:
                return getBoolRes(R.bool.enable_branches);
            case PROFILE_ENABLE_HELP:
                return getBoolRes(R.bool.enable_help);
            case PROFILE_ENABLE_CONTACT_US:
                return getBoolRes(R.bool.enable_contact_us);
            case PROFILE_ENABLE_SHARE_APP:
                return getBoolRes(R.bool.enable_share_app);
            case ENABLE_ORDER_DELIVERY_TIME_COUNT_DOWN:
                return getBoolRes(R.bool.enable_delivery_time_countdown);
            case ENABLE_ORDER_DELIVERY_TIME:
                return getBoolRes(R.bool.enable_delivery_time);
            case ORDER_ENABLE_REORDER:
                return getBoolRes(R.bool.enable_reorder);
            case ORDER_ENABLE_CANCEL_ORDER:
                // Cancel-order is one of the few order flags that the session config can override
                // under dynamic mode.
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null) {
                    return appConfig.getFeatures().isEnableCancelOrder();
                }
                return getBoolRes(R.bool.enable_cancel_order);
            // True only when dynamic mode is off and the resource is true; dynamic mode always
            // forces false here.
            case ENABLE_TIME_SECTION_RANG_NAMING:
                return !dynamicEnabled && getBoolRes(R.bool.enable_time_section_range);
            case ENABLE_ORDER_TIME_ZONE_FORMAT:
                // The reverse of the previous case: true only when dynamic mode is on and the
                // resource is true. With dynamic mode off, the resource is not even read.
                return dynamicEnabled && getBoolRes(R.bool.enable_default_timezone);
            case ENABLE_INTRO_SCREEN:
                return getBoolRes(R.bool.enable_App_Intro);
            case ENABLE_COUNTRY_SELECTION:
                return getBoolRes(R.bool.enable_country_selection);
            case ENABLE_PRODUCTS_FILTER_SORT:
                return getBoolRes(R.bool.enable_products_sort_filter);
            case ENABLE_PRODUCT_DETAILS_TABS:
                return getBoolRes(R.bool.enable_product_details_tabs);
            case ENABLE_PRODUCT_INFO_TABLE:
                return getBoolRes(R.bool.enable_product_info_table);
            case ENABLE_PRODUCT_REVIEWS:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null) {
                    return appConfig.getFeatures().isEnableProductReviews();
                }
                return getBoolRes(R.bool.enable_product_reviews);
            // Both product-list flags are fixed to true with no config or resource lookup.
            case ENABLE_SIMILAR_PRODUCTS:
                return true;
            case ENABLE_RELATED_PRODUCTS:
                return true;
            case ENABLE_PRODUCTS_TOOLBAR_TITLE:
                return getBoolRes(R.bool.enable_products_toolbar_title);
            case PRODUCT_DEFAULT_ITEM_SELECT:
                return getBoolRes(R.bool.default_item_select);
            // Any key not listed, including the color and style keys, gives false.
            default:
                return false;
        }
    }

    /**
     * Instance color getter that covers every color case of getStyleInt and adds drawer, base
     * layout, custom background and input border colors. It reads the appConfig snapshot. It
     * returns null for a null key or an unlisted key.
     */
    public Integer getThemeColor(@Nullable AppSettingKey key) {
        if (key == null) {
            return null;
        }
        // A local that shadows the static styleConfig field, so this method neither reads nor
        // updates the shared field. It is built from the snapshot and is null when the snapshot or
        // its features are missing.
        AppConfig2 styleConfig = appConfig != null && appConfig.getFeatures() != null ? appConfig.getFeatures().getScreens() : null;

        switch (key) {
            case CATEGORY_BRANDS_ORIENTATION:
                return 2;
            case APP_INTRO_STEPS_NUMBER:
                return getIntRes(R.integer.app_Intro_steps);
            case HOME_CATEGORIES_ORIENTATION_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getHomeScreen() != null ? styleConfig.getHomeScreen().getCategoriesList() : getIntRes(R.integer.home_categories_orientation);
            case HOME_BRANDS_ORIENTATION_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getHomeScreen() != null ? styleConfig.getHomeScreen().getBrandsList() : getIntRes(R.integer.home_brands_orientation);
            case CATEGORIES_ORIENTATION_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getCategoriesScreen() != null ? styleConfig.getCategoriesScreen().getCategoriesList() : getIntRes(R.integer.categories_screen_orientation);
            case BRANDS_ORIENTATION_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getBrandsScreen() != null ? styleConfig.getBrandsScreen().getBrandsList() : getIntRes(R.integer.brands_screen_orientation);
            case PRODUCTS_ORIENTATION_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getProductsScreen() != null ? styleConfig.getProductsScreen().getProductsList() : getIntRes(R.integer.product_list_orientation);
            case APP_PRIMARY_COLOR:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null && !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getPrimaryColor())) {
                    try {
                        return Color.parseColor(appConfig.getFeatures().getTheme().getPrimaryColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorPrimary);
                    }
                }
                return AppUtils.getColorById(R.color.colorPrimary);
            // The emptiness check sits inside the try here, so an empty toolbar string returns the
            // resource directly, and only a string that fails to parse goes through the catch.
            case APP_TOOLBAR_COLOR:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null) {
                    try {
                        return !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getToolbarColor()) ?
                                Color.parseColor(appConfig.getFeatures().getTheme().getToolbarColor()) :
                                AppUtils.getColorById(R.color.toolbarBGColor);
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.toolbarBGColor);
                    }
                }
                return AppUtils.getColorById(R.color.toolbarBGColor);
            // Same rule as in getStyleInt: gated on a non-empty primary color, which stands in
            // when the active color is empty.
            case BOTTOM_NAV_ACTIVE_COLOR:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null &&
                        !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getPrimaryColor())) {
                    try {
                        return Color.parseColor(!TextUtils.isEmpty(appConfig.getFeatures().getTheme().getBottomNavActiveColor()) ? appConfig.getFeatures().getTheme().getBottomNavActiveColor() : appConfig.getFeatures().getTheme().getPrimaryColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorNavPrimary);
                    }
                }
                return AppUtils.getColorById(R.color.colorNavPrimary);
            case BOTTOM_NAV_INACTIVE_COLOR:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null && !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getBottomNavInactiveColor())) {
                    try {
                        return Color.parseColor(appConfig.getFeatures().getTheme().getBottomNavInactiveColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorNavAccent);
                    }
                }
                return AppUtils.getColorById(R.color.colorNavAccent);
            case BUTTON_ACTIVE_COLOR:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null &&
                        !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getPrimaryColor())) {
                    try {
                        return Color.parseColor(!TextUtils.isEmpty(appConfig.getFeatures().getTheme().getButtonActiveColor()) ? appConfig.getFeatures().getTheme().getButtonActiveColor() : appConfig.getFeatures().getTheme().getPrimaryColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorBtnBgNormal);
                    }
                }
                return AppUtils.getColorById(R.color.colorBtnBgNormal);
            case BUTTON_INACTIVE_COLOR:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null &&
                        !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getPrimaryColor())) {
                    try {
                        return Color.parseColor(!TextUtils.isEmpty(appConfig.getFeatures().getTheme().getButtonInactiveColor()) ? appConfig.getFeatures().getTheme().getButtonInactiveColor() : appConfig.getFeatures().getTheme().getPrimaryColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorBtnBgDisabled);
                    }
                }
                return AppUtils.getColorById(R.color.colorBtnBgDisabled);
            case BADGE_BACKGROUND_COLOR:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null &&
                        !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getPrimaryColor())) {
                    try {
                        return Color.parseColor(appConfig.getFeatures().getTheme().getPrimaryColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.badgeBgColor);
                    }
                }
                return AppUtils.getColorById(R.color.badgeBgColor);
            // Shares the main background branch by falling through, so both keys always give the
            // same color.
            case CUSTOM_BACKGROUND_COLOR:
            case MAIN_BACKGROUND_COLOR://baseLayoutFramBGColor
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null && !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getMainBackgroundColor())) {
                    try {
                        return Color.parseColor(appConfig.getFeatures().getTheme().getMainBackgroundColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.baseLayoutFramBGColor);
                    }
                }
                return AppUtils.getColorById(R.color.baseLayoutFramBGColor);

            // The drawer background takes the primary color when one is set. Its fallback is a
            // drawer-specific resource rather than colorPrimary.
            case APP_DRAWER_BG_COLOR:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null &&
                        !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getPrimaryColor())) {
                    try {
                        return Color.parseColor(appConfig.getFeatures().getTheme().getPrimaryColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.drawerMenuBGColor);
                    }
                }
                return AppUtils.getColorById(R.color.drawerMenuBGColor);

            // Uses its own base layout string, but falls back to the same resource as the main
            // background, so the two differ only when the config sets distinct values.
            case BASE_LAYOUT_COLOR_MAIN_CONTAINER:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null &&
                        !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getBaseLayoutColor())) {
                    try {
                        return Color.parseColor(appConfig.getFeatures().getTheme().getBaseLayoutColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.baseLayoutFramBGColor);
                    }
                }
                return AppUtils.getColorById(R.color.baseLayoutFramBGColor);
            // As in getStyleInt, a missing or unparseable secondary color gives 0, not a resource
            // color.
            case SECONDARY_COLOR:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null && !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getSecondaryColor())) {
                    try {
                        return Color.parseColor(appConfig.getFeatures().getTheme().getSecondaryColor());
                    } catch (IllegalArgumentException e) {
                        return 0;
                    }
                }
                return 0;

            case ACCENT_COLOR:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null && !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getAccentColor())) {
                    try {
                        return Color.parseColor(appConfig.getFeatures().getTheme().getAccentColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorAccent);
                    }
                }
                return AppUtils.getColorById(R.color.colorAccent);
            // Like the toolbar case, an empty border string returns the resource from inside the
            // try, and only a failed parse goes through the catch.
            case INPUT_TEXT_BORDER_COLOR:
                if (dynamicEnabled && appConfig != null && appConfig.getFeatures() != null && appConfig.getFeatures().getTheme() != null) {
                    try {
                        return !TextUtils.isEmpty(appConfig.getFeatures().getTheme().getBorderColor()) ?
                                Color.parseColor(appConfig.getFeatures().getTheme().getBorderColor()) :
                                AppUtils.getColorById(R.color.editTextBorderColor);
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.editTextBorderColor);
                    }
                }
                return AppUtils.getColorById(R.color.editTextBorderColor);


            // Orientation-only keys such as CATEGORY_BRANDS_ORIENTATION are handled above;
            // anything else here gives null.
            default:
                return null;
        }

    }

    /**
     * Instance string getter. Its style keys read the appConfig snapshot, while its color keys
     * read the live session through getThemeConfig. A null key or an unlisted key gives "".
     */
    public String getThemeString(@Nullable AppSettingKey key) {
        if (key == null) {
            return "";
        }
        // Local screens section taken from the snapshot. It shadows the static field, which stays
        // unchanged.
        AppConfig2 styleConfig = appConfig != null && appConfig.getFeatures() != null ? appConfig.getFeatures().getScreens() : null;

        switch (key) {
            case APP_THEME:
                return dynamicEnabled && styleConfig != null && styleConfig.getGeneralScreen() != null ? styleConfig.getGeneralScreen().getThemeKey() : "";
            case APP_BUTTON_STYLE:
                return isDynamicEnabled() && styleConfig != null && styleConfig.getGeneralScreen() != null ? styleConfig.getGeneralScreen().getButtons() : "";
            case APP_INPUT_TEXT_STYLE:
                return isDynamicEnabled() && styleConfig != null && styleConfig.getGeneralScreen() != null ? styleConfig.getGeneralScreen().getInputField() : "";

            case HOME_SLIDER_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getHomeScreen() != null ? styleConfig.getHomeScreen().getSlider() : "";
            case HOME_CATEGORIES_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getHomeScreen() != null ? styleConfig.getHomeScreen().getCategories() : "";
            case HOME_BRANDS_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getHomeScreen() != null ? styleConfig.getHomeScreen().getBrands() : "";

            case HOME_COLLECTIONS_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getHomeScreen() != null ? styleConfig.getHomeScreen().getCollectionProduct() : "";

            case CATEGORIES_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getCategoriesScreen() != null ? styleConfig.getCategoriesScreen().getCategoriesScreenCategory() : "";
            case BRANDS_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getBrandsScreen() != null ? styleConfig.getBrandsScreen().getBrandsScreenCategory() : "";
            case PRODUCTS_SCREEN_STYLE:
                return dynamicEnabled && styleConfig != null && styleConfig.getProductsScreen() != null ? styleConfig.getProductsScreen().getProductsScreen() : "";
            case PRODUCTS_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getProductsScreen() != null ? styleConfig.getProductsScreen().getProductsScreenProduct() : "";

            case PRODUCT_DETAILS_SCREEN_STYLE:
                return dynamicEnabled && styleConfig != null && styleConfig.getProductDetailsScreen() != null ? styleConfig.getProductDetailsScreen().getProductDetailsScreen() : "";


            // The basket cell style is answered only by this method, not by getStyleString.
            case BASKET_CELL_TYPE:
                return dynamicEnabled && styleConfig != null && styleConfig.getCartScreen() != null ? styleConfig.getCartScreen().getCartProduct() : "";

            // Not gated on dynamicEnabled: whenever the snapshot has features, a non-empty action
            // string is returned even in non-dynamic mode.
            case APP_ITEM_BY_ID_ACTION:
                return (appConfig != null && appConfig.getFeatures() != null && !TextUtils.isEmpty(appConfig.getFeatures().getItemByIdAction())) ? appConfig.getFeatures().getItemByIdAction() : "";
            // Both keys fall through to the same text value. It is returned as it stands, with no
            // empty check and no dynamic gate; only a missing snapshot or missing features give
            // "".
            case APP_ITEM_BY_ID_VALUE:
            case APP_ITEM_BY_ID_VALUES:
                return (appConfig != null && appConfig.getFeatures() != null) ? appConfig.getFeatures().getTextValue() : "";


            // The fallback is the literal string "#ffffff" rather than a resource. The config
            // value must be non-empty to win.
            case PAGE_BACKGROUND_COLOR:
                // getThemeConfig reads the live session, not appConfig, so these color keys can
                // follow a newer session than the style keys above.
                return (dynamicEnabled && getThemeConfig() != null && !TextUtils.isEmpty(getThemeConfig().getPageBackgroundColor())) ? getThemeConfig().getPageBackgroundColor() : "#ffffff";
            // Both keys share one branch. The config value is checked only for null, so an empty
            // header color string is returned as "" rather than falling back to the resource.
            case TOOL_BAR_TEXT_COLOR:
            case HEADER_TEXT_COLOR:
                String str = (dynamicEnabled && getThemeConfig() != null && getThemeConfig().getHeaderTextColor() != null) ? getThemeConfig().getHeaderTextColor() : getStringRes(R.color.headerTextViewsColor);
                return str;
            case HEADER_TEXT_VIEW_COLOR:
                // Uses the same fallback resource as the header text color, but reads its own
                // config field. Again only null triggers the fallback.
                return (dynamicEnabled && getThemeConfig() != null && getThemeConfig().getHeaderTextViewColor() != null) ? getThemeConfig().getHeaderTextViewColor() : getStringRes(R.color.headerTextViewsColor);

            case SECONDARY_TEXT_COLOR:
                // Null check only, as above: an empty secondary text color from the config is
                // passed through unchanged.
                return (dynamicEnabled && getThemeConfig() != null && getThemeConfig().getSecondaryTextColor() != null) ? getThemeConfig().getSecondaryTextColor() : getStringRes(R.color.colorTextSecondary);

            case BOTTOM_NAV_BACKGROUND_COLOR:
                // Fallback is the bottom tab resource. The config value is checked only for null.
                return (dynamicEnabled && getThemeConfig() != null && getThemeConfig().getBottomTabBackgroundColor() != null) ? getThemeConfig().getBottomTabBackgroundColor() : getStringRes(R.color.bottomTabBackgroundColor);
            default:
                return "";
        }

    }


    /**
     * Replaces the snapshot that the instance getters read. Passing null makes them fall back to
     * resources or constants. The static getters are unaffected, since they read AppPrefs
     * directly.
     */
    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }
}
