/*
 * Drives splash startup and decides where the app goes next. Each resume resets a step count and
 * loads the app config, from the stored copy first and then from the network. Startup then
 * refreshes the area selection, opens a guest session or refreshes the cart, fetches coupons and
 * starts a two-second timer. Every step the splash waits on raises pendingTasks before it starts
 * and calls onInitStepDone when it finishes, whether it succeeds or fails. Once completions reach
 * the pending count, navigateNext runs through the host's Dispatcher and picks the intro, area
 * selector, login, deep link or default screen. startupRun tags each resume so that timers left
 * from an earlier run are ignored.
 */
package com.valnelio.retailakbase.ui.view.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.repository.AppPrefs;
import app.repository.ObserverAdapters;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;

import app.codec.StringDecoder;

import app.config.AppConfig;

import threading.Dispatcher;

import app.util.AppUtils;
import app.util.Logger;
import app.util.ScreenEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.cart.CartItem;

import app.network.ApiError;

public class SplashViewModel extends BaseViewModel<Dispatcher> {
    /**
     * Holds the stored or fetched config; hasThemeColor reads its login flag, so it must be set
     * before that flag comes from the server.
     */
    private AppConfig appConfig;
    /**
     * Stays true until applySplashImage runs or the config fetch fails.
     */
    public ObservableField<Boolean> loading11;
    /**
     * Bundled drawable shown when no image URL is found; 0 means none has been chosen yet.
     */
    public ObservableInt logoResId;
    public ObservableField<String> splashImageUrl;
    /**
     * True whenever the dedicated splash image URL is empty, so the app logo URL or the bundled
     * drawable is shown instead.
     */
    public ObservableBoolean isDefaultLogo;
    private String deepLinkPath;
    private District selectedArea;
    /**
     * Starts at 1 for the two-second timer; each awaited fetch adds one before it begins.
     */
    private int pendingTasks;
    private int completedTasks;
    /**
     * Generation number raised on every resume; a scheduled timer compares against it to tell
     * whether it is stale.
     */
    private int startupRun;
    private boolean showIntro;

    public SplashViewModel(Class pageClass) {
        super(pageClass);
        loading11 = new ObservableField<>(true);
        isDefaultLogo = new ObservableBoolean(false);
        logoResId = new ObservableInt(0);
        splashImageUrl = new ObservableField<>();
        completedTasks = 0;
        pendingTasks = 1;

        selectedArea = null;
        deepLinkPath = null;
    }

    // Moves on once every pending startup step has reported back.
    private synchronized void onInitStepDone() {
        completedTasks++;
        if (completedTasks >= pendingTasks) {
            // Navigation is posted through the host because onInitStepDone can run on the timer's
            // executor thread.
            getHost().execute(this::navigateNext);
        }
    }

    private void applyLocaleOverrides(AppConfig.LocaleOverrides overrides) {
        // Downloads happen only when the isLocaleDynamicSettings resource is false; each check
        // that passes makes one downloadFile call against the overrides' base URL.
        if (!AppContext.getBoolean(R.bool.isLocaleDynamicSettings)) {
            if (overrides != null) {
                if (!AppUtils.isNullOrEmptyText(overrides.getLanguageFile()))
                    downloadFile(overrides.getBaseUrl(), StringDecoder.decode(4015794421760L));
                if (!AppUtils.isNullOrEmptyText(overrides.getBaseUrl()))
                    downloadFile(overrides.getBaseUrl(), StringDecoder.decode(4071628996608L));
                if (!AppUtils.isNullOrEmptyText(overrides.getFontFile()))
                    downloadFile(overrides.getBaseUrl(), StringDecoder.decode(4114578669568L));
                if (!AppUtils.isNullOrEmptyText(overrides.getIconFile()))
                    downloadFile(overrides.getBaseUrl(), StringDecoder.decode(4166118277120L));
            }
        }
    }

