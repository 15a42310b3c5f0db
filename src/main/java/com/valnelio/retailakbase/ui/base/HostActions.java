package com.valnelio.retailakbase.ui.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import app.mivelia.MiveliaViewModel;
import app.callbacks.ActionCallback;
import app.callbacks.ViewIdListener;
import app.confirmation.ConfirmationViewModel;
import app.popup.PopupViewModel;
import app.tabs.TabListener;
import app.unitdialog.UnitSelectViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.retailakbase.data.model.HomeSection;

import dialog.DialogButtonListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Screen-level UI, navigation, permission and session operations that a screen can ask for.
 * BaseFragment implements every method here. Most of them forward to its BaseBindingActivity host,
 * while the progress, toast, snackbar, error, dialog, refresh and status bar calls go to the
 * toolbar view model once the toolbar stub has been inflated. Resource parameters take ids, not
 * values: msgColor and colorId are color resources, iconId is a drawable, resource is a layout,
 * and the navigation ids are view or destination ids. The TAG strings name the shown dialog or
 * sheet. Results of startActivityWithResult and requestPermissionsCompat come back through the
 * fragment's own activity-result and permission callbacks, and from there to the view model. Below
 * API 23, requestPermissionsCompat makes no request at all.
 */
public interface HostActions {
    /**
     * @return token if any
     */
    String getToken();

    /**
     * @param msg to display
     */
    void showWarning(String msg);

    /**
     * @param msgColor to display
     */
    void showToastRes(String msg, @ColorRes int msgColor);

    /**
     * @param msg to display
     */
    void showMessage2(String msg);

    /**
     * @param txt to display
     */
    void showToast2(String txt);

    /**
     * @param title
     * @param txt   to display
     */
    void showAlert(String title, String txt);

    /**
     * Return to its parent host a Error dialog
     *
     * @param msg to display
     */
    void showError2(String msg);

    /**
     * Return to its parent host a dialog with an icon
     *
     * @param iconId icon to display
     */
    void showDialog(@DrawableRes int iconId, ActionCallback continueListener);

    /**
     * @param itemSelectFilterSheet to display
     */
    void showTimePicker(PopupViewModel itemSelectFilterSheet, String TAG);

    /**
     * Return to its parent host a bottom sheet dialog
     *
     * @param unitSelectViewModel to display
     */
    void showBottomSheet(UnitSelectViewModel unitSelectViewModel, String TAG);

    /**
     * Return to its parent host a list dialog
     *
     * @param unitSelectViewModel to display
     */
    void showListDialog(MiveliaViewModel unitSelectViewModel, String TAG);

    /**
     * Return to its parent host a Confirmation dialog
     *
     * @param confirmationViewModel to display
     */
    void showFragmentSheet(ConfirmationViewModel confirmationViewModel, String TAG);

    /**
     * show error message
     */
    void showErrorMessage(int errorMsgResId);

    /**
     * show error view screen
     *
     * @param homeSection page details
     */
    void showErrorDialog(HomeSection homeSection);


    /**
     * @return background resource id
     */
    int getBackgroundRes();

    /**
     * @param tabName  tab to show
     * @param position tab position
     */
    void navigateToTab(String tabName, int position);

    /**
     * @param screenName to track
     */
    void trackScreen(String screenName);

    /**
     * Starts the given screen
     */
    void startActivityWithBundle(Class<? extends BaseBindingActivity> clz, Bundle data);

    /**
     * Constructs a bottom sheet using the given layout
     */
    <BVM extends BaseViewModel<TabListener>> BottomSheetDialog showBottomSheetDialog(@LayoutRes int resource, BVM bvm,
                                                                                     ActionCallback hiddenCallback,
                                                                                     ActionCallback expandCallback, ViewIdListener viewIdListener);

    /**
     * Starts the given screen
     */
    void startActivityForResult2(Class<? extends BaseBindingActivity> clz, Bundle data);


    /**
     * @return if the screen is busy
     */
    boolean isBusy();

    /**
     * Navigates to the given destination
     */
    void navigateToId(@IdRes int id, Bundle data);

    /**
     * @param data arguments
     * @param clz  screen to show
     */
    void replaceScreen(Class<? extends BaseBindingActivity> clz, Bundle data);

