/*
 * Holds the app settings read from JSON by Gson, each field taking the key named in its
 * SerializedName. The blocks are features with their theme and screens, a second theme block with
 * an accent, input-field colours and form style, settings with locale overrides, and content text
 * with its links. The JSONObject constructor turns the object back into text, has Gson parse it
 * and copies the five top-level blocks, so both ways of building end with the same fields. Any key
 * the JSON lacks leaves its object or text field null and its boolean false. getBaseUrl stands
 * apart: it reads the app's resources, not the JSON.
 */
package app.config;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

import org.json.JSONObject;

/**
 * The app settings the server sends (or the bundled appsettings.json holds): features and their
 * theme, the style screens (AppConfig2), the content's links, the settings and the input colours.
 * Also names the server the app talks to: getBaseUrl() follows the is_testing_server setting.
 */
public class AppConfig {

    /**
     * The five top-level blocks; each stays null when its key is absent, and its getter then
     * returns null.
     */
    @SerializedName("features")
    private Features features;
    @SerializedName("theme")
    private Theme theme;
    @SerializedName("config")
    private InputConfig config;
    @SerializedName("settings")
    private Settings settings;
    @SerializedName("content")
    private Content content;

    /**
     * Gson builds instances through this no-argument constructor, leaving every field at its
     * default until the keys are read.
     */
    public AppConfig() {
    }

    /** Reads the same keys as Gson does from the server's answer. */
    public AppConfig(JSONObject json) {
        // Going through text lets one Gson mapping serve both constructors; a null json throws
        // here before any field is set.
        AppConfig parsed = new Gson().fromJson(json.toString(), AppConfig.class);
        // Only these five fields are copied; the parsed object is then dropped.
        features = parsed.features;
        theme = parsed.theme;
        config = parsed.config;
        settings = parsed.settings;
        content = parsed.content;
    }

    /** The server's address, from the is_testing_server, testing_website_url and live_website_url settings. */
    public static String getBaseUrl() {
        // A true is_testing_server picks the testing address and false the live one. The choice
        // comes from the app's resources, not from the server's JSON, and being static it works
        // before any config is loaded.
        return AppContext.getStringResource(AppContext.getBoolean(R.bool.is_testing_server)
                ? R.string.testing_website_url : R.string.live_website_url);
    }

    public Features getFeatures() {
        return features;
    }

    public Theme getTheme() {
        return theme;
    }

    public InputConfig getConfig() {
        return config;
    }

    public Settings getSettings() {
        return settings;
    }

    public Content getContent() {
        return content;
    }

    /**
     * Gson matches each constant to the text in its SerializedName, so "bottom" in the JSON gives
     * BOTTOM_NAV; a text that matches none leaves the field null.
     */
    public enum NavMode {
        @SerializedName("bottom") BOTTOM_NAV,
        @SerializedName("drawer") DRAWER_NAV,
        @SerializedName("none") NO_NAV
    }

    /**
     * Per-app switches; a missing boolean key reads as false, so an absent feature counts as off.
     */
    public static class Features {
        @SerializedName("id")
        private String id;
        /**
         * Null when bottom_nav_mode is absent or holds an unknown text, which is not the same as
         * NO_NAV.
         */
        @SerializedName("bottom_nav_mode")
        private NavMode bottomNavMode;
        @SerializedName("item_by_id_action")
        private String itemByIdAction;
        @SerializedName("text_value")
        private String textValue;
        /**
         * Requiring login and the two sign-in switches are separate keys; any one can be on
         * without the others.
         */
        @SerializedName("app_requires_login")
        private boolean appRequiresLogin;
        @SerializedName("enable_google_login")
        private boolean enableGoogleLogin;
        @SerializedName("enable_facebook_login")
        private boolean enableFacebookLogin;
        /**
         * The guest, cancel-order and review switches each follow their own key and read false
         * when missing.
         */
        @SerializedName("enable_guest_user")
        private boolean enableGuestUser;
        @SerializedName("enable_cancel_order")
        private boolean enableCancelOrder;
        @SerializedName("enable_product_reviews")
        private boolean enableProductReviews;
        /**
         * A theme carried inside features, apart from the top-level theme block's theme_config;
         * the two are parsed independently and may differ.
         */
        @SerializedName("theme")
        private ThemeConfig theme;
        @SerializedName("screens")
        private AppConfig2 screens;

