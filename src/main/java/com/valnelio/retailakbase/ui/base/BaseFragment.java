package com.valnelio.retailakbase.ui.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.mivelia.MiveliaViewModel;
import com.valnelio.retailakbase.app.BR;
import app.callbacks.ActionCallback;
import app.callbacks.ViewIdListener;
import app.codec.StringDecoder;
import app.confirmation.ConfirmationViewModel;
import app.databinding.ButtonPanelBinding2;
import app.databinding.FrameStubsBinding;
import databinding.LargeToolbarBinding;
import app.databinding.ScrollContentBinding;
import app.databinding.StatusBindingBase;
import app.ui.dialog.BaseSettingsDialogFragment;
import app.popup.PopupViewModel;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.survey.SurveyCallback;
import app.survey.SurveyDialog;
import app.survey.SurveyViewModel;
import app.tabs.TabListener;
import app.toolbar.ToolbarActionListener;
import app.toolbar.ToolbarViewModel;
import app.unitdialog.UnitSelectViewModel;
import app.util.AppUtils;
import app.util.ScreenEvent;
import app.viewmodel.ViewModelFactory;
import app.ui.widgets.EmptyStateViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.helpers.LifecycleComponent;
import com.valnelio.retailakbase.data.model.HomeSection;

import dialog.DialogButtonListener;

import livedata.LoadingState;

import java.util.Calendar;
import java.util.Date;

/**
 * 1. Provides a generic implementation for Fragment lifecycle
 * 2. Several default configurations and commonly used methods  available as utility methods
 * 3. For each new functional screen in your project should extend from this class
 * 4. T is Binding class, V is View Model class
 */