    /**
     * @param id   destination
     * @param data arguments
     */
    void navigateBack(int id, Bundle data);

    /**
     * @return title
     */
    String getHostTitle();

    /**
     * Starts the given screen for a result
     *
     * @param clz target screen
     */
    void startActivityWithResult(Class<? extends BaseBindingActivity> clz, int requestCode, Bundle data);

    /**
     * @param id          of screen to launch
     * @param requestCode request code for the result
     */
    void navigateForResult(@IdRes int id, int requestCode, Bundle data);

    /**
     * Request for show permission dialog to get user's permission of desired
     * permission
     *
     * @param permission required permission
     * @param rqCode     request code to findout the permission in onRequest result
     */
    void requestPermissionsCompat(String[] permission, int rqCode);

    /**
     * Show progress loading dialog
     *
     * @param isLoading if loading dialog is to show or hide
     */
    void setLoading3(boolean isLoading);

    /**
     * Show refresh indicator
     *
     * @param isRefreshing if the indicator is to show or hide
     */
    void setRefreshing(boolean isRefreshing);

    /**
     * @param permission permission to check
     * @return true if the permission is granted
     */
    boolean hasPermission(String permission);

    /**
     * Shows a date picker
     */
    void showDatePicker2(DatePickerDialog.OnDateSetListener listener, Calendar cal);

    /**
     * Shows a date picker limited to a range
     */
    void showDateRangePicker2(DatePickerDialog.OnDateSetListener listener,
                              Calendar maxDate,
                              Date startDate,
                              Date endDate);

    /**
     * hide common input methods
     */
    void hideKeyboardFor(String[] filters);

    /**
     * @param colorId or stored status bar color
     */
    void setStatusBarColor2(@ColorRes int colorId);

    /**
     * Passes on a result with its data bundle
     *
     * @param requesCode
     * @param result
     * @param data
     */
    void onResultReceived(int requesCode, int result, Bundle data);

    /**
     * @return login state
     */
    int getLoginState();

    /**
     * @return logged in user if any
     */
    int getUserId();


    /**
     * @return true if any user is logged
     */
    boolean isLoggedIn();

    /**
     * @return true if network is available
     */
    boolean isNetworkAvailable();

    /**
     * @return true if currently offline
     */
    boolean isOffline2();

    /**
     * Update progress bar status
     *
     * @param isShowing     pbar visibility
     */
    void setProgressVisible(boolean isShowing);

    /**
     * Update progress bar status
     *
     * @param message       message to show on progress indicator
     * @param isShowing     control visibility
     * @param isShowMessage control message visibility
     * @param isForceStop   allow custom control thru method call
     */
    void showProgress(String message, boolean isShowing, boolean isShowMessage, boolean isForceStop);

    /**
     * Allow screen to finish host from itself
     */
    void finishHost();

    /**
     * @return true if back navigation was handled
     */
    boolean handleBack();

    /**
     * @param onDateSetListener button listener
     */
    void showInfoDialogWithListener(String title, String secondaryTitle, String message, String buttonText, DialogButtonListener onDateSetListener, String TAG);

    /**
     * @param message to display
     * @param title   to display
     */
    void showInfoDialog(String title, String message);

    /**
     * @return true if accessibility is enabled
     */
    boolean isAccessibilityEnabled(Context context);

    /**
     * @param logString event to log
     */
    void logEvent(String logString, String param);

    /**
     * @param message to display
     */
    void showSnackbar(String message, ActionCallback actionCallback);

    /**
     * @return bundle or arguments from intent data
     */
    Bundle getArgumentsBundle();

    /**
     * Back press handling
     */
    void onBackPressed2();

    /**
     * Opens the given url. BaseFragment passes it straight to its host, so the host decides how
     * the url is opened, and a fragment without a BaseBindingActivity host throws when this is
     * called.
     */
    void openUrl(String app_tutorial_utr);

    /**
     * @param viewModelClass view model to create
     * @param <NA>           navigator type of the view model
     * @return created view model
     */
    <NA, VM extends BaseViewModel<NA>> VM getViewModel2(Class<VM> viewModelClass);
}