    private void loadServingAreas() {
        // Counted before the request starts, so the total includes this step while the fetch is in
        // flight.
        pendingTasks++;
        getRepository().fetchCountries(getLifecycleOwner(), new ResultCallback<List<Country>>() {
            @Override
            public void onSuccess(List<Country> countries) {
                // The stored country is matched by id against the fresh list, so the stored
                // district is checked against current server data.
                Country defaultCountry = getRepository().getSelectedCountry();
                if (defaultCountry != null) {
                    for (Country country : countries) {
                        if (country.getId() == defaultCountry.getId()) {
                            District defaultArea = getRepository().getSelectedDistrict();
                            boolean areaSelected = false;
                            // The stored district is looked for directly among the country's
                            // districts, or among the sub-districts of the district whose id
                            // equals its parent id; e.g. stored district 12 with parent 4 is found
                            // in district 4's sub-district list.
                            if (defaultArea != null) for (District area : country.getDistricts()) {
                                if (defaultArea.getDistrictId() == area.getDistrictId()) {
                                    getRepository().setSelectedDistrict(area);
                                    areaSelected = true;
                                    selectedArea = area;
                                } else if (defaultArea.getParentId() == area.getDistrictId()) {
                                    for (District subArea : area.getSubDistricts()) {
                                        if (defaultArea.getDistrictId() == subArea.getDistrictId()) {
                                            getRepository().setSelectedDistrict(subArea);
                                            areaSelected = true;
                                            selectedArea = subArea;
                                        }
                                    }
                                }
                            }
                            // A district that is no longer listed clears the stored selection;
                            // otherwise the country is selected, with true as the second argument
                            // when the server lists only one country.
                            if (!areaSelected) getRepository().clearSelectedDistrict();
                            else getRepository().selectCountry(country, countries.size() == 1);
                        }
                    }
                } else {
                    // With no stored country, a single-country list is selected automatically.
                    if (countries.size() == 1) {
                        getRepository().selectCountry(countries.get(0), true);
                    }
                }
                onInitStepDone();
            }

            @Override
            public void onError(ApiError error) {
                // A failed fetch still completes the step, so a network error does not leave the
                // splash waiting.
                onInitStepDone();
            }
        });
    }

    private void loadServiceAreas() {
        pendingTasks++;
        getRepository().fetchDistricts(getLifecycleOwner(), new ResultCallback<List<District>>() {
            @Override
            public void onSuccess(List<District> areas) {
                Logger.getInstance().log(StringDecoder.decode(4788888535040L), StringDecoder.decode(4849018077184L));
                selectedArea = getRepository().getSelectedDistrict();
                if (selectedArea != null) {
                    // The stored district is swapped for the matching object from the fresh list,
                    // which findAreaById also searches in sub-districts.
                    District selectedAreaFull = findAreaById(areas, selectedArea.getDistrictId());
                    if (selectedAreaFull != null) {
                        getRepository().setSelectedDistrict(selectedAreaFull);
                    } else {
                        // When the stored district is missing from the response, both the field
                        // and the stored selection are cleared, so navigateNext opens the area
                        // selector.
                        selectedArea = null;
                        getRepository().clearSelectedArea();
                    }
                }
                onInitStepDone();
            }

            @Override
            public void onError(ApiError error) {
                Logger.getInstance().log(StringDecoder.decode(4904852652032L), StringDecoder.decode(4964982194176L));
                onInitStepDone();
            }
        });
    }

    private void loadRevampConfig() {
        // Only the revamp server uses this fetch.
        if (!AppSettings.getBoolRes(R.bool.is_revamp_server)) return;
        ResultCallback<ArrayList<CartItem>> callback;
        // The splash only waits for this fetch when nothing is cached yet.
        if (AppUtils.isListEmpty(getRepository().getServerConfig())) {
            pendingTasks++;
            callback = new ResultCallback<ArrayList<CartItem>>() {
                @Override
                public void onSuccess(ArrayList<CartItem> data) {
                    Logger.getInstance().log(StringDecoder.decode(5020816769024L), StringDecoder.decode(5080946311168L));
                    onInitStepDone();
                }

                @Override
                public void onError(ApiError error) {
                    Logger.getInstance().log(StringDecoder.decode(5141075853312L), StringDecoder.decode(5201205395456L));
                    onInitStepDone();
                }
            };
        } else {
            // With a cached list the coupons are still fetched, but the result no longer counts as
            // a startup step.
            callback = ObserverAdapters.emptyCallback();
        }
        getRepository().fetchCoupons(getLifecycleOwner(), callback);
    }

