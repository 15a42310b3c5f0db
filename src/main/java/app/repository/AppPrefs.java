/*
 * Keeps the app's local state in one private SharedPreferences file, reached through the single
 * instance that getInstance() returns. Each setter writes its value with apply(), turning objects
 * and lists into JSON through Gson first. Each getter reads its value back by the same key and
 * returns null, a default or an empty list when nothing was saved. Some entries are linked:
 * setUserProfile also writes the list that getTariffs and findTariffById read, and
 * setShippingAddress also sets the value that getStoreId and getCurrency return. clearUserToken
 * removes both values that isLoggedIn checks.
 */
package app.repository;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.CheckoutInfo;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.codec.StringDecoder;
import app.config.AppConfig;
import app.model.Repetition;
import app.util.AppUtils;

import app.content.CategoryContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.cart.CartItem;

/**
 * App preferences manager
 */
public class AppPrefs {
    /**
     * Each key name is decoded once, while the class initializes. Setters and getters that use the
     * same decode argument share one stored entry.
     */
    public static final String keyB = StringDecoder.decode(73010149064704L);
    public static final String keyC = StringDecoder.decode(73104638345216L);
    private static final String keyD = StringDecoder.decode(73242077298688L);
    private static final String keyE = StringDecoder.decode(73340861546496L);
    private static final String keyF = StringDecoder.decode(73435350827008L);
    private static final String keyG = StringDecoder.decode(73521250172928L);
    private static final String keyH = StringDecoder.decode(73615739453440L);
    private static final String keyI = StringDecoder.decode(73757473374208L);
    private static final String keyJ = StringDecoder.decode(73873437491200L);
    private static final String keyK = StringDecoder.decode(73963631804416L);
    private static final String keyL = StringDecoder.decode(74053826117632L);
    private static final String keyM = StringDecoder.decode(74139725463552L);
    private static final String keyN = StringDecoder.decode(74259984547840L);
    private static final String keyO = StringDecoder.decode(74332998991872L);
    private static final String keyP = StringDecoder.decode(74410308403200L);
    private static final String keyQ = StringDecoder.decode(74491912781824L);
    private static final String keyR = StringDecoder.decode(74569222193152L);
    private static final String keyS = StringDecoder.decode(74693776244736L);
    private static final String keyT = StringDecoder.decode(74788265525248L);
    private static final String keyU = StringDecoder.decode(74908524609536L);
    private static final String keyV = StringDecoder.decode(74990128988160L);
    private static final String keyW = StringDecoder.decode(75136157876224L);
    /**
     * These entries hold whole objects or collections as Gson JSON strings.
     */
    private static final String PREF_CART_ITEMS = StringDecoder.decode(72035191488512L);
    private static final String PREF_USER_SESSION = StringDecoder.decode(71841917960192L);
    private static final String PREF_USER = "user";
    private static final String PREF_USER_PROFILE = StringDecoder.decode(70506183131136L);
    private static final String PREF_APP_SETTINGS = StringDecoder.decode(71240622538752L);
    private static final String PREF_APP_LABELS = StringDecoder.decode(72280004624384L);

    // SharedPrefs file name
    private static final String SHARED_PREFS_NAME = StringDecoder.decode(68002217197568L);
    private static final String PREF_SELECTED_DEFAULT_TAB = StringDecoder.decode(70175470649344L);

    /**
     * Every read and write in this class goes through this one preferences file, opened in private
     * mode.
     */
    private final SharedPreferences preferences;
    /**
     * Static fields initialize in text order, so SHARED_PREFS_NAME is already set when this
     * constructor runs. Moving INSTANCE above it would pass null as the file name. AppContext.getContext()
     * must also return a usable context the first time AppPrefs is touched.
     */
    private static final AppPrefs INSTANCE = new AppPrefs();

    private AppPrefs() {
        // Runs on the first use of AppPrefs. A version code is saved only when the int read below
        // is missing, which shows up as the -1 default.
        preferences = AppContext.getContext().getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        int appVer = preferences.getInt(StringDecoder.decode(68040871903232L), -1);
        if (appVer == -1) {
            saveVersionCode();
        }
    }

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    private void saveVersionCode() {
        try {
            // getLongVersionCode packs versionCodeMajor into the upper 32 bits, and the int cast
            // keeps only the lower 32. For example, major 1 with code 5 gives 4294967301L, and the
            // cast turns that into 5.
            int appVersion = (int) PackageInfoCompat.getLongVersionCode(AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0));
            setVersionCode(appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the stack trace is printed and nothing is stored, so
            // the constructor tries again at the next process start.
            e.printStackTrace();
        }
    }

    public boolean isNotificationsEnabled() {
        // Defaults to true, so notifications count as on until setNotificationsEnabled(false) is
        // stored.
        return preferences.getBoolean(StringDecoder.decode(68938520068096L), true);
    }

    public boolean isLoggedIn() {
        // True only when a token is stored and the flag set by markTutorialDone is not. Calling
        // markTutorialDone therefore makes this false even while a token exists.
        return getUserToken() != null && !isTutorialDone();
    }