        public String getId() {
            return id;
        }

        /**
         * May return null, so a switch on the result needs a null check first or it throws.
         */
        public NavMode getBottomNavMode() {
            return bottomNavMode;
        }

        public String getItemByIdAction() {
            return itemByIdAction;
        }

        public String getTextValue() {
            return textValue;
        }

        public boolean isAppRequiresLogin() {
            return appRequiresLogin;
        }

        public boolean isEnableGoogleLogin() {
            return enableGoogleLogin;
        }

        public boolean isEnableFacebookLogin() {
            return enableFacebookLogin;
        }

        public boolean isEnableGuestUser() {
            return enableGuestUser;
        }

        public boolean isEnableCancelOrder() {
            return enableCancelOrder;
        }

        public boolean isEnableProductReviews() {
            return enableProductReviews;
        }

        public ThemeConfig getTheme() {
            return theme;
        }

        public AppConfig2 getScreens() {
            return screens;
        }
    }

    /** The theme's colours, as "#rrggbb" texts. */
    public static class ThemeConfig {
        /**
         * Every colour is kept as the text the server sent; nothing here parses or checks it.
         */
        @SerializedName("primary_color")
        private String primaryColor;
        @SerializedName("accent_color")
        private String accentColor;
        @SerializedName("secondary_color")
        private String secondaryColor;
        @SerializedName("main_background_color")
        private String mainBackgroundColor;
        @SerializedName("custom_background_color")
        private String customBackgroundColor;
        @SerializedName("page_background_color")
        private String pageBackgroundColor;
        @SerializedName("base_layout_color")
        private String baseLayoutColor;
        @SerializedName("border_color")
        private String borderColor;
        @SerializedName("toolbar_color")
        private String toolbarColor;
        @SerializedName("bottom_nav_active_color")
        private String bottomNavActiveColor;
        @SerializedName("bottom_nav_inactive_color")
        private String bottomNavInactiveColor;
        @SerializedName("bottom_tab_background_color")
        private String bottomTabBackgroundColor;
        @SerializedName("button_active_color")
        private String buttonActiveColor;
        @SerializedName("button_inactive_color")
        private String buttonInactiveColor;
        @SerializedName("header_text_color")
        private String headerTextColor;
        @SerializedName("header_text_view_color")
        private String headerTextViewColor;
        @SerializedName("sub_header_text_color")
        private String subHeaderTextColor;
        @SerializedName("secondary_text_color")
        private String secondaryTextColor;

        public String getPrimaryColor() {
            return primaryColor;
        }

        public String getAccentColor() {
            return accentColor;
        }

        public String getSecondaryColor() {
            return secondaryColor;
        }

        public String getMainBackgroundColor() {
            return mainBackgroundColor;
        }

        public String getCustomBackgroundColor() {
            return customBackgroundColor;
        }

        public String getPageBackgroundColor() {
            return pageBackgroundColor;
        }

        public String getBaseLayoutColor() {
            return baseLayoutColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getToolbarColor() {
            return toolbarColor;
        }

        public String getBottomNavActiveColor() {
            return bottomNavActiveColor;
        }

        public String getBottomNavInactiveColor() {
            return bottomNavInactiveColor;
        }

        public String getBottomTabBackgroundColor() {
            return bottomTabBackgroundColor;
        }

        public String getButtonActiveColor() {
            return buttonActiveColor;
        }

        public String getButtonInactiveColor() {
            return buttonInactiveColor;
        }

        public String getHeaderTextColor() {
            return headerTextColor;
        }

        public String getHeaderTextViewColor() {
            return headerTextViewColor;
        }

        public String getSubHeaderTextColor() {
            return subHeaderTextColor;
        }

        public String getSecondaryTextColor() {
            return secondaryTextColor;
        }
    }

    /**
     * The top-level theme key: its own ThemeConfig under theme_config, plus an accent colour.
     */
    public static class Theme {
        @SerializedName("theme_config")
        private ThemeConfig themeConfig;
        @SerializedName("accent")
        private Accent accent;

        public ThemeConfig getThemeConfig() {
            return themeConfig;
        }

        public Accent getAccent() {
            return accent;
        }
    }

    public static class Accent {
        @SerializedName("hex")
        private String hex;

