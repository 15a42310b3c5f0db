/*
 * Resolves the app's theme colors and exposes them as data-binding observables. applyColors runs
 * at construction and again after updateSettings, and pushes each resolved value into its field so
 * that bound views refresh. Integer colors come from resolveColor. It parses hex strings from the
 * theme config held in the settings field, and falls back to bundled color resources when dynamic
 * settings are off, the value is empty, or parsing fails. Text colors come from resolveTextColor
 * as strings, read from the current session in AppPrefs rather than from the settings field.
 * getInstance caches one shared instance.
 */
package app.settings2;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.config.AppConfig;
import app.repository.AppPrefs;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.util.AppUtils;

public class ThemeColors {
    /**
     * Read once, when the class loads, from a boolean resource. When false, every resolver skips
     * the theme config and goes straight to its fallback.
     */
    static boolean dynamicSettingEnabled =AppContext.getBoolean(R.bool.isDynamicSettingApp);

    /**
     * These packed ARGB ints start at 0 (transparent) until the constructor's applyColors call
     * fills them.
     */
    public ObservableInt primaryColor = new ObservableInt(0);
    public ObservableInt accentColor = new ObservableInt(0);
    public ObservableInt mainBackgroundColor = new ObservableInt(0);
    public ObservableInt customBackgroundColor = new ObservableInt(0);

    public ObservableInt toolbarColor = new ObservableInt(0);
    public ObservableInt buttonActiveColor = new ObservableInt(0);
    public ObservableInt buttonInactiveColor = new ObservableInt(0);
    /**
     * Text colors are kept as strings, exactly as resolveTextColor returns them, and are never
     * parsed to ints.
     */
    public ObservableField<String> primaryColorText = new ObservableField<>("");
    public ObservableField<String> headerTextColor = new ObservableField<>("");
    public ObservableField<String> subHeaderTextColor = new ObservableField<>("");
    public ObservableField<String> secondaryTextColor = new ObservableField<>("");



    /**
     * Captured from the session at construction and replaced by updateSettings; only resolveColor
     * reads this field.
     */
    private AppConfig settings = AppPrefs.getInstance().getUserSession();
    private static ThemeColors instance;

    public  ThemeColors() {
        applyColors();
    }

    /**
     * Returns null when there is no session or the session has no theme, so callers null-check
     * before reading a color string. Each call re-reads the session from AppPrefs.
     */
    public static AppConfig.ThemeConfig getThemeSettings(){
        if(AppPrefs.getInstance().getUserSession()==null||AppPrefs.getInstance().getUserSession().getTheme()==null){
            return null;
        }
        return AppPrefs.getInstance().getUserSession().getTheme().getThemeConfig();
    }

    /**
     * Creates the shared instance on the first call and returns that same one afterward. The
     * public constructor still allows separate instances to be built.
     */
    public static ThemeColors getInstance() {
        if (instance == null) {
            instance = new ThemeColors();
        }
        return instance;
    }

    private static String getString(int resId) {
        return AppContext.getStringResource(resId);
    }

     /**
      * Maps a text-color key to a color string. It returns the theme config value when dynamic
      * settings are on and that value is non-null; otherwise it returns the string looked up for a
      * bundled color resource. An empty string from the config is returned as is, unlike
      * resolveColor, which treats empty as missing. A null key, or a key without a case, gives
      * null.
      */
     String resolveTextColor(@Nullable AppSettingKey key) {
        if (key == null) {
            return null;
        }

        switch (key) {
            case APP_PRIMARY_COLOR:
                if (dynamicSettingEnabled && getThemeSettings() != null && getThemeSettings().getPrimaryColor() != null) {
                    return getThemeSettings().getPrimaryColor();
                } else {
                    return getString(R.color.colorPrimary);
                }
            case HEADER_TEXT_COLOR:
                if (dynamicSettingEnabled && getThemeSettings() != null && getThemeSettings().getHeaderTextColor() != null) {
                    return getThemeSettings().getHeaderTextColor();
                } else {
                    return getString(R.color.headerTextViewsColor);
                }

            // The sub-header uses the same fallback resource as the header.
            case SUB_HEADER_TEXT_COLOR:
                if (dynamicSettingEnabled && getThemeSettings() != null && getThemeSettings().getSubHeaderTextColor() != null) {
                    return getThemeSettings().getSubHeaderTextColor();
                } else {
                    return getString(R.color.headerTextViewsColor);
                }

            case SECONDARY_TEXT_COLOR:
                if (dynamicSettingEnabled && getThemeSettings() != null && getThemeSettings().getSecondaryTextColor() != null) {
                    return getThemeSettings().getSecondaryTextColor();
                } else {
                    return getString(R.color.colorTextSecondary);
                }

            default:
                return null;
        }
    }