    public void setNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(StringDecoder.decode(68938520068096L), enabled).apply();
    }

    void clearUserToken() {
        // the guest mark (isTutorialDone) goes with the token it was set for
        preferences.edit().remove(StringDecoder.decode(69333657059328L)).remove(StringDecoder.decode(69857643069440L)).apply();
    }

    public void clearSelectedStore() {
        // Removes the JSON that setShippingAddress writes, so getShippingAddress then returns
        // null. The store id saved with it is kept.
        preferences.edit().remove(StringDecoder.decode(70849780514816L)).apply();
    }

    public void clearAppSettings() {
        preferences.edit().remove(PREF_APP_SETTINGS).apply();
    }

    public void clearCredentials() {
        // Removes the set that setPermissions writes, so getPermissions falls back to
        // AppUtils.getSupportedLanguages().
        preferences.edit().remove(StringDecoder.decode(68547678044160L)).apply();
    }

    public void setUserToken(String userToken) {
        preferences.edit().putString(StringDecoder.decode(69333657059328L), userToken).apply();
    }

    public void setStoreId(String storeId) {
        preferences.edit().putString(StringDecoder.decode(71635759529984L), storeId).apply();
    }

    public void setDeviceId(String deviceId) {
        preferences.edit().putString(StringDecoder.decode(68315749810176L), deviceId).apply();
    }

    public void setUserSession(AppConfig userParams) {
        String json = new Gson().toJson(userParams);
        preferences.edit().putString(PREF_USER_SESSION, json).apply();
    }

    public void setPermissions(Set<String> initProps) {
        preferences.edit().putStringSet(StringDecoder.decode(68547678044160L), initProps).apply();
    }

    /**
     * Set app version code
     *
     * @param versionCode the version code to store
     */
    public void setVersionCode(int versionCode) {
        preferences.edit().putInt(StringDecoder.decode(68131066216448L), versionCode).apply();
    }

    public void setUserProfile(CheckoutInfo site) {
        // Also stores site.getReputationDates() as JSON under the key that getTariffs reads.
        // Passing a null site throws before either value is written.
        preferences.edit().putString(PREF_USER_PROFILE, new Gson().toJson(site))
                .putString(StringDecoder.decode(71713068941312L), new Gson().toJson(site.getReputationDates())).apply();
    }

    public void setLanguage(String language) {
        preferences.edit().putString(StringDecoder.decode(70411693850624L), language).apply();
    }

    public void setDefaultTab(int position) {
        preferences.edit().putInt(PREF_SELECTED_DEFAULT_TAB, position).apply();
    }

    public void markOnboardingDone() {
        preferences.edit().putBoolean(StringDecoder.decode(71476845740032L), true).apply();
    }

    void markTutorialDone() {
        preferences.edit().putBoolean(StringDecoder.decode(69857643069440L), true).apply();
    }

    public void setShippingAddress(final Country address) {
        // Stores the address currency through setStoreId as its own apply(), ahead of the address
        // JSON. getStoreId and getCurrency read this value.
        setStoreId(address.getCurrency());
        preferences.edit().putString(StringDecoder.decode(70849780514816L), new Gson().toJson(address)).apply();
    }

    public void setShippingAddressWithFlag(final Country address, boolean selected) {
        setShippingAddress(address);
        // isAccountVerified reads this flag back and returns false until it has been written.
        preferences.edit().putBoolean(StringDecoder.decode(71000104370176L), selected).apply();
    }

    public void setAppSettings(District districtSettings) {
        preferences.edit().putString(PREF_APP_SETTINGS, new Gson().toJson(districtSettings)).apply();
    }

    public void setLabels(HashMap<String, String> labels) {
        String json = new Gson().toJson(labels, new TypeToken<HashMap<String, String>>() {
        }.getType());
        preferences.edit().putString(PREF_APP_LABELS, json).apply();
    }

    public void setRegion(String region) {
        preferences.edit().putString(StringDecoder.decode(69599945031680L), region).apply();
    }

    public void saveCartItems(ArrayList<CartItem> cartItems) {
        String json = new Gson().toJson(cartItems);
        preferences.edit().putString(PREF_CART_ITEMS, json).apply();
    }

    public void saveCoupons(ArrayList<CategoryContainer> coupons) {
        // A list that AppUtils.isListEmpty treats as empty removes the entry instead of storing
        // "[]". getCoupons then returns null, not an empty list.
        if (AppUtils.isListEmpty(coupons)) {
            preferences.edit().remove(StringDecoder.decode(72593537236992L)).apply();
        } else {
            // The TypeToken keeps the ArrayList<CategoryContainer> element type for Gson.
            String json = new Gson().toJson(coupons, new TypeToken<ArrayList<CategoryContainer>>() {
            }.getType());
            preferences.edit().putString(StringDecoder.decode(72593537236992L), json).apply();
        }
    }

    public void clearCartItems() {
        preferences.edit().remove(StringDecoder.decode(69054484185088L)).apply();
    }

    public void clearStore() {
        preferences.edit().remove(StringDecoder.decode(69148973465600L)).apply();
    }

    public void clearLanguage() {
        preferences.edit().remove(StringDecoder.decode(70411693850624L)).apply();
    }

    /** The signed-in user, as the server last sent it (AppRepository.getPreferences().getUser()). */
    public void setUser(User user) {
        preferences.edit().putString(PREF_USER, new Gson().toJson(user)).apply();
    }

    public User getUser() {
        // Gson returns null for a null input string, so this is null until setUser runs. Unlike
        // getUserProfile, malformed JSON is not caught here.
        return new Gson().fromJson(preferences.getString(PREF_USER, null), User.class);
    }

    public String getUserToken() {
        return preferences.getString(StringDecoder.decode(69333657059328L), null);
    }

    public String getCurrency() {
        // Reads the same entry as getStoreId, which setShippingAddress fills with the address
        // currency. The price_default_currancy string is used when nothing is stored.
        return preferences.getString(StringDecoder.decode(71635759529984L), AppUtils.getFormattedString(R.string.price_default_currancy));
    }

    public String getLanguage() {
        // Falls back to AppUtils.getCurrentLanguage() until setLanguage runs, and again after
        // clearLanguage.
        return preferences.getString(StringDecoder.decode(70411693850624L), AppUtils.getCurrentLanguage());
    }

    public AppConfig getUserSession() {
        return new Gson().fromJson(preferences.getString(PREF_USER_SESSION, null), AppConfig.class);
    }

    public Set<String> getPermissions() {
        // Returns the stored set, or the supported languages when nothing is stored.
        return preferences.getStringSet(StringDecoder.decode(68547678044160L), AppUtils.getSupportedLanguages());
    }

    /**
     * Finds the stored entry with the given id
     *
     * @param id the id to look for
     * @return null if not found
     */
    public Repetition findTariffById(int id) {
        // Walks the list that setUserProfile saved and returns the first entry whose id matches.
        // Returns null when the list is empty or holds no match.
        List<Repetition> tariffRates = getTariffs();
        if (!AppUtils.isListEmpty(tariffRates)) {
            for (Repetition tariffRate : tariffRates) {
                if (tariffRate.getId() == id) {
                    return tariffRate;
                }
            }
        }
        return null;
    }

    public List<Repetition> getTariffs() {
        String json = preferences.getString(StringDecoder.decode(71713068941312L), null);
        // Empty or missing text yields a new empty list rather than null, so callers can iterate
        // the result without a check.
        if (!AppUtils.isNullOrEmptyText(json)) {
            return new Gson().fromJson(json, new TypeToken<ArrayList<Repetition>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    public CheckoutInfo getUserProfile() {
        String s = preferences.getString(PREF_USER_PROFILE, null);
        // A missing entry or JSON that Gson cannot parse both give null. The catch covers the
        // second case.
        if (s == null) {
            return null;
        }
        try {
            return new Gson().fromJson(s, CheckoutInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<CartItem> getCartItems() {
        // Returns null when no cart was saved. A JSON syntax error is not caught here and reaches
        // the caller.
        return new Gson().fromJson(preferences.getString(PREF_CART_ITEMS, null), new TypeToken<ArrayList<CartItem>>() {
        }.getType());
    }

    public String getRegion() {
        return preferences.getString(StringDecoder.decode(69599945031680L), null);
    }

    public ArrayList<CategoryContainer> getCoupons() {
        return new Gson().fromJson(preferences.getString(StringDecoder.decode(72593537236992L), null), new TypeToken<ArrayList<CategoryContainer>>() {
        }.getType());
    }

    public int getDefaultTab() {
        // Returns -1 when setDefaultTab has never been called.
        return preferences.getInt(PREF_SELECTED_DEFAULT_TAB, -1);
    }

    public Country getShippingAddress() {
        String s = preferences.getString(StringDecoder.decode(70849780514816L), null);
        if (s == null) {
            return null;
        }
        try {
            // Any parse failure is swallowed, and the result is null, the same as having no stored
            // address.
            return new Gson().fromJson(s, Country.class);
        } catch (Exception e) {
            return null;
        }
    }

    public District getAppSettings() {
        String s = preferences.getString(PREF_APP_SETTINGS, null);
        if (s == null) {
            return null;
        }
        try {
            return new Gson().fromJson(s, District.class);
        } catch (Exception e) {
            return null;
        }
    }

    public HashMap<String, String> getLabels() {
        // Returns null until setLabels has stored a map.
        return new Gson().fromJson(preferences.getString(PREF_APP_LABELS, null), new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    public String getStoreId() {
        return preferences.getString(StringDecoder.decode(71635759529984L), null);
    }

    public boolean isOnboardingDone() {
        // Defaults to false until markOnboardingDone runs. Nothing in this class resets it.
        return preferences.getBoolean(StringDecoder.decode(71476845740032L), false);
    }

    boolean isTutorialDone() {
        return preferences.getBoolean(StringDecoder.decode(69857643069440L), false);
    }

    public boolean isAccountVerified() {
        return preferences.getBoolean(StringDecoder.decode(71000104370176L), false);
    }
}