@BindingMethods({
        // Lets data binding layouts set app:srcCompat on an ImageView by calling setImageDrawable
        // with the bound value.
        @BindingMethod(type = ImageView.class, attribute = "srcCompat",
                method = "setImageDrawable")
})
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends Fragment
        implements HostActions {

    private static final String TAG = StringDecoder.decode(26332444491776L);

    /**
     * Reference to the current host activity
     */
    private BaseBindingActivity host2;

    /**
     * Generated view binding class
     */
    private T binding;

    /**
     * Screen level view model
     */
    private V viewModel3;

    /**
     * Root layout holder
     */
    private FrameStubsBinding baseLayoutBinding = null;

    /**
     * Root layout holder
     */
    private ScrollContentBinding collapsedLayoutBinding = null;

    /**
     * Root layout holder
     */
    private LargeToolbarBinding largeToolbarLayoutBinding = null;

    /**
     * Toolbar view model, created when the toolbar stub is inflated
     */
    private ToolbarViewModel pageViewModel = null;

    /**
     * @return current host activity
     */
    public BaseBindingActivity getHost2() {
        return host2;
    }

    /**
     * @return default variable binding id
     */
    public int getBindingVariableId() {
        // Override this when the screen layout names its view model variable differently.
        // setVariable ignores unknown ids.
        return BR.viewModel;
    }

    private static void noOp() {
        //noop
    }

    public String getScreenName() {
        // Subclasses inherit their simple class name as the screen name.
        return getClass().getSimpleName();
    }

    /**
     * Update progress bar status
     *
     * @param isVisible update visibility
     */
    @Override
    public void setProgressVisible(boolean isVisible) {
        // Calls go to the toolbar view model only after the toolbar stub has been inflated and
        // bound. Before onCreateView, or when the host's isBindingDisabled() is false, they fall
        // through to the host.
        if (hasToolbar() && pageViewModel != null) {
            pageViewModel.isVisible.set(isVisible);
        } else {
            getHost2().setProgressVisible(isVisible);
        }
    }

    /**
     * Update progress bar status
     *
     * @param message       message to show on progress indicator
     * @param isShowing     control visibility
     * @param isShowMessage control message visibility
     * @param isForceStop   allow custom control thru method call
     */
    @Override
    public void showProgress(String message, boolean isShowing, boolean isShowMessage, boolean isForceStop) {
        if (hasToolbar() && pageViewModel != null) {
            pageViewModel.openPageWithOptions(message, isShowMessage, isShowing, isForceStop);
        } else {
            getHost2().showProgress(message, isShowing, isShowMessage, isForceStop);
        }

    }

    /**
     * Shows the survey dialog, loaded by id or bound to the given home section
     *
     * @param errorCode   id to load when no home section is given
     * @param homeSection page details
     */
    private void showErrorDialog(int errorCode, @Nullable HomeSection homeSection) {
        String errorMessage = StringDecoder.decode(26233660243968L);
        SurveyViewModel surveyViewModel = new SurveyViewModel(getClass());
        surveyViewModel.setNavigator(BaseFragment.this);
        surveyViewModel.setLifecycleOwner(BaseFragment.this);
        surveyViewModel.setHost(new SurveyCallback() {
            @Override
            public void onClose() {
                showMessage2(errorMessage);
            }

            @Override
            public void onAuthorizationRequired() {
                showMessage2(errorMessage);
                // The message is shown first, then the screen switches to the authorization
                // drawer.
                getViewModel().navigateToScreen(ScreenEvent.DRAWER_AUTHORIZATION, null);
            }
        });
        // A given home section is bound directly. Otherwise the survey is loaded by the given id.
        if (homeSection != null) {
            surveyViewModel.bindSurvey(homeSection);
        } else {
            surveyViewModel.loadSurvey(errorCode);
        }
        startTask(SurveyDialog.newInstance(surveyViewModel), errorMessage);

    }


    /**
     * Check if the screen uses the toolbar stub
     *
     * @return true
     */
    protected boolean hasToolbar() {
        // Override to return false to skip the toolbar stub. All UI calls then go to the host, and
        // the status bar uses the no-toolbar color.
        return true;
    }

    @Override
    public String getToken() {
        return getHost2().getToken();
    }

    /**
     * Check to see if screen should opt in for empty state loading
     *
     * @return {@link Boolean} optional parameter
     */
    public boolean hasEmptyState() {
        // Override to return true to observe the message and loading states and show the empty and
        // loading stubs.
        return false;
    }

    @Override
    public void showDatePicker2(DatePickerDialog.OnDateSetListener dateSetListener, Calendar calendar) {
        getHost2().showDatePicker2(dateSetListener, calendar);
    }

    @Override
    public void showDateRangePicker2(@NonNull DatePickerDialog.OnDateSetListener listener,
                                     @NonNull Calendar calendar,
                                     @NonNull Date minDate,
                                     @NonNull Date maxDate) {
        getHost2().showDateRangePicker2(listener, calendar, minDate, maxDate);
    }

    /**
     * This method is provided a Bundle object containing arguments passed on to this screen
     *
     * @param arguments key-value pair for data received
     */
    public void onPrepareArguments(@Nullable Bundle arguments) {
        //ignore or parse these arguments for easy access later
    }

    /**
     * @return true if the fragment is busy processing the last command from user
     */
    @Override
    public boolean isBusy() {
        if (hasToolbar() && pageViewModel != null) {
            return true;
        } else {
            return getHost2().isBusy();
        }
    }

    /**
     * Return to its parent host to show a progress dialog
     */
    @Override
    public void setLoading3(boolean isLoading) {
        if (hasToolbar() && pageViewModel != null) {
            pageViewModel.setLoading(isLoading);
        } else {
            getHost2().setLoading3(isLoading);
        }

    }

    /**
     * @return false by default
     */
    @Override
    public boolean isOffline2() {
        return false;
    }

    /**
     * @return true if a permission is granted otherwise false
     */
    @Override
    public boolean hasPermission(@NonNull String permission) {
        return getHost2().hasPermission(permission);
    }

    /**
     * @return login state from the host
     */
    @Override
    public int getLoginState() {
        return getHost2().getLoginState();
    }

    /**
     * @return user id from the host
     */
    @Override
    public int getUserId() {
        return getHost2().getUserId();
    }

    /**
     * @return true if user is logged in
     */
    @Override
    public boolean isLoggedIn() {
        return getHost2().isLoggedIn();
    }

    /**
     * @return true if accessibility is turned ON
     */
    @Override
    public boolean isAccessibilityEnabled(@NonNull Context context) {
        try {
            // A nonzero value means enabled. A setting that does not exist counts as disabled.
            return Settings.Secure.getInt(context.getContentResolver(),
                    StringDecoder.decode(25572235280384L)) != 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Control refresh loading indicator for listing type of screen
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (hasToolbar() && pageViewModel != null) {
            pageViewModel.hasAction.set(refreshing);
        } else {
            getHost2().setRefreshing(refreshing);
        }
    }

    /**
     * Allow screen to respond/override back/up navigation if need be.
     *
     * @return true if further cleanup should be skipped
     */
    @Override
    public boolean handleBack() {
        if (hasToolbar() && pageViewModel != null) {
            return false;
        } else {
            return getHost2().handleBack();
        }
    }

    /**
     * Passes the result on to the host
     */
    @Override
    public void onResultReceived(int requestCode, int resultCode, @NonNull Bundle bundle) {
        getHost2().onResultReceived(requestCode, resultCode, bundle);
    }

    /**
     * Logs an event through the host
     */
    @Override
    public void logEvent(String eventName, String eventValue) {
        getHost2().logEvent(eventName, eventValue);
    }

    /**
     * Tracks a screen through the host
     */
    @Override
    public void trackScreen(String screenName) {
        getHost2().trackScreen(screenName);
    }

    /**
     * Shows an info dialog with title and subtitle
     */
    @Override
    public void showInfoDialog(String title, String subtitle) {
        getHost2().showInfoDialog(title,subtitle);
    }

    /**
     * Shows an info dialog with a button listener
     */
    @Override
    public void showInfoDialogWithListener(String title, String subtitle, String message, String buttonStr, DialogButtonListener dialogButtonListener, String tag) {
        getHost2().showInfoDialogWithListener(title,subtitle,message,buttonStr,dialogButtonListener,tag);
    }

    /**
     * Return to its parent host a fragment dialog
     */
    public <P extends BaseSettingsDialogFragment> void startTask(P dialog, String TAG) {
        getHost2().showFragmentDialog(dialog, TAG);
    }

    /**
     * Return to its parent host a notification dialog
     *
     * @param msg to display
     */
    @Override
    public void showAlert(String title, String msg) {
        getHost2().showAlert(title,msg);
    }

    /**
     * Return to its parent host a Toast dialog
     *
     * @param msgColor to display
     */
    @Override
    public void showToastRes(String msg, @ColorRes int msgColor) {
        if (hasToolbar() && pageViewModel != null) {
            pageViewModel.setTitleWithColor(msg, msgColor);
        } else {
            getHost2().showToastRes(msg, msgColor);
        }
    }

    /**
     * Return to its parent host a Toast dialog
     *
     * @param msg to display
     */
    @Override
    public void showToast2(String msg) {
        getHost2().showToast2(msg);
    }

    /**
     * Return to its parent host a Warning dialog
     *
     * @param msg to display
     */
    @Override
    public void showWarning(String msg) {
        getHost2().showWarning(msg);
    }

    /**
     * Default implementation of snack.
     */
    @Override
    public void showSnackbar(String snack, ActionCallback callback) {
        if (hasToolbar() && pageViewModel != null) {
            pageViewModel.setAction(snack, callback);
        } else {
            getHost2().showSnackbar(snack, callback);
        }
    }

    /**
     * Return to its parent host a Error dialog
     *
     * @param msg to display
     */
    @Override
    public void showError2(String msg) {
        if (hasToolbar() && pageViewModel != null) {
            pageViewModel.showError(msg);
        } else {
            getHost2().showError2(msg);
        }
    }

    /**
     * Return to its parent host a dialog with an icon
     *
     * @param iconId icon to display
     */
    @Override
    public void showDialog(@DrawableRes int iconId, ActionCallback continueListener) {
        if (hasToolbar() && pageViewModel != null) {
            pageViewModel.setToolbarIcon(iconId, continueListener);
        } else {
            getHost2().showDialog(iconId, continueListener);
        }

    }

    /**
     * show error message screen
     *
     * @param errorMsgResId
     */
    @Override
    public void showErrorMessage(int errorMsgResId) {
        showErrorDialog(errorMsgResId, null);
    }

    /**
     * show error view screen
     *
     * @param homeSection
     */
    @Override
    public void showErrorDialog(@NonNull HomeSection homeSection) {
        // 0 is passed because the id is ignored when a home section is given.
        showErrorDialog(0, homeSection);
    }


    /**
     * Return to its parent host a Tabs
     */
    @Override
    public void navigateToTab(String tabName, int position) {
        getHost2().navigateToTab(tabName, position);
    }

    /**
     * Return to its parent host a notification message
     *
     * @param msg to display
     */
    @Override
    public void showMessage2(String msg) {
        getHost2().showMessage2(msg);
    }

    /**
     * Starts the given activity through the host
     */
    @Override
    public void startActivityWithBundle(Class<? extends BaseBindingActivity> clz, @Nullable Bundle bundle) {
        getHost2().startActivityWithBundle(clz, bundle);
    }

    /**
     * Return to its parent host a Confirmation dialog
     *
     * @param confirmationViewModel to display
     */
    @Override
    public void showFragmentSheet(ConfirmationViewModel confirmationViewModel, String TAG) {
        getHost2().showFragmentSheet(confirmationViewModel, TAG);
    }

    /**
     * Return to its parent host a bottom sheet dialog
     *
     * @param confirmationViewModel to display
     */
    @Override
    public void showBottomSheet(UnitSelectViewModel confirmationViewModel, String TAG) {
        getHost2().showBottomSheet(confirmationViewModel, TAG);
    }


    /**
     * Return to its parent host a list sheet dialog
     *
     * @param confirmationViewModel to display
     */
    @Override
    public void showListDialog(MiveliaViewModel confirmationViewModel, String TAG) {
        getHost2().showListDialog(confirmationViewModel, TAG);
    }

    /**
     * Return to its parent host bottom sheet dialog
     *
     * @param layoutId layout of the sheet
     */
    @Override
    public <BVM extends BaseViewModel<TabListener>> BottomSheetDialog showBottomSheetDialog(@LayoutRes int layoutId, BVM viewModel, @Nullable ActionCallback hiddenCallback, @Nullable ActionCallback expandCallback, ViewIdListener viewIdListener) {
        return getHost2().showBottomSheetDialog(layoutId, viewModel, hiddenCallback, expandCallback, viewIdListener);
    }

    /**
     * @param activity screen to start through the host
     */
    @Override
    public void startActivityForResult2(Class<? extends BaseBindingActivity> activity, Bundle data) {
        getHost2().startActivityForResult2(activity, data);
    }

    /**
     * @param filterSelectViewModel to display
     */
    @Override
    public void showTimePicker(PopupViewModel filterSelectViewModel, String tag) {
        getHost2().showTimePicker(filterSelectViewModel, tag);
    }

    /**
     * @return false by default
     */
    public boolean isTransparentStatusBar() {
        return false;
    }

    /**
     * @return fragment arguments, or the host's bundle when there are none
     */
    @Override
    public Bundle getArgumentsBundle() {
        // The fragment's own arguments win. The host's bundle is used only when this fragment has
        // none.
        return getArguments() != null ? getArguments() : getHost2().getArgumentsBundle();
    }

    /**
     * Navigates through the host
     *
     * @param id of screen to launch
     */
    @Override
    public void navigateToId(@IdRes int id, @Nullable Bundle data) {
        getHost2().navigateToId(id, data);
    }

    /**
     * Starts the given activity for a result from this fragment
     *
     * @param clz
     */
    @Override
    public void startActivityWithResult(Class<? extends BaseBindingActivity> clz, int requestCode, @Nullable Bundle data) {
        Intent intent = new Intent(getHost2(), clz);
        if (data != null) {
            intent.putExtras(data);
        }
        // Starting from the fragment sends the result back to this fragment's onActivityResult,
        // which passes it on to the view model.
        startActivityForResult(intent, requestCode);

    }

    @Override
    public void navigateForResult(@IdRes int id, int requestCode, @Nullable Bundle data) {
        getHost2().navigateForResult(id, requestCode, data);
    }

    /**
     * Replaces the screen through the host
     *
     * @param clz
     */
    @Override
    public void replaceScreen(Class<? extends BaseBindingActivity> clz, @Nullable Bundle data) {
        getHost2().replaceScreen(clz, data);
    }

    /**
     * Navigates back through the host
     */
    @Override
    public void navigateBack(int id, @Nullable Bundle data) {
        getHost2().navigateBack(id, data);
    }

    /**
     * @return title from the host
     */
    @Override
    public String getHostTitle() {
        return getHost2().getHostTitle();
    }

    /**
     * {@link BaseBindingActivity} hide keyboard is keyboard is present
     */
    @Override
    public void hideKeyboardFor(String[] filter) {
        getHost2().hideKeyboardFor(filter);
    }


    /**
     * Passes back press on to the host
     */
    @Override
    public void onBackPressed2() {
        getHost2().onBackPressed();
    }

    /**
     * Asks the host to finish
     */
    @Override
    public void finishHost() {
        getHost2().finishHost();
    }

    @Override
    public void openUrl(String url) {
        getHost2().openUrl(url);
    }

    /**
     * @return 0 by default
     */
    @Override
    public int getBackgroundRes() {
        return 0;
    }

    /**
     * load layout res
     *
     * @see #getLayoutId()
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * @return the binding class type
     * @see #getBinding()
     */
    public T getBinding() {
        return binding;
    }

    /**
     * Support class only if it has no toolbar
     *
     * @param statusBarColor allow custom status bar color change
     */
    @Override
    public void setStatusBarColor2(@ColorRes int statusBarColor) {
        if (hasToolbar() && pageViewModel != null) {
            pageViewModel.setActionColor(statusBarColor);
        } else {
            getHost2().setStatusBarColor2(statusBarColor);
        }
    }

    /**
     * Start asking permission from user for given permission
     *
     * @param permission request code
     * @param rqCode     response code
     * @see #onRequestPermissionsResult(int, String[], int[])
     */
    @Override
    public void requestPermissionsCompat(@NonNull String[] permission, int rqCode) {
        // Below API 23, permissions are granted at install time. No request is made and
        // onRequestPermissionsResult is not called.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permission, rqCode);
        }
    }

    /**
     * @return false by default
     */
    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    /**
     * Creates the same view model the caller asks for, bound to this screen
     */
    @Override
    public <NA, VM extends BaseViewModel<NA>> VM getViewModel2(Class<VM> viewModelClass) {
        // The view model is scoped to this fragment and keyed by class. A second call with the
        // same class returns the same instance and only resets its navigator and owner.
        VM viewModel = new ViewModelProvider(this, new ViewModelFactory(getClass())).get(viewModelClass);
        viewModel.setNavigator(this);
        viewModel.setLifecycleOwner(this);
        viewModel.getBackgroundRes();
        return viewModel;
    }

    /**
     * Abstraction class is subscribing to view events
     *
     * @see #getViewModel()
     */
    protected abstract Class<V> getViewModelClass();

    /**
     * Api level >= marshmallow status bar color can only be manipulated
     */
    protected void applyStatusBarStyle() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and this call are applied from API 23. Below that, only
        // getTitle() runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusBarColor = AppSettings.isDynamicEnabled() ?
                    getViewModel().getThemeColor(AppSettingKey.APP_TOOLBAR_COLOR)
                    : AppUtils.getColorById(getStatusBarColorRes());
            boolean isLight = !AppUtils.isColorDark(statusBarColor);
            Window window = requireActivity().getWindow();
            View decor = window.getDecorView();
            if (isLight) {
                // A light bar color needs dark icons. Other system UI flags are kept by OR-ing the
                // flag in here and masking it out below.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.setStatusBarColor(statusBarColor);
        }
        getViewModel().getTitle();
    }

    /**
     * @return status bar color
     */
    protected int getStatusBarColorRes() {
        // Screens without the toolbar get their own status bar color.
        return hasToolbar() ? R.color.colorStatusBar : R.color.colorStatusBarNoToolbar;
    }

    /**
     * @param savedInstanceState When activity is recreated, the saved state resWrapper {@link Bundle}
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created before onPrepareArguments, so subclasses can hand parsed
        // arguments to it. onViewModelReady runs inside this call.
        createViewModel(getViewModelClass());
        onPrepareArguments(getArguments());
        setHasOptionsMenu(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyStatusBarStyle();
        getViewModel().getTitle();
    }

    @Override
    public void onStop() {
        // The view model hook runs before super.onStop().
        getViewModel().onViewCreated2();
        super.onStop();
    }

    /**
     * Forwards activity results to the view model
     *
     * @param requestCode code
     * @param resultCode  response code
     * @param data        Optional result data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model receives every result that reaches this fragment, including ones started
        // by child code.
        getViewModel().onActivityResult2(requestCode, resultCode, data);
    }

    /**
     * @param permissions  list passed
     * @param grantResults if successful resource id
     * @see #requestPermissionsCompat(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getViewModel().onRequestPermissionsResult2(requestCode, permissions, grantResults);
    }

    /**
     * Similar to {@link BaseViewModel#onResume2()}
     */
    @Override
    public void onResume() {
        // The status bar style is reapplied on every resume, before super.onResume(), so a host
        // that changed it between screens is corrected.
        applyStatusBarStyle();
        getViewModel().onResume2();
        super.onResume();
    }

    /**
     * Notifies the view model that the screen is paused
     */
    @Override
    public void onPause() {
        super.onPause();
        // This runs after super.onPause(), on every pause.
        getViewModel().onDestroy2();

    }

    /**
     * @param context to work with
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host2 is set only for a BaseBindingActivity host. With any other context, every call
        // made through getHost2() throws a NullPointerException.
        if (context instanceof BaseBindingActivity) {
            host2 = (BaseBindingActivity) context;
            host2.onPostCreate();
        }
    }

    /**
     * Create screen view using {@link #getLayoutId()} as the starting point
     *
     * @param inflater           can be used to inflate nested views
     * @param container          parent of the created view
     * @param savedInstanceState seed to restore UI state
     * @return generated View instance
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflateContent(inflater, container);
        // Stub setup needs the wrapper bindings, which exist only when inflateContent took the
        // wrapper branch.
        if (getHost2().isBindingDisabled()) {
            setupViewStubs();
        }
        return root;
    }


    /**
     * Sets up the toolbar, empty, loading and result view stubs
     */
    private void setupViewStubs() {
        // The toolbar stub is inflated first so that pageViewModel exists before any state
        // observer can route a call through it.
        if (hasToolbar()) {
            onResume2();
        }
        if (hasEmptyState()) {
            doNothing();
            setupLargeToolbar();
        }
        onDestroy2();
    }

    /**
     * Shows the loading stub while the loading state is on
     */
    private void setupLargeToolbar() {
        final ViewStub resultViewStub = getErrorViewStub().getViewStub();
        if (resultViewStub == null) return;//cool way to determine if inflation has already been handled
        // The ViewStub inflates itself the first time it is made visible. Setting the listener
        // here binds the loading layout at that moment.
        getErrorViewStub().setOnInflateListener((stub, inflated) -> {
            bindPageContent(stub, inflated);
        });
        // The observer uses the view lifecycle, so it is removed when the view is destroyed and
        // added again with the next view.
        getViewModel().getLoadingState().observe(getViewLifecycleOwner(),
                it -> showLoadingState(resultViewStub, (Boolean) it));
    }


    /**
     * Shows the empty stub while the message state is on
     */
    private void doNothing() {
        final ViewStub emptyViewStub = getEmptyViewStub().getViewStub();
        final ViewStub errorViewStub = getErrorViewStub().getViewStub();
        if (emptyViewStub == null) return; //cool way to determine if inflation has already been handled
        getViewModel().getMessageState().observe(getViewLifecycleOwner(), it -> {
            showEmptyState(emptyViewStub, errorViewStub, (Boolean) it);
        });
    }

    /**
     * empty state bind
     *
     * @param stub
     * @param inflated layout default setup
     */
    private void bindEmptyState(ViewStub stub, View inflated) {
        ButtonPanelBinding2 emptyBindings2 = DataBindingUtil.bind(inflated);
        if (emptyBindings2 != null) {
            emptyBindings2.setViewModel(getEmptyStateModel());
        }
    }

    /**
     * result bind
     *
     * @param it       loading state
     * @param stub
     * @param inflated layout default setup
     */
    private static void bindResultState(LoadingState it, ViewStub stub, View inflated) {
        ButtonPanelBinding2 emptyBindings2 = DataBindingUtil.bind(inflated);
        if (emptyBindings2 != null) {
            emptyBindings2.setViewModel(it.getData());
        }
    }

    /**
     * @param emptyViewStub
     * @param errorViewStub
     * @param isVisible     whether the empty state is shown
     */
    private void showEmptyState(ViewStub emptyViewStub, ViewStub errorViewStub, Boolean isVisible) {
        // The value is unboxed here, so it must not be null.
        if (isVisible) {
            if (getEmptyViewStub().isInflated()) {//this binding should happen exactly once
                ButtonPanelBinding2 emptyBindings2 =
                        DataBindingUtil.bind(getEmptyViewStub().getRoot());
                if (emptyBindings2 != null) {
                    emptyBindings2.setViewModel(getEmptyStateModel());
                }
            } else {
                // Each call replaces the earlier inflate listener on this proxy, so only the last
                // one set runs when the stub inflates.
                getEmptyViewStub().setOnInflateListener(this::bindEmptyState);
            }
            emptyViewStub.setVisibility(View.VISIBLE);
            // The error stub is hidden so that only one overlay is visible at a time. It is null
            // once it has been inflated.
            if (errorViewStub != null) errorViewStub.setVisibility(View.GONE);
            getContentView().setVisibility(View.GONE);
        } else {
            emptyViewStub.setVisibility(View.GONE);
            getContentView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param emptyViewStub
     * @param errorViewStub
     * @param it            state deciding whether the empty stub is shown
     */
    private void showResultState(ViewStub emptyViewStub, ViewStub errorViewStub, LoadingState it) {
        // The panel is bound to it.getData() rather than to getEmptyStateModel().
        if (it.isLoading()) {
            if (getEmptyViewStub().isInflated()) {//this binding should happen exactly once
                ButtonPanelBinding2 emptyBindings2 =
                        DataBindingUtil.bind(getEmptyViewStub().getRoot());
                if (emptyBindings2 != null) {
                    emptyBindings2.setViewModel(it.getData());
                }
            } else {
                getEmptyViewStub().setOnInflateListener((stub, inflated) -> {
                    bindResultState(it, stub, inflated);
                });
            }
            emptyViewStub.setVisibility(View.VISIBLE);
            if (errorViewStub != null) errorViewStub.setVisibility(View.GONE);
            getContentView().setVisibility(View.GONE);
        } else {
            emptyViewStub.setVisibility(View.GONE);
            getContentView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * @return empty stub
     */
    protected ViewStubProxy getEmptyViewStub() {
        // The layout precedence is large toolbar, then collapsed, then base. It must match
        // inflateContent, getErrorViewStub, getContentView and getLoadingViewStub, or a null
        // binding field is read.
        return isLargeToolbarLayout() ? largeToolbarLayoutBinding.stubTop :
                isLargeTitleToolbar() ? collapsedLayoutBinding.stubOne : baseLayoutBinding.stubTop;
    }

    /**
     * @return loading stub
     */
    protected ViewStubProxy getErrorViewStub() {
        return isLargeToolbarLayout() ? largeToolbarLayoutBinding.stubMiddle :
                isLargeTitleToolbar() ? collapsedLayoutBinding.stubTwo : baseLayoutBinding.stubMiddle;
    }

    /**
     * Binds the view model and starts or re-initializes it
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pending bindings are run right away, so the views show the view model's state before the
        // first frame.
        getBinding().setVariable(getBindingVariableId(), viewModel3);
        binding.executePendingBindings();

        // On the first view, the view model is marked as used inside a fragment. When the view is
        // recreated with a retained view model, initialize() runs instead.
        if (!getViewModel().getStarted()) {
            if (hasToolbar() && pageViewModel != null) {
                pageViewModel.getBackgroundRes();
            }
            getViewModel().setInFragment(true);
            getViewModel().getBackgroundRes();
        } else {
            getViewModel().initialize();
        }
    }

    /**
     * @param inflater  view
     * @param container manager
     * @return supposedly populated page content
     */
    private View inflateContent(@NonNull LayoutInflater inflater, ViewGroup container) {
        // Only this branch wraps the screen in a base layout with stubs. The stub and content
        // getters read the wrapper binding fields, so they may only be called when this branch
        // ran.
        if (getHost2().isBindingDisabled()) {
            // This sets a process-wide default component before inflating, so every binding
            // created after it gets this fragment's lifecycle.
            DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));
            // The screen layout is inflated without a parent and without attaching, so that it can
            // be added into the wrapper's content container below.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
            if (isLargeToolbarLayout()) {
                largeToolbarLayoutBinding =
                        DataBindingUtil.inflate(inflater, R.layout.base_layout_fragment_large_toolbar,
                                container, false);
                final FrameLayout contentLayout = largeToolbarLayoutBinding.container;
                contentLayout.setBackgroundColor(
                        getViewModel().getThemeColor(AppSettingKey.MAIN_BACKGROUND_COLOR));
                // The screen's own layout becomes the single child of the content container. The
                // empty, loading and toolbar stubs sit beside that container in the wrapper.
                contentLayout.addView(binding.getRoot());
                largeToolbarLayoutBinding.executePendingBindings();
                return largeToolbarLayoutBinding.getRoot();
            } else if (isLargeTitleToolbar()) {
                collapsedLayoutBinding =
                        DataBindingUtil.inflate(inflater, R.layout.base_layout_fragment_collapsed,
                                container, false);
                final NestedScrollView contentLayout = collapsedLayoutBinding.scrollView;
                contentLayout.setBackgroundColor(
                        getViewModel().getThemeColor(AppSettingKey.MAIN_BACKGROUND_COLOR));
                contentLayout.addView(binding.getRoot());
                collapsedLayoutBinding.executePendingBindings();
                return collapsedLayoutBinding.getRoot();
            } else {
                baseLayoutBinding =
                        DataBindingUtil.inflate(inflater, R.layout.base_layout_fragment, container, false);
                final FrameLayout contentLayout = baseLayoutBinding.container;
                contentLayout.setBackgroundColor(
                        getViewModel().getThemeColor(AppSettingKey.MAIN_BACKGROUND_COLOR));
                contentLayout.addView(binding.getRoot());
                baseLayoutBinding.executePendingBindings();
                return baseLayoutBinding.getRoot();
            }

        } else {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            // No wrapper is created here, so the three layout binding fields stay null and
            // setupViewStubs must not run.
            return binding.getRoot();
        }
    }

    /**
     * @return view
     */
    protected View getContentView() {
        // This is the container that holds the screen layout. Showing any stub hides it, and
        // hiding the stub shows it again.
        return isLargeToolbarLayout() ? largeToolbarLayoutBinding.container :
                isLargeTitleToolbar() ? collapsedLayoutBinding.scrollView : baseLayoutBinding.container;
    }

    /**
     * @return true if the large toolbar layout is used
     */
    protected boolean isLargeToolbarLayout() {
        // This takes precedence over isLargeTitleToolbar() when overridden to return true.
        return false;
    }

    /**
     * @return true if the collapsed large title layout is used
     */
    protected boolean isLargeTitleToolbar() {
        // This is read from a boolean resource, so the layout choice can differ per configuration.
        return getResources().getBoolean(R.bool.is_large_title_toolbar);
    }

    /**
     * Notifies the view model before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // The view model is notified before the fragment's own teardown in super.onDestroy().
        getViewModel().finishHost();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * @return view model of the current screen
     */
    public V getViewModel() {
        return viewModel3;
    }

    /**
     * @param viewModel the created screen view model
     */
    protected abstract void onViewModelReady(V viewModel);

    /**
     * @param viewModelClass view model to be used for current screen
     */
    private void createViewModel(Class<V> viewModelClass) {
        //build a view model for this screen and bind the view
        viewModel3 = new ViewModelProvider(this,
                new ViewModelFactory(requireActivity().getClass())).get(viewModelClass);
        // This requires the host to be attached already and its Application to be an AppContext,
        // otherwise the cast throws.
        viewModel3.setActionHandler(((AppContext) getHost2().getApplication()).getComponent());
        viewModel3.setNavigator(BaseFragment.this);
        viewModel3.setLifecycleOwner(BaseFragment.this);
        onViewModelReady(viewModel3);
    }

    protected EmptyStateViewModel getEmptyStateModel() {
        // This is the default panel for the empty stub. Override it for a screen-specific icon and
        // text.
        return new EmptyStateViewModel(R.drawable.ic_empty_list, R.string.oops, R.string.empty_default_txt);
    }

    /**
     * binding for the loading stub
     *
     * @param stub
     * @param inflated view
     */
    private void bindPageContent(ViewStub stub, View inflated) {
        StatusBindingBase statusBindingBase = DataBindingUtil.bind(inflated);
        if (statusBindingBase != null) {
            // The loading layout gets the live loading state, a margin of 6 from
            // getEmptyStateMargin() and the shimmer layout id.
            statusBindingBase.setEmpty(getViewModel().getLoadingState());
            statusBindingBase.setOffset(getEmptyStateMargin());
            statusBindingBase.setLimit(getShimmerLayoutId());
        }
    }

    /**
     * @param it loading state
     */
    private void showLoadingState(ViewStub resultViewStub, Boolean it) {
        if (it) {
            // Setting a stub to VISIBLE inflates it on first use. Later calls reach the inflated
            // view, so the captured stub reference keeps working.
            resultViewStub.setVisibility(View.VISIBLE);
            if (getEmptyViewStub().getViewStub() != null) {
                getEmptyViewStub().getViewStub().setVisibility(View.GONE);//only to show one
            }
            getContentView().setVisibility(View.GONE);
        } else {
            resultViewStub.setVisibility(View.GONE);
            getContentView().setVisibility(View.VISIBLE);
        }

    }

    protected int getEmptyStateMargin() {
        // This value is passed to the loading layout as its offset.
        return 6;
    }

    protected int getShimmerLayoutId() {
        return R.layout.shimmer_category_layout;
    }

    /**
     * @param stub
     * @param inflated   layout
     */
    private void bindPageViewModel(ViewStub stub, View inflated) {
        // The view model is created on inflation. Its store is keyed by class, so a recreated view
        // gets the same instance back.
        pageViewModel = createPageViewModel();
        ViewDataBinding binding = DataBindingUtil.bind(inflated);
        if (binding != null) {
            binding.setVariable(BR.viewModel, pageViewModel);
        }
    }

    /**
     * toolbar view model callbacks
     */
    private ToolbarViewModel createPageViewModel() {
        // The factory is keyed by the host activity's class, and toolbar actions are routed to a
        // no-op listener.
        ToolbarViewModel toolbarViewModel = new ViewModelProvider(this, new ViewModelFactory(getHost2().getClass()))
                .get(ToolbarViewModel.class);
        toolbarViewModel.setActionHandler(((AppContext) getHost2().getApplication()).getComponent());
        toolbarViewModel.setNavigator(this);
        toolbarViewModel.setHost((ToolbarActionListener) () -> noOp());
        toolbarViewModel.setLifecycleOwner(this);
        return toolbarViewModel;
    }

    /**
     * Inflates the toolbar stub
     */
    private void onResume2() {
        final ViewStub viewStub = getLoadingViewStub().getViewStub();
        // Once inflated, ViewStubProxy.getViewStub() returns null, so this stub is only inflated
        // and bound once per view.
        if (viewStub == null) return;//cool way to determine if inflation has already been handled
        getLoadingViewStub().setOnInflateListener((stub, inflated) -> {
            bindPageViewModel(stub, inflated);
        });
        // The listener must be set before this call, or bindPageViewModel never runs and
        // pageViewModel stays null.
        viewStub.inflate();
    }

    /**
     * Shows the empty stub from the view model's empty state
     */
    private void onDestroy2() {
        final ViewStub viewStub = getEmptyViewStub().getViewStub();
        final ViewStub errorStub = getErrorViewStub().getViewStub();
        if (viewStub == null) return;//cool way to determine if inflation has already been handled
        // This observer is registered for every wrapped screen, while the message and loading
        // observers are registered only when hasEmptyState() is true.
        viewModel3.getDialogState().observe(getViewLifecycleOwner(), it -> {
            showResultState(viewStub, errorStub, (LoadingState) it);
        });
    }

    /**
     * @return toolbar view
     */
    protected ViewStubProxy getLoadingViewStub() {
        // The toolbar stub is stubBottom in the base and large toolbar layouts, and stubThree in
        // the collapsed layout.
        return isLargeToolbarLayout() ? largeToolbarLayoutBinding.stubBottom :
                isLargeTitleToolbar() ? collapsedLayoutBinding.stubThree : baseLayoutBinding.stubBottom;
    }
}