    private void loadAppConfig() {
        // Outside the revamp server, a stored district is reset to null before the session is
        // refreshed.
        if (getRepository().isAreaSelected() && !AppSettings.getBoolRes(R.bool.is_revamp_server)) {
            getRepository().setSelectedDistrict(null);
        }

        getRepository().refreshSession();

        if (AppSettings.isDynamicEnabled()) {
            boolean mInitLoaded = false;
            // A config kept in AppPrefs lets startup begin at once instead of waiting for the
            // network.
            appConfig = AppPrefs.getInstance().getUserSession();
            if (appConfig != null) {
                applySplashImage();
                initStartup();
                mInitLoaded = true;
            }
            // Copied into an effectively final local for the callback; it makes initStartup run
            // once per load, from either the stored config or the fetch result.
            boolean finalMInitLoaded = mInitLoaded;
            getRepository().fetchAppConfig(getLifecycleOwner(), new ResultCallback<AppConfig>() {
                @Override
                public void onSuccess(AppConfig data) {
                    if (data.getSettings() != null) {
                        // Locale overrides are applied before the new config is stored and handed
                        // to themeManager.
                        applyLocaleOverrides(data.getSettings().getLocaleOverrides());
                    }
                    appConfig = data;
                    themeManager.updateSettings(appConfig);
                    applySplashImage();
                    if (!finalMInitLoaded) {
                        initStartup();
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // On failure the bundled logo is shown, and if no stored config started
                    // things, startup still goes ahead.
                    logoResId.set(R.drawable.ic_logo_splash);
                    loading11.set(false);
                    if (!finalMInitLoaded) {
                        initStartup();
                    }
                }
            });
        } else {
            // Without dynamic settings no config is fetched, so the bundled logo is shown and
            // startup begins at once.
            logoResId.set(R.drawable.ic_logo_splash);
            initStartup();
        }
    }

    private void initStartup() {
        showIntro = hasThemeColor(AppSettingKey.ENABLE_INTRO_SCREEN);

        final boolean isCountrySelection = hasThemeColor(AppSettingKey.ENABLE_COUNTRY_SELECTION);
        // Country selection chooses which list is refreshed: countries with their districts when
        // it is on, a flat district list when it is off.
        if (isFeatureEnabled(R.bool.enable_serving_area_selection)) {
            if (!isCountrySelection) {
                loadServiceAreas();
            } else {
                loadServingAreas();
            }
        }

        if (isAuthenticated()) {
            getRepository().refreshCart();
        } else {
            // A guest session, when none is held yet, only without country selection, and on the
            // revamp server only when guests are enabled.
            if (!hasGuestSession() && !isCountrySelection && (!AppSettings.getBoolRes(R.bool.is_revamp_server) || hasThemeColor(AppSettingKey.ENABLE_GUEST_USER))) {
                getRepository().openGuestSession(getLifecycleOwner());
            }
        }

        loadRevampConfig();
        // Scheduled last; with the base count of 1 it keeps the two-second minimum even when every
        // fetch is skipped.
        scheduleDelayedCheck();
    }

    private void applySplashImage() {
        loading11.set(false);
        String imageUrl = getThemeString(AppSettingKey.SPLASH_IMAGE_URL);
        // Falls back from the splash image URL to the app logo URL, then to the bundled drawable
        // when both are empty; isDefaultLogo stays false only in the first case.
        if (TextUtils.isEmpty(imageUrl)) {
            isDefaultLogo.set(true);
            imageUrl = getThemeString(AppSettingKey.APP_LOGO_URL);
        } else {
            isDefaultLogo.set(false);
        }
        if (!TextUtils.isEmpty(imageUrl))
            splashImageUrl.set(imageUrl);
        else {
            isDefaultLogo.set(true);
            logoResId.set(R.drawable.ic_logo_splash);
        }
    }

    private void openIntro() {
        navigateToScreen(ScreenEvent.APP_INTRO_VIEW, null);
    }

    private void navigateToDefault() {
        // A required login for a signed-out user takes precedence over a stored deep link, which
        // takes precedence over the default view.
        if (hasThemeColor(AppSettingKey.APP_REQUIRES_LOGIN) && !isAuthenticated()) {
            navigateToScreen(ScreenEvent.APP_AUTHORIZATION, null);
        } else if (!TextUtils.isEmpty(deepLinkPath)) {
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(4720169058304L), deepLinkPath);
            navigateToScreen(ScreenEvent.DEEPLINK_ITEM, args);
        } else {
            navigateToScreen(ScreenEvent.APP_DEFAULT_VIEW, null);
        }
    }