    /**
     * Maps a key to a packed color int. For most keys, the theme value is used only when dynamic
     * settings are on, the settings field, its theme and theme config are all non-null, and the
     * value is non-empty. Color.parseColor then converts it: "#FF0000" yields 0xFFFF0000. A value
     * such as "#12" throws IllegalArgumentException, and the bundled resource color is returned
     * instead.
     */
    Integer resolveColor(@Nullable AppSettingKey key) {
        if (key == null) {
            return null;
        }

        switch (key) {

            case APP_PRIMARY_COLOR:
                if (dynamicSettingEnabled && settings != null && settings.getTheme() != null && settings.getTheme().getThemeConfig() != null && !TextUtils.isEmpty(settings.getTheme().getThemeConfig().getPrimaryColor())) {
                    try {
                        return Color.parseColor(settings.getTheme().getThemeConfig().getPrimaryColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorPrimary);
                    }
                }
                return AppUtils.getColorById(R.color.colorPrimary);
            case ACCENT_COLOR:
                if (dynamicSettingEnabled && settings != null && settings.getTheme() != null && settings.getTheme().getThemeConfig() != null && !TextUtils.isEmpty(settings.getTheme().getThemeConfig().getAccentColor())) {
                    try {
                        return Color.parseColor(settings.getTheme().getThemeConfig().getAccentColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorAccent);
                    }
                }
                return AppUtils.getColorById(R.color.colorAccent);


            case MAIN_BACKGROUND_COLOR:
                if (dynamicSettingEnabled && settings != null && settings.getTheme() != null && settings.getTheme().getThemeConfig() != null && !TextUtils.isEmpty(settings.getTheme().getThemeConfig().getMainBackgroundColor())) {
                    try {
                        return Color.parseColor(settings.getTheme().getThemeConfig().getMainBackgroundColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.baseLayoutFramBGColor);
                    }
                }
                return AppUtils.getColorById(R.color.baseLayoutFramBGColor);
            // Uses the same fallback resource as the main background.
            case CUSTOM_BACKGROUND_COLOR:
                if (dynamicSettingEnabled && settings != null && settings.getTheme() != null && settings.getTheme().getThemeConfig() != null && !TextUtils.isEmpty(settings.getTheme().getThemeConfig().getCustomBackgroundColor())) {
                    try {
                        return Color.parseColor(settings.getTheme().getThemeConfig().getCustomBackgroundColor());
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.baseLayoutFramBGColor);
                    }
                }
                return AppUtils.getColorById(R.color.baseLayoutFramBGColor);
            // Has no resource fallback: a missing or unparseable value gives 0, which is fully
            // transparent.
            case SECONDARY_COLOR:
                if (dynamicSettingEnabled && settings != null && settings.getTheme() != null && settings.getTheme().getThemeConfig() != null && !TextUtils.isEmpty(settings.getTheme().getThemeConfig().getSecondaryColor())) {
                    try {
                        return Color.parseColor(settings.getTheme().getThemeConfig().getSecondaryColor());
                    } catch (IllegalArgumentException e) {
                        return 0;
                    }
                }
                return 0;
            // Unlike the other cases, the empty check sits inside the try. An empty toolbar value
            // therefore falls back to the toolbar resource even while dynamic settings are on and
            // the config exists.
            case APP_TOOLBAR_COLOR:
                if (dynamicSettingEnabled && settings != null && settings.getTheme() != null && settings.getTheme().getThemeConfig() != null) {
                    try {
                        if (!TextUtils.isEmpty(settings.getTheme().getThemeConfig().getToolbarColor())) {
                            return Color.parseColor(settings.getTheme().getThemeConfig().getToolbarColor());
                        } else {
                            return AppUtils.getColorById(R.color.toolbarBGColor);
                        }
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.toolbarBGColor);
                    }
                }
                return AppUtils.getColorById(R.color.toolbarBGColor);

