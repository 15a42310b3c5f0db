/*
 * Abstract base for screen view models. It routes UI work through a HostActions navigator and an
 * ActionHandler, sends analytics events to Firebase and, when the enable_facebook_analysis flag is
 * on, to Facebook, and exposes loading, message and error-dialog state as LiveData. The host is
 * expected to call setNavigator, setActionHandler, setHost and setLifecycleOwner before calling
 * getBackgroundRes. That @CallSuper entry point loads theme colors, forwards launch arguments to
 * navigateById when not in a fragment, and subscribes the optional product and address observers.
 * Loading is split between a plain flag and a reference-counted loadingState, which stopLoading
 * drains. Search suggestions are cached in two parallel lists so that a clicked position maps back
 * to its keyword.
 */
package com.valnelio.retailakbase.ui.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.data.model.product.SearchKeyword;

import com.facebook.appevents.AppEventsLogger;
import app.mivelia.MiveliaCallback;
import app.mivelia.MiveliaViewModel;
import app.callbacks.ActionCallback;
import app.callbacks.AppRepository;
import app.callbacks.ResultCallback;
import app.callbacks.ViewIdListener;
import app.confirmation.ConfirmDialogListener;
import app.confirmation.ConfirmationViewModel;
import app.codec.StringDecoder;
import app.ui.widgets.EmptyStateViewModel;
import app.network.ApiError;
import error.ErrorUtils;
import app.model.ShipmentSchedule;
import app.popup.AlertListener;
import app.popup.PopupViewModel;
import app.repository.AppPrefs;
import app.repository.RetailViewModel;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.settings2.ThemeColors;
import app.tabs.TabListener;
import app.ui.selection.FilterableStringAdapter;
import app.unitdialog.UnitDialogListener;
import app.unitdialog.UnitSelectViewModel;
import app.util.AppUtils;
import app.util.ScreenEvent;
import dialog.DialogButtonListener;
import livedata.EmptyStateLiveData;
import livedata.LoadingState;
import livedata.RefCountedLiveData;
import livedata.StatusLiveData;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * N is the host type returned by getHost. The dialog helpers cast the host to HostActions, so
 * hosts that open those dialogs must implement it or a ClassCastException is thrown.
 */
public abstract class BaseViewModel<N> extends ViewModel {
    protected final String titleKey;
    protected final String subtitleKey;
    protected final String messageKey;
    protected final String actionKey;
    protected final String hintKey;
    protected final String labelKey;
    /**
     * Bound to views as the simple loading flag; it works alongside loadingState as described in
     * setLoading and stopLoading.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Only validateSearch writes this, and only when enable_search_error_msg is on; it then
     * becomes true when the query is too short.
     */
    public ObservableBoolean searchError = new ObservableBoolean(false);
    /**
     * Passed to the ActionHandler and to every dialog view model built here. It is null after the
     * no-arg constructor.
     */
    protected Class pageClass;
    /**
     * When true, navigateAuto goes through navigateToPage, getBackgroundRes skips reading launch
     * arguments, and openSection receives the flag.
     */
    private boolean inFragment = false;
    /**
     * Only getBackgroundRes sets this to true; nothing in this class resets it.
     */
    private boolean started = false;
    /**
     * navigate starts an activity only while this is false; when it is true, navigate calls are
     * dropped.
     */
    private boolean navigationEnabled = false;
    /**
     * Most UI helpers dereference this directly, so setNavigator must run before any of them.
     */
    private HostActions navigator;
    private N host;
    private ActionHandler actionHandler;
    /**
     * Only the Class constructor assigns this. After the no-arg constructor it stays null unless a
     * subclass sets it, and setActionHandler, getConfig and getBackgroundRes all dereference it.
     */
    protected AppRepository repository;
    /**
     * fetchSuggestions writes into this adapter on success, so it must be set before autocomplete
     * is used.
     */
    public FilterableStringAdapter adapter = null;
    private LifecycleOwner lifecycleOwner;
    public String pathKey;
    public String tagKey;
    public String methodKey;
    public String prefKey;
    public ObservableInt mainBackgroundColor = new ObservableInt(0);
    public ObservableInt customBackgroundColor = new ObservableInt(0);
    public ObservableInt buttonActiveColor = new ObservableInt(0);
    public ObservableInt appPrimaryColor = new ObservableInt(0);
    public ThemeColors themeManager;
    /**
     * Counts outstanding page loads: showPageLoading takes a reference and stopLoading releases
     * one.
     */
    private RefCountedLiveData loadingState = new RefCountedLiveData();
    private EmptyStateLiveData messageState = new EmptyStateLiveData();
    /**
     * Carries the error-screen state; showNetworkError pushes a visible state and hideDialog
     * pushes a hidden one.
     */
    private StatusLiveData dialogState = new StatusLiveData();
    /**
     * Parallel to suggestionNames: index i in both lists refers to the same keyword. Both stay
     * null until the first successful fetch.
     */
    private List<SearchKeyword> suggestions = null;
    private List<String> suggestionNames = null;
    /**
     * Both analytics fields are only assigned by the Class constructor; logEvent and
     * logFacebookEvent use them directly.
     */
    private AppEventsLogger facebookLogger = null;
    private FirebaseAnalytics firebaseAnalytics = null;