        /**
         * The hex text as sent, or null when hex is not in the accent object.
         */
        public String getHex() {
            return hex;
        }
    }

    /** Colours and style of the input fields. */
    public static class InputConfig {
        /**
         * colors and form come from the nested keys config.colors and config.form.
         */
        @SerializedName("colors")
        private Colors colors;
        @SerializedName("form")
        private Form form;

        public Colors getColors() {
            return colors;
        }

        public Form getForm() {
            return form;
        }
    }

    /**
     * Field colours under config.colors; the primary and secondary keys share ThemeConfig's names
     * but fill a separate object.
     */
    public static class Colors {
        @SerializedName("primary_color")
        private String primaryColor;
        @SerializedName("secondary_color")
        private String secondaryColor;
        @SerializedName("error_color")
        private String errorColor;
        @SerializedName("focus_color")
        private String focusColor;
        @SerializedName("fill_color")
        private String fillColor;

        public String getPrimaryColor() {
            return primaryColor;
        }

        public String getSecondaryColor() {
            return secondaryColor;
        }

        public String getErrorColor() {
            return errorColor;
        }

        public String getFocusColor() {
            return focusColor;
        }

        public String getFillColor() {
            return fillColor;
        }
    }

    /**
     * Reads config.form.style.type; the style's type stays free text, with no fixed set of values
     * checked here.
     */
    public static class Form {
        @SerializedName("style")
        private Style style;

        public Style getStyle() {
            return style;
        }
    }

    public static class Style {
        @SerializedName("type")
        private String type;

        public String getType() {
            return type;
        }
    }

    /**
     * login_required lives here, apart from features.app_requires_login; each is its own boolean
     * and both default to false.
     */
    public static class Settings {
        @SerializedName("login_required")
        private boolean loginRequired;
        @SerializedName("locale_overrides")
        private LocaleOverrides localeOverrides;

        public boolean isLoginRequired() {
            return loginRequired;
        }

        public LocaleOverrides getLocaleOverrides() {
            return localeOverrides;
        }
    }

    /** Where the language, font and icon files that override the bundled ones are fetched from. */
    public static class LocaleOverrides {
        /**
         * base_url and the three file names are separate texts; nothing here joins them into a
         * full address.
         */
        @SerializedName("base_url")
        private String baseUrl;
        @SerializedName("language_file")
        private String languageFile;
        @SerializedName("font_file")
        private String fontFile;
        @SerializedName("icon_file")
        private String iconFile;

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getLanguageFile() {
            return languageFile;
        }

        public String getFontFile() {
            return fontFile;
        }

        public String getIconFile() {
            return iconFile;
        }
    }

    /**
     * content holds the description text and two link groups, each null when its key is absent.
     */
    public static class Content {
        @SerializedName("description")
        private String description;
        @SerializedName("social_links")
        private SocialLinks socialLinks;
        @SerializedName("contact_links")
        private ContactLinks contactLinks;

        public String getDescription() {
            return description;
        }

        public SocialLinks getSocialLinks() {
            return socialLinks;
        }

        public ContactLinks getContactLinks() {
            return contactLinks;
        }
    }

    /**
     * One text per social network, each null when that network is not sent.
     */
    public static class SocialLinks {
        @SerializedName("facebook")
        private String facebook;
        @SerializedName("instagram")
        private String instagram;
        @SerializedName("twitter")
        private String twitter;
        @SerializedName("youtube")
        private String youtube;
        @SerializedName("linkedin")
        private String linkedin;
        @SerializedName("pinterest")
        private String pinterest;
        @SerializedName("whatsapp")
        private String whatsapp;

        public String getFacebook() {
            return facebook;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getYoutube() {
            return youtube;
        }

        public String getLinkedin() {
            return linkedin;
        }

        public String getPinterest() {
            return pinterest;
        }

        public String getWhatsapp() {
            return whatsapp;
        }
    }

    /**
     * Contact details and the privacy and terms entries, all kept as the server's texts.
     */
    public static class ContactLinks {
        @SerializedName("phone")
        private String phone;
        @SerializedName("email")
        private String email;
        @SerializedName("address")
        private String address;
        @SerializedName("privacy")
        private String privacy;
        @SerializedName("terms")
        private String terms;

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getPrivacy() {
            return privacy;
        }

        public String getTerms() {
            return terms;
        }
    }
}