            // Gated on the primary color being set. The button active color is used if present,
            // else the primary color. With an empty active color and primary "#00FF00", the result
            // is 0xFF00FF00. With primary empty, the resource is used even if an active color is
            // configured.
            case BUTTON_ACTIVE_COLOR:
                if (dynamicSettingEnabled && settings != null && settings.getTheme() != null && settings.getTheme().getThemeConfig() != null && !TextUtils.isEmpty(settings.getTheme().getThemeConfig().getPrimaryColor())) {
                    try {
                        String activeColor = TextUtils.isEmpty(settings.getTheme().getThemeConfig().getButtonActiveColor()) ?
                                settings.getTheme().getThemeConfig().getPrimaryColor() :
                                settings.getTheme().getThemeConfig().getButtonActiveColor();

                        return Color.parseColor(activeColor);
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorBtnBgNormal);
                    }
                }
                return AppUtils.getColorById(R.color.colorBtnBgNormal);

            // Same rule as the active button, using its own inactive value and the disabled-button
            // resource.
            case BUTTON_INACTIVE_COLOR:
                if (dynamicSettingEnabled && settings != null && settings.getTheme() != null && settings.getTheme().getThemeConfig() != null && !TextUtils.isEmpty(settings.getTheme().getThemeConfig().getPrimaryColor())) {
                    try {
                        String inactiveColor = TextUtils.isEmpty(settings.getTheme().getThemeConfig().getButtonInactiveColor()) ?
                                settings.getTheme().getThemeConfig().getPrimaryColor() :
                                settings.getTheme().getThemeConfig().getButtonInactiveColor();

                        return Color.parseColor(inactiveColor);
                    } catch (IllegalArgumentException e) {
                        return AppUtils.getColorById(R.color.colorBtnBgDisabled);
                    }
                }
                return AppUtils.getColorById(R.color.colorBtnBgDisabled);


        }

        // Reached for a non-null key with no case above, such as the text-color keys.
        return null;
    }


    /**
     * Recomputes every observable. Each set notifies bound views only when the value actually
     * changes. The int fields unbox the Integer from resolveColor, which has a non-null case for
     * each of the seven keys passed here.
     */
    void applyColors() {
        primaryColor.set(resolveColor(AppSettingKey.APP_PRIMARY_COLOR));
        accentColor.set(resolveColor(AppSettingKey.ACCENT_COLOR));
        mainBackgroundColor.set(resolveColor(AppSettingKey.MAIN_BACKGROUND_COLOR));
        customBackgroundColor.set(resolveColor(AppSettingKey.CUSTOM_BACKGROUND_COLOR));
        toolbarColor.set(resolveColor(AppSettingKey.APP_TOOLBAR_COLOR));
        buttonActiveColor.set(resolveColor(AppSettingKey.BUTTON_ACTIVE_COLOR));
        buttonInactiveColor.set(resolveColor(AppSettingKey.BUTTON_INACTIVE_COLOR));


        primaryColorText.set(resolveTextColor(AppSettingKey.APP_PRIMARY_COLOR));
        headerTextColor.set(resolveTextColor(AppSettingKey.HEADER_TEXT_COLOR));
        subHeaderTextColor.set(resolveTextColor(AppSettingKey.SUB_HEADER_TEXT_COLOR));
        secondaryTextColor.set(resolveTextColor(AppSettingKey.SECONDARY_TEXT_COLOR));
    }

    /**
     * Swaps in a new config and reapplies it, so the int observables reflect the new config. Text
     * colors still come from the session in AppPrefs, not from this argument.
     */
    public void updateSettings(AppConfig settings) {
        this.settings = settings;
        applyColors();
    }
}