    /**
     * Assigns only the string keys; pageClass, repository, the analytics loggers and themeManager
     * keep their default null values.
     */
    protected BaseViewModel() {
        titleKey = StringDecoder.decode(26405458935808L);
        subtitleKey = StringDecoder.decode(26469883445248L);
        messageKey = StringDecoder.decode(26534307954688L);
        actionKey = StringDecoder.decode(26585847562240L);
        hintKey = StringDecoder.decode(26654567038976L);
        labelKey = StringDecoder.decode(26714696581120L);
        pathKey = StringDecoder.decode(26813480828928L);
        tagKey = StringDecoder.decode(26869315403776L);
        methodKey = StringDecoder.decode(26920855011328L);
        prefKey = StringDecoder.decode(26963804684288L);
    }

    /**
     * Pulls the repository, analytics and theme singletons through the static AppContext, so that
     * context must exist before any subclass is created.
     */
    public BaseViewModel(Class type) {
        super();
        titleKey = StringDecoder.decode(27015344291840L);
        subtitleKey = StringDecoder.decode(27079768801280L);
        messageKey = StringDecoder.decode(27144193310720L);
        actionKey = StringDecoder.decode(27195732918272L);
        hintKey = StringDecoder.decode(27264452395008L);
        labelKey = StringDecoder.decode(27324581937152L);
        pathKey = StringDecoder.decode(27423366184960L);
        tagKey = StringDecoder.decode(27479200759808L);
        methodKey = StringDecoder.decode(27530740367360L);
        prefKey = StringDecoder.decode(27573690040320L);
        pageClass = type;
        repository = RetailViewModel.getInstance();
        firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.getContext());
        facebookLogger  = AppEventsLogger.newLogger(AppContext.getContext());
        themeManager = ThemeColors.getInstance();
    }

    /**
     * Runs on the executor thread. It opens the connection, streams the body into the named file
     * in 1024-byte chunks until read returns -1, and disconnects in the finally block after the
     * streams close. Any exception is printed and swallowed, so callers get no failure signal.
     */
    private static void downloadToFile(String fileURL, String fileName, Handler handler) {
        try {
            URL url = new URL(fileURL);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(StringDecoder.decode(29334626631680L));
            urlConnection.connect();

            try (FileOutputStream fileOutputStream = new FileOutputStream(AppUtils.getFilesPath(fileName));
                 InputStream inputStream = urlConnection.getInputStream()) {

                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                // read returns the number of bytes filled (for example 1024, then 312 for a
                // 1336-byte body) and -1 at end of stream; only the filled part of the buffer is
                // written.
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached whether the download succeeded or failed, because the catch above swallows every
        // exception.
        handler.post(() -> doNothing());
    }

    private static void doNothing() {

    }

    /**
     * Download the given url into the given file on a background thread
     *
     * @param fileURL  the file address
     * @param fileName the target file name
     */
    protected void downloadFile(String fileURL, String fileName) {
        // Each call makes its own single-thread executor. shutdown still lets the submitted task
        // finish, after which the thread ends, so no pool outlives the download.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> downloadToFile(fileURL, fileName, handler));
        executor.shutdown();
    }

    private void retry(ActionCallback retry) {
        // The error screen is hidden before the retry action runs, so a retry that fails again can
        // show a fresh error state.
        hideDialog();
        retry.onAction();
    }

    /**
     * Subclass hook: returning a non-null observer makes getBackgroundRes subscribe it to
     * repository.observeItems.
     */
    protected Observer<List<Address>> createItemsObserver() {
        return null;
    }

    /**
     * Subclass hook for repository.loadProducts. getBackgroundRes calls it twice, once to test for
     * null and once to subscribe.
     */
    protected Observer<List<CartProduct>> createProductObserver() {
        return null;
    }

    public boolean isEnabled() {
        return true;
    }

    public void finishHost() {
        //empty implementation, for default do nothing
    }

    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
        // Settings are applied as soon as the handler is attached, so the repository must already
        // be set.
        actionHandler.applySettings(repository.getSettings());
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    public void setNavigator(HostActions navigator) {
        this.navigator = navigator;
    }

    /**
     * Log simple event
     *
     * @param eventName the name of the event to be tracked
     */
    protected void logSimpleEvent(String eventName) {
        logEventWithParams(eventName, null);
    }

    public AppRepository getRepository() {
        return repository;
    }

    public HostActions getNavigator() {
        return navigator;
    }

    /**
     * Log an event in firebase and facebook analytics if enabled, with arguments
     *
     * @param event the name of the event to be tracked
     * @param args  the parameters to be added to an event in map format
     */
    protected void logEventWithParams(String event, Map<String, Object> args) {
        // A null map gives a null bundle, and the event is logged without parameters. Firebase
        // always receives the event; Facebook receives it only when the resource flag is on.
        Bundle bundle = toBundle(args);
        logEvent(event, bundle);
        if (AppContext.getBoolean(R.bool.enable_facebook_analysis)) {
            logFacebookEvent(event, bundle);
        }
    }

    /**
     * Log an event in firebase and facebook analytics if enabled, with arguments
     *
     * @param event  the name of the event to be tracked
     * @param bundle the parameters to be added to an event in bundle format
     */
    protected void logEventWithBundle(String event, Bundle bundle) {
        logEvent(event, bundle);
        if (AppContext.getBoolean(R.bool.enable_facebook_analysis)) {
            logFacebookEvent(event, bundle);
        }
    }

    /**
     * Tracks firebase analytics event
     *
     * @param event  the name of the event to be tracked
     * @param bundle the parameters to be added to an event
     */
    public void logEvent(String event, Bundle bundle) {
        firebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Convert a map to the equivalent bundle
     *
     * @param map the map to be converted
     * @return the bundle, or null
     */
    private Bundle toBundle(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        // Every value is stored as a string: an entry with the value 3 becomes "3", and a null
        // value becomes "null".
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }

    /**
     * Track facebook event
     *
     * @param title  the title of the event to be tracked
     * @param bundle the parameters to be added to an event bundle
     */
    private void logFacebookEvent(String title, Bundle bundle) {
        // Chooses the Facebook overload by whether parameters exist. flush then asks the SDK to
        // send queued events right away.
        if (bundle != null) {
            facebookLogger.logEvent(title, bundle);
        } else {
            facebookLogger.logEvent(title);
        }
        facebookLogger.flush();
    }

    /**
     * Falls back to AppEventsLogger.newLogger when the field is null, as it is after the no-arg
     * constructor.
     */
    protected AppEventsLogger getFacebookLogger() {
        AppEventsLogger logger = facebookLogger;
        return logger == null ? AppEventsLogger.newLogger(AppContext.getContext()) : logger;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState.getLiveData();
    }

    public LiveData<LoadingState> getDialogState() {
        return dialogState.getLiveData();
    }

    public LiveData<Boolean> getMessageState() {
        return messageState.getLiveData();
    }

    /*Get app settings*/
    public AppSettings getConfig() {
        return repository.getSettings();
    }

    public ActionHandler getActionHandler() {
        return actionHandler;
    }

    public AppPrefs getPreferences() {
        return repository.getPreferences();
    }

    /**
     * Navigate to given screen
     *
     * @param screenEvent event
     * @param bundle      data
     */
    public void navigateToScreen(ScreenEvent screenEvent, Bundle bundle) {
        // Needs setActionHandler to have run first, since actionHandler is dereferenced without a
        // check.
        actionHandler.openScreen(getNavigator(), pageClass, screenEvent, bundle);
    }

    /**
     * Navigate to given screen for a result
     *
     * @param screenEvent event
     * @param requestCode request code
     * @param bundle      data
     */
    public void navigateToScreenForResult(ScreenEvent screenEvent, int requestCode, Bundle bundle) {
        actionHandler.openScreenForResult(navigator, pageClass, screenEvent, requestCode, bundle);
    }

    protected N getHost() {
        return host;
    }

    public void setHost(N host) {
        this.host = host;
    }

    public void setNavigationEnabled(boolean enabled) {
        this.navigationEnabled = enabled;
    }

    public boolean hasSession() {
        return getNavigator().isBusy();
    }

    public boolean hasThemeColor(AppSettingKey key) {
        return getConfig().checkFeature(key);
    }

    public Integer getThemeColor(AppSettingKey key) {
        return repository.getSettings().getThemeColor(key);
    }

    public String getThemeString(AppSettingKey key) {
        return repository.getSettings().getThemeString(key);
    }

    public void setInFragment(boolean inFragment) {
        this.inFragment = inFragment;
    }

    public boolean isNetworkAvailable() {
        return getNavigator().isOffline2();
    }

    public boolean isOffline() {
        return getNavigator().handleBack();
    }

    public boolean isGuest() {
        return getNavigator().isNetworkAvailable();
    }

    public boolean isNewUser() {
        return getNavigator().isLoggedIn();
    }

    /**
     * Navigate to given destination id
     *
     * @param entryPointResId target id
     * @param args            the data to be sent
     */
    protected void navigateById(final @IdRes int entryPointResId, final Bundle args) {
        navigator.navigateToId(entryPointResId, args);
    }

    public void getTitle() {

    }

    public void onSuggestionClicked(int position) {
        // Ignores clicks outside the cached list. With 3 suggestions, positions 0 to 2 are
        // searched, and 3 or -1 do nothing.
        if (!AppUtils.isListEmpty(suggestions) && (position < suggestions.size()) && (position >= 0)) {
            validateSearch(suggestions.get(position).getKeyword());
        }
    }

    @CallSuper
    public boolean validateSearch(String query) {
        // The trimmed length is compared with the search_txt_size resource. With a minimum of 3, "
        // ab " trims to length 2 and fails. The result is returned whether or not the error flag
        // is shown, and a null query throws.
        boolean canSearch = query.trim().length() >= AppContext.getInteger(R.integer.search_txt_size);
        if (AppContext.getBoolean(R.bool.enable_search_error_msg)) {
            searchError.set(!canSearch);
        }
        return canSearch;
    }

    public void fetchSuggestions(String query) {
        if (AppContext.getBoolean(R.bool.enable_search_autocomplete)) {
            // Runs only when autocomplete is enabled. Errors are ignored, so the previous
            // suggestions stay in place.
            repository.fetchVariants(query, getLifecycleOwner(), new ResultCallback<List<SearchKeyword>>() {
                @Override
                public void onError(ApiError error) {

                }

                @Override
                public void onSuccess(List<SearchKeyword> items) {
                    // Both lists are cleared in place or created fresh before being refilled
                    // together, which keeps their indices aligned for onSuggestionClicked.
                    if (AppUtils.isListEmpty(suggestionNames)) {
                        suggestionNames = new ArrayList<>();
                    } else {
                        suggestionNames.clear();
                    }
                    if (AppUtils.isListEmpty(suggestions)) {
                        suggestions = new ArrayList<>();
                    } else {
                        suggestions.clear();
                    }
                    if (!AppUtils.isListEmpty(items)) {
                        suggestions.addAll(items);
                        for (SearchKeyword keyword : items) {
                            suggestionNames.add(keyword.getKeyword());
                        }
                    }
                    // The adapter is refreshed even when the result is empty, which clears any
                    // suggestions shown earlier.
                    adapter.setItems(suggestionNames);

                    adapter.notifyDataSetChanged();
                }

            });
        }
    }

    protected boolean isFeatureEnabled(int id) {
        return AppContext.getBoolean(id);
    }

    public boolean isAuthenticated() {
        return repository.isOnline();
    }

    public void setAutoRefresh(boolean visible) {
        getNavigator().setLoading3(visible);
    }

    public String getSessionToken() {
        return getNavigator().getToken();
    }

    protected String getVersionString() {
        String version = getNavigator().getHostTitle();
        // An empty or null host title returns a decoded fallback; otherwise the version label
        // resource is followed by the title.
        return TextUtils.isEmpty(version)? StringDecoder.decode(29128468201472L): getString2(R.string.version) + version;
    }

    protected String getServerLabel() {
        // Only the is_testing_server flag adds detail. A login state of 0 uses one label, and any
        // other state embeds its number between two decoded parts. A separator follows, then a
        // label chosen by is_revamp_server. Non-testing builds get a single decoded value.
        return AppContext.getBoolean(R.bool.is_testing_server)? (getNavigator().getLoginState()==0? StringDecoder.decode(29132763168768L)
                :StringDecoder.decode(29137058136064L)+getNavigator().getLoginState()+StringDecoder.decode(29149943037952L)) +StringDecoder.decode(29158532972544L)+
                (AppContext.getBoolean(R.bool.is_revamp_server) ? StringDecoder.decode(29235842383872L) :
                        StringDecoder.decode(29326036697088L))
                : StringDecoder.decode(29330331664384L);
    }

    protected String closeDrawer() {
        // Version text comes first, then the server label.
        return getVersionString() + getServerLabel();
    }

    public void onResume2() {

    }

    public void onRequestPermissionsResult2(int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // A null result intent gives onResult null extras rather than an exception.
        onResult(requestCode, resultCode, data != null ? data.getExtras() : null);
    }

    public void onResult(int requestCode, int resultCode, Bundle extras) {

    }

    public void onViewCreated2() {

    }

    public void onDestroy2() {

    }

    /**
     * Get integer resource against given id
     *
     * @param id resource id
     * @return the integer value
     */
    protected Integer getIntegerResource(int id) {
        return AppContext.getInteger(id);
    }

    public String getString2(@StringRes int nameID, Object... values) {
        return AppUtils.getFormattedString(nameID, values);
    }

    protected Bundle getArguments2() {
        // Returned as-is from the navigator; getArguments calls containsKey on it, so a null
        // bundle there throws.
        return navigator.getArgumentsBundle();
    }

    protected void getArgumentsBundle() {
        showMessage(StringDecoder.decode(28467043237888L));
    }

    /**
     * get the associated page class
     *
     * @return page class
     */
    protected Class getPageClass() {
        return pageClass;
    }

    public void setToolbarIcon(@DrawableRes int iconRes, ActionCallback callback) {
        navigator.showDialog(iconRes, callback);
    }

    public void setAction(String actionText, ActionCallback callback) {
        navigator.showSnackbar(actionText, callback);
    }

    public void setColoredAction(String actionText, @ColorRes int bgColor, ActionCallback callback) {
        navigator.showSnackbar(actionText, callback);
        navigator.setStatusBarColor2(bgColor);
    }

    protected void setTitleWithColor(String title, @ColorRes int bgColor) {
        navigator.showToastRes(title, bgColor);
    }

    public void postMessage(@StringRes int messageResId) {
        messageState.setEmpty(messageResId);
    }

    /**
     * wait for any thread to load, single or ref count based on source
     */
    protected void setLoading(boolean show) {
        // show=true only raises the plain loading flag, while show=false takes one reference on
        // the counted loadingState instead. Each stopLoading undoes one of these: it clears the
        // flag if it is set, otherwise it releases one reference. Example: setLoading(true),
        // showPageLoading(), stopLoading(), stopLoading() clears the flag on the first stop and
        // releases the single reference on the second.
        if (show) {
            loading.set(true);
        } else {
            loadingState.acquire();
        }
    }

    protected void showLongToast(String text) {
        navigator.navigateToTab(text, Toast.LENGTH_LONG);
    }

    /**
     * show error through message dialog
     *
     * @param text the error text
     */
    protected void showError(String text) {
        // The dialog has only a positive button, because the second hint is null, and it uses the
        // default click callback below.
        showMessageDialog(getString2(R.string.error), text, getString2(R.string.ok),
                null, createDialogCallback(), StringDecoder.decode(28286654611456L));
    }

    /**
     * Create a default dialog callback to handle user clicks
     *
     * @return the dialog callback object
     */
    protected DialogButtonListener createDialogCallback() {
        // Both buttons only show a fixed decoded message; subclasses override this to act on the
        // clicks.
        return new DialogButtonListener() {
            @Override
            public void onPositiveClick() {
                showMessage(StringDecoder.decode(25443386261504L));
            }

            @Override
            public void onNegativeClick() {
                showMessage(StringDecoder.decode(25507810770944L));
            }
        };
    }

    protected void showPageLoading() {
        // Passing false takes a counted reference rather than clearing the flag, so every call
        // must be matched by a stopLoading.
        setLoading(false);
    }

    protected void stopLoading() {
        if (loading.get()) {
            loading.set(false);

        } else {
            loadingState.release();
        }
    }

    protected void showNotFound() {
        showMessage(StringDecoder.decode(28415503630336L));
    }

    protected void showStatusMessage() {
        navigator.showMessage2(StringDecoder.decode(27968827031552L));
    }

    public void setTitle2(String title) {
        navigator.showError2(title);
    }

    public void setActiveTitle(String title, boolean active) {
        if (active) {
            setTitleWithColor(title, R.color.colorToolbarActionActive);
        } else {
            setTitleWithColor(title, R.color.colorToolbarAction);
        }
    }

    public void setFullScreen(boolean fullscreen) {
        navigator.setProgressVisible(fullscreen);
    }

    public void setSwipeEnabled(boolean needsSwipeRefresh) {
        navigator.setRefreshing( needsSwipeRefresh);
    }

    @CallSuper
    protected void initialize() {

    }

    /**
     * Open the given url
     *
     * @param text the href
     */
    protected void openLink(String text) {
        navigator.openUrl(text);
    }

    protected void openWebsite(String url) {
        navigator.showWarning(url);
    }

    public void openPage(String url) {
        navigator.showProgress(url, isNetworkAvailable(), isGuest(), isOffline());
    }

    /**
     * Open the given url with the given options
     *
     * @param text the href
     */
    public void openPageWithOptions(String text, boolean isNetworkAvailable, boolean isGuest, boolean isOffline) {
        navigator.showProgress(text, isNetworkAvailable, isGuest, isOffline);
    }

    protected void clearCache(String[] views) {
        navigator.hideKeyboardFor(views);
    }

    public void showToast(String text) {
        navigator.showToast2(text);
    }

    public void showSuccessMessage(String text) {
        navigator.trackScreen(text);
    }

    protected void showShortToast(String text) {
        navigator.navigateToTab(text, Toast.LENGTH_SHORT);
    }

    /**
     * show the given message
     *
     * @param message the desired message
     */
    protected void showMessage(String message) {
        navigator.showMessage2(message);
    }

    protected void showMessageDialog(String title, String subTitle, String hint, String hint2
            , DialogButtonListener listener, String tag) {
        navigator.showInfoDialogWithListener(title, subTitle, hint, hint2, listener, tag);
    }

    protected void setPreference(String title, String message) {
        navigator.showInfoDialog(title, message);
    }

    protected void showAlertMessage(String title, String message) {
        navigator.logEvent(title, message);
    }

    protected void navigateDirect(int id, Bundle extras) {
        navigator.navigateBack(id, extras);
    }

    protected boolean isPermissionGranted(String permission) {
        return navigator.hasPermission(permission);
    }

    protected void navigateAuto(int id, Bundle extras) {
        // Fragments use onResultReceived with the navigator's user id, while activities go through
        // navigateBack.
        if (inFragment) {
            navigateToPage(id, extras);
        } else {
            navigateDirect(id, extras);
        }
    }

    protected void navigateForResult(final Class<? extends BaseBindingActivity> targetClass
            , final int requestCode, final Bundle extras) {
        navigator.startActivityWithResult(targetClass, requestCode, extras);
    }

    protected void navigate(final Class<? extends BaseBindingActivity> targetClass
            , final Bundle extras) {
        if (!navigationEnabled) {
            navigator.startActivityWithBundle(targetClass, extras);
        }
    }

    protected void navigateToPage(int userType, Bundle extras) {
        navigator.onResultReceived(getNavigator().getUserId(), userType, extras);
    }

    protected void navigateToSection(ScreenEvent screenEventId, int flag, Bundle extras) {
        actionHandler.openSection(getNavigator(), screenEventId, pageClass, inFragment, getNavigator().getUserId(), flag, extras);
    }


    protected void requestPermissions2(String[] permissions, int requestCode) {
        navigator.requestPermissionsCompat(permissions, requestCode);
    }

    protected void showListDialog(List<? extends ShipmentSchedule> list, int position, MiveliaCallback miveliaCallback) {
        // The list dialog gets the host, cast to HostActions, as its navigator instead of the
        // navigator field.
        MiveliaViewModel viewModel = new MiveliaViewModel(list, position, miveliaCallback, getPageClass());
        viewModel.setNavigator((HostActions) getHost());
        navigator.showListDialog(viewModel, StringDecoder.decode(27839978012672L));
    }

    public void showSuccess() {
        showMessage(StringDecoder.decode(28351079120896L));
    }

    /**
     * show options dialog to get result according to selected item, with given title and subtitle strings
     *
     * @param title          the title string
     * @param subtitle       the middle string
     * @param selectCallback the callback which contains selected item result
     */
    protected void showOptionsDialog(String title, String subtitle,
                                     UnitDialogListener selectCallback) {
        UnitSelectViewModel viewModel = new UnitSelectViewModel(title, subtitle, selectCallback, getPageClass());
        // Unlike the other dialog helpers, this one hands the dialog the navigator, not the cast
        // host.
        viewModel.setNavigator(getNavigator());
        navigator.showBottomSheet(viewModel, StringDecoder.decode(27908697489408L));
    }


    /**
     * Popup dialog with the given texts
     */
    protected void showDialogWithButtons(String title, String subtitle, String message
            , String buttonText, @NonNull AlertListener positiveButtonListener) {
        PopupViewModel viewModel = new PopupViewModel(title, subtitle, message, buttonText,
                positiveButtonListener, getPageClass());
        viewModel.setLifecycleOwner(getLifecycleOwner());
        viewModel.setNavigator((HostActions) getHost());
        showAlertDialog(viewModel, StringDecoder.decode(27788438405120L));
    }

    private void showAlertDialog(PopupViewModel viewModel, String tag) {
        navigator.showTimePicker(viewModel, tag);
    }

    /**
     * Present confirm dialog, and delegate to navigator to present
     *
     * @param message the message
     */
    protected void showConfirmMessage(String message, @NonNull ConfirmDialogListener listener) {
        ConfirmationViewModel viewModel = new ConfirmationViewModel(message, listener, getPageClass());
        viewModel.setLifecycleOwner(getLifecycleOwner());
        viewModel.setNavigator((HostActions) getHost());
        showConfirmationDialog(viewModel, StringDecoder.decode(28028956573696L));
    }

    /**
     * Show confirmation dialog with positive action and negative action
     *
     * @param title        the title
     * @param message      the message
     * @param positiveHint the dialog positive button title
     * @param listener     the callbacks for clicked buttons
     */
    protected void showConfirmWithCancel(String title, String message, String positiveHint
            , @NonNull ConfirmDialogListener listener) {
        // A null or empty title falls back to the confirm string, and the negative button always
        // uses the cancel string.
        ConfirmationViewModel viewModel = new ConfirmationViewModel(TextUtils.isEmpty(title) ? getString2(R.string.confirm) : title,
                message, positiveHint, getString2(R.string.cancel), listener, getPageClass());
        viewModel.setLifecycleOwner(getLifecycleOwner());
        viewModel.setNavigator((HostActions) getHost());
        showConfirmationDialog(viewModel, StringDecoder.decode(28093381083136L));
    }

    /**
     * Show confirmation dialog with positive action and negative action
     *
     * @param title        the title
     * @param message      the message
     * @param positiveHint the dialog positive button title
     * @param cancelHint   the dialog negative button title
     * @param listener     the callbacks for clicked buttons
     */
    protected void showCustomConfirmDialog(String title, String message, String positiveHint,
                                           String cancelHint, boolean needsRefresh, @NonNull ConfirmDialogListener listener) {
        // Both the title and the cancel text fall back to their resource strings when empty.
        // needsRefresh is passed to setInProgress.
        ConfirmationViewModel viewModel = new ConfirmationViewModel(TextUtils.isEmpty(title) ?
                getString2(R.string.confirm) : title, message, positiveHint,
                TextUtils.isEmpty(cancelHint) ? getString2(R.string.cancel) : cancelHint,
                listener, getPageClass());
        viewModel.setLifecycleOwner(getLifecycleOwner());
        viewModel.setNavigator((HostActions) getHost());
        viewModel.setInProgress(needsRefresh);
        showConfirmationDialog(viewModel, StringDecoder.decode(28157805592576L));
    }

    public void showLoginRequired(String msg, @NonNull ConfirmDialogListener listener) {
        // Always requests the in-progress state and fills in the login strings, with msg formatted
        // into the message.
        showCustomConfirmDialog(getString2(R.string.need_login),
                getString2(R.string.require_login, msg), getString2(R.string.require_login_pos_btn),
                getString2(R.string.require_login_neg_btn), true, listener);
    }

    /**
     * delegate to navigator for confirm dialog show
     *
     * @param dialogFragment the fragment to be presented
     * @param tag            the dialog tag to detect fragment
     */
    private void showConfirmationDialog(ConfirmationViewModel dialogFragment, String tag) {
        navigator.showFragmentSheet(dialogFragment, tag);
    }

    protected void showNetworkError(int status, String message, ActionCallback retry) {
        // The status code only picks the icon: connection errors get the no-internet image, and
        // everything else gets the generic error image. The button runs retry, which hides this
        // state first.
        @DrawableRes int errorIcon = ErrorUtils.isConnectionError(status) ? R.drawable.ic_no_internet :
                R.drawable.ic_screen_error;

        dialogState.update(new LoadingState(true, new EmptyStateViewModel(errorIcon,
                message, R.string.try_again, () -> retry(retry))));
    }

    protected void hideDialog() {
        dialogState.update(new LoadingState(false, null));
    }

    protected void showDateRangePicker(DatePickerDialog.OnDateSetListener listener,
                                       Calendar cal, Date minimum, Date maximu) {
        navigator.showDateRangePicker2(listener, cal, minimum, maximu);
    }

    protected void showDatePicker(DatePickerDialog.OnDateSetListener listener, Calendar cal) {
        navigator.showDatePicker2(listener, cal);
    }

    protected void logout() {
        navigator.finishHost();
    }

    /**
     * Default view model life cycle method for removing callbacks
     */
    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void clearStack() {
        // The null bundle means the restart screen opens without extras.
        navigateToScreen(ScreenEvent.APP_RESTART_DEFAULT_VIEW, null);
    }

    protected boolean isNetworkReady(Context context) {
        return navigator.isAccessibilityEnabled(context);
    }

    protected <NA, VM extends BaseViewModel<NA>> VM getViewModel(Class<VM> type) {
        return navigator.getViewModel2(type);

    }

    protected <BVM extends BaseViewModel<TabListener>> BottomSheetDialog createBottomSheet(
            int title, BVM items, ActionCallback onShow, ActionCallback onCancel, ViewIdListener action) {
        return getNavigator().showBottomSheetDialog(title, items,
                onShow, onCancel, action);
    }

    protected <BVM extends BaseViewModel<TabListener>> BottomSheetDialog createBottomSheetDefault(
            int title, BVM items, ViewIdListener action) {
        // Same as createBottomSheet, with no show or cancel callbacks.
        return createBottomSheet(title, items,
                null, null, action);
    }

    /**
     * Check if this device holds a guest session
     *
     * @return if a guest session was opened or not
     */

    protected boolean hasGuestSession() {
        return repository.isNotificationsEnabled();
    }

    public boolean getStarted() {
        return started;
    }

    public void onRefresh() {
        Bundle bundle = new Bundle();
        // The navigator's background resource is passed to the search screen under a decoded key.
        bundle.putInt(StringDecoder.decode(29081223561216L), getNavigator().getBackgroundRes());
        navigateToScreen(ScreenEvent.SEARCH_VIEW, bundle);
    }

    public void getArguments() {
        // Three checks must all pass: the marker key exists, its flag is true, and the entry id is
        // non-zero. Bundle.getBoolean defaults to false and getInt to 0, so a bundle with the
        // marker but no id does nothing.
        if (getArguments2().containsKey(StringDecoder.decode(28535762714624L))) {
            Bundle bundle = getArguments2();
            if (bundle.getBoolean(StringDecoder.decode(28625957027840L))) {
                int entryPointId = bundle.getInt(StringDecoder.decode(28716151341056L));
                Bundle extras = bundle.getBundle(StringDecoder.decode(28797755719680L));
                if (entryPointId != (0)) {
                    navigateById(entryPointId, extras);
                }
            }
        }
    }

    /**
     * Apply the configured theme colors
     */
    protected void loadThemeColors() {
        // getThemeColor returns an Integer that is unboxed by set, so each of these four keys must
        // resolve to a color or a NullPointerException is thrown.
        mainBackgroundColor.set(getThemeColor(AppSettingKey.MAIN_BACKGROUND_COLOR));
        customBackgroundColor.set(getThemeColor(AppSettingKey.CUSTOM_BACKGROUND_COLOR));
        buttonActiveColor.set(getThemeColor(AppSettingKey.BUTTON_ACTIVE_COLOR));
        appPrimaryColor.set(getThemeColor(AppSettingKey.APP_PRIMARY_COLOR));
    }

    /**
     * A default entry point method
     */
    @CallSuper
    public void getBackgroundRes() {
        // started is set before the work below. Colors load first, then launch arguments are read
        // (activities only), and the optional observers are subscribed last with the current
        // lifecycle owner.
        started = true;
        loadThemeColors();
        if (!inFragment) {
            getArguments();
        }
        if (createProductObserver() != null) {
            repository.loadProducts(getLifecycleOwner(), createProductObserver());
        }
        if (createItemsObserver() != null) {
            repository.observeItems(getLifecycleOwner(), createItemsObserver());
        }
    }
}