    private void navigateNext() {
        // The intro comes first until the repository records it as shown; then the area selector
        // if area selection is on but no area survived validation; otherwise navigateToDefault.
        if (showIntro && !getRepository().isIntroShown()) {
            openIntro();
        } else {
            if (isFeatureEnabled(R.bool.enable_serving_area_selection) && selectedArea == null) {
                openServingAreaSelector();
            } else {
                navigateToDefault();
            }
        }
    }

    private void openServingAreaSelector() {
        navigateToScreen(ScreenEvent.INIT_SERVING_AREA_SELECTOR, null);
    }

    private District findAreaById(List<District> areas, int id) {
        // Depth-first search: each district is tested before its sub-districts and the first match
        // wins, e.g. for [A(1) with sub-district B(5), C(5)] and id 5 it returns B, not C; null
        // when nothing matches.
        for (District area : areas) {
            if (area.getDistrictId() == id) {
                return area;
            }
            if (!AppUtils.isListEmpty(area.getSubDistricts())) {
                District matchedSubArea = findAreaById(area.getSubDistricts(), id);
                if (matchedSubArea != null) return matchedSubArea;
            }
        }
        return null;
    }

    // Counts as one startup step after a two-second minimum splash time.
    private void scheduleDelayedCheck() {
        final int run;
        // Read under the lock so the timer compares against the run that scheduled it.
        synchronized (this) {
            run = startupRun;
        }
        // A new single-thread scheduler is made per call; shutdown stops new submissions, but the
        // default policy still runs the delayed task already queued.
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
        executor.schedule(() -> onDelayedCheckDone(run), 2L, TimeUnit.SECONDS);
        executor.shutdown();
    }

    private synchronized void onDelayedCheckDone(int run) {
        // A timer from an earlier resume sees a changed startupRun and adds nothing to the current
        // run's count.
        if (run == startupRun) onInitStepDone();
    }

    @Override
    public void onResume2() {
        AppUtils.logKeyHash();
        // Each resume starts over: a new run number, the count back to the timer's single step,
        // and a fresh config load.
        synchronized (this) {
            startupRun++;
            pendingTasks = 1;
            completedTasks = 0;
        }
        loadAppConfig();
    }

    @Override
    public boolean hasThemeColor(AppSettingKey key) {
        // Only the three keys below are answered here; every other key goes to the base class.
        boolean dynamicConfig = isFeatureEnabled(R.bool.isDynamicSettingApp);
        switch (key) {
            case APP_REQUIRES_LOGIN:
                // The server config's login flag counts only when isDynamicSettingApp is on and a
                // config with settings is loaded; otherwise the app_requires_login resource
                // decides.
                return dynamicConfig && appConfig != null && appConfig.getSettings() != null ?
                        appConfig.getSettings().isLoginRequired() :
                        isFeatureEnabled(R.bool.app_requires_login);
            case ENABLE_COUNTRY_SELECTION:
                return isFeatureEnabled(R.bool.enable_country_selection);
            case ENABLE_INTRO_SCREEN:
                return isFeatureEnabled(R.bool.enable_App_Intro);
        }
        return super.hasThemeColor(key);
    }

    void handleIntent(Intent intent) {
        Logger.getInstance().log(StringDecoder.decode(4217657884672L), StringDecoder.decode(4277787426816L));
        // Adds one step and completes it at the end, so the balance is unchanged, but it can start
        // navigation if every other step has already reported.
        pendingTasks++;
        String action = intent.getAction();
        Uri data = intent.getData();
        // For the matching action, the data path is taken only when no path is held yet; otherwise
        // a string extra under the decoded key overwrites any stored path.
        if (StringDecoder.decode(4355096838144L).equals(action) && data != null && data.getPath() != null) {
            if (TextUtils.isEmpty(deepLinkPath)) {
                deepLinkPath = data.getPath();
            }
        } else if (intent.getExtras() != null && intent.hasExtra(StringDecoder.decode(4471060955136L))) {
            deepLinkPath = intent.getExtras().getString(StringDecoder.decode(4471060955136L));
        }
        Logger.getInstance().log(StringDecoder.decode(4591320039424L), StringDecoder.decode(4651449581568L));
        onInitStepDone();
    }
}
