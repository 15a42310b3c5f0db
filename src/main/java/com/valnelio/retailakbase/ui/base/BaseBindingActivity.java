/*
 * Generic activity base that creates a screen ViewModel, inflates the subclass layout with data
 * binding and nests it in one of three wrapper layouts, chosen by isDarkTheme first and
 * isLargeTitleToolbar second. onCreate builds the ViewModel, then validateInputs inflates the
 * layout, the toolbar page stub and the optional drawer, and starts observing the ViewModel's
 * LiveData to switch between the main content frame and the state or category stubs. The class
 * also serves as host and navigator for its ViewModels: banners, dialog fragments keyed by tag,
 * intents, permissions, date pickers and Navigation component routing. Lifecycle callbacks are
 * forwarded to the ViewModel. A connectivity receiver, registered from onStart to onStop, drives
 * an offline notice.
 */
package com.valnelio.retailakbase.ui.base;

import app.drawer.DrawerView;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.toolbar.ToolbarActionListener;
import app.toolbar.ToolbarViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.helpers.LifecycleComponent;
import com.valnelio.retailakbase.data.model.HomeSection;

import app.callbacks.ActionCallback;
import app.callbacks.ViewIdListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import app.survey.SurveyCallback;
import app.survey.SurveyDialog;
import app.survey.SurveyViewModel;

import app.util.AppUtils;
import app.util.LocaleHelper;
import app.util.ScreenEvent;
import app.util.ScreenMetrics;

import app.databinding.LargeToolbarBinding;
import app.databinding.StatusBindingBase;
import app.databinding.BaseLayoutBinding;
import app.databinding.NestedDrawerBinding;
import app.databinding.ButtonPanelBinding2;

import com.valnelio.retailakbase.app.BR;
import app.drawer.DrawerViewModel;
import app.sheet.BaseSheetDialog;
import app.tabs.TabListener;
import app.codec.StringDecoder;
import app.notification.NotificationBanner;
import app.network.NetworkReceiver;
import app.ui.dialog.BaseSettingsDialogFragment;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.viewmodel.ViewModelFactory;
import app.mivelia.MiveliaDialog;
import app.mivelia.MiveliaViewModel;
import app.unitdialog.UnitSelectViewModel;
import app.unitdialog.ViewModelDialog;
import app.confirmation.ConfirmationDialog;
import app.confirmation.ConfirmationViewModel;
import app.popup.PopupDialog;
import app.popup.PopupViewModel;
import app.ui.widgets.EmptyStateViewModel;
import dialog.DefaultDialogFragment;
import dialog.DialogButtonListener;
import livedata.LoadingState;

/*
 * Base activity that creates its ViewModel and binds it to the layout through Data Binding.
 *
 * @param <B> a generic type parameter for specifying the corresponding binding layout
 * @param <VM> a generic type parameter for specifying the corresponding ViewModel
 */
@BindingMethods({
    /* Lets data binding set the "srcCompat" attribute on ImageViews through setImageDrawable. */
    @BindingMethod (type = ImageView.class, attribute = "srcCompat", method = "setImageDrawable"),
})
public abstract class BaseBindingActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity
    implements ToolbarActionListener, DrawerView, HostActions, NetworkReceiver.Listener {

    // Binding of the subclass layout. In wrapper mode it is inflated detached and later added to
    // the wrapper's content frame. In binding-disabled mode it is the activity's content view
    // itself. It stays null until setupContentView runs.
    protected B binding = null;
    // Toolbar model, created only when the page stub inflates. It stays null when
    // usesPageViewModel is false or the stub was already gone, which is why every page-model
    // setter below checks it first.
    private ToolbarViewModel pageViewModel = null;
    // Created only in setupDrawerStub, so it is null unless isOffline2 returns true.
    private DrawerViewModel drawerViewModel = null;
    // Drawer of whichever wrapper was chosen; it is never assigned in binding-disabled mode.
    private DrawerLayout drawerLayout = null;
    // setupContentView sets only one of this, collapsedLayout and largeToolbarLayout. The getters
    // further down repeat the same two-flag choice, so they must stay in step with it.
    protected BaseLayoutBinding baseLayout = null;
    private NestedDrawerBinding collapsedLayout = null;
    private LargeToolbarBinding largeToolbarLayout = null;
    // Screen ViewModel, assigned in initViewModel before initBinding runs; initBinding reuses it
    // rather than creating another.
    protected VM viewModel2;
    // Written by setTabIndex from navigateForResult and read back by getUserId; it is 0 until
    // first set.
    private int tabIndex;
    // Tells this screen, while it is started, when the connection goes and comes (offline notice).
    private final NetworkReceiver networkReceiver = new NetworkReceiver(this);
    // True from onDisconnected until the notice's close callback runs or onConnected hides it, so
    // onConnected only hides a dialog that this class put up.
    private boolean offlineNoticeShown;
    /*
     * ViewModel class for Binding
     *
     * @return getter for the VM
     */
    protected abstract Class<VM> getViewModelClass();

    /*
     * Layout resource w/ Binding for VM to use
     *
     * @return layout based on corresponding interface
     */
    protected abstract @LayoutRes
    int getLayoutId();

    /*
     * Override method returning true if the collapsed toolbar layout is to be used.
     *
     * @return whether this activity should have the collapsed toolbar layout
     */
    protected boolean isLargeTitleToolbar() {
        // A boolean resource, so a resource qualifier can switch the wrapper; isDarkTheme is
        // checked before this and wins when both are true.
        return getResources().getBoolean(R.bool.is_large_title_toolbar);
    }

    // When true, the large-toolbar wrapper is used whatever isLargeTitleToolbar returns;
    // subclasses override to opt in.
    protected boolean isDarkTheme() {
        return false;
    }

    // Called at the end of initViewModel, once the model has its action handler, navigator and
    // lifecycle owner but before any layout exists, so implementations must not touch binding
    // here.
    protected abstract void bindViewModel(VM viewModel2);

    // Sets the lifecycle-aware default binding component before any inflation, so every binding
    // created afterwards gets it. Then it inflates, puts the ViewModel into the layout variable
    // and flushes once. State observers are wired only in wrapper mode, because they need the
    // wrapper's stubs; the empty-state and category observers also need showsToolbar to return
    // true.
    private void initBinding() {
        DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));
        setupContentView();
        // Falls back to getViewModel, which a subclass may override, only while the field is still
        // null; otherwise the model from initViewModel is kept.
        viewModel2 = viewModel2 == null ? getViewModel() : viewModel2;
        binding.setVariable(getBindingVariableId(), viewModel2);
        // Flushes pending bindings now, so the views show the ViewModel's values before the first
        // frame instead of on the next one.
        binding.executePendingBindings();
        if(!isBindingDisabled()) {
            if(showsToolbar()) {
                observeEmptyState();
                observeCategoryView();
            }
            observeStateView();
        }
    }

    // Inflate listener for the state stub: binds the new view to the default empty-state model
    // from loadFilters.
    private void onEmptyStubInflated(ViewStub stub, View binding) {
        ButtonPanelBinding2 buttonPanelBinding = DataBindingUtil.bind(binding);
        if (buttonPanelBinding != null) {
            buttonPanelBinding.setViewModel(loadFilters());
        }
    }

    // A true value shows the state stub with the empty-state model and hides the category stub and
    // the main content; false hides the stub and shows the content again. A stub that is not yet
    // inflated is bound through an inflate listener, because making a ViewStub visible inflates
    // it. A null value would throw when it is unboxed.
    private void showEmptyState(ViewStub stateStub, ViewStub categoryStub, Boolean loadingState) {
        if(loadingState) {
            if (getStateViewStubProxy().isInflated()) {
                ButtonPanelBinding2 buttonPanelBinding = DataBindingUtil.bind(getStateViewStubProxy().getRoot());
                if (buttonPanelBinding != null) {
                    buttonPanelBinding.setViewModel(loadFilters());
                }
            } else
                getStateViewStubProxy().setOnInflateListener(this::onEmptyStubInflated);
            // On the first call this inflates the stub, which fires the listener set just above;
            // that is why the listener has to be set first.
            stateStub.setVisibility(View.VISIBLE);
            if(categoryStub != null) categoryStub.setVisibility(View.GONE);
            getMainContentView().setVisibility(View.GONE);
        }
        else {
            // ViewStub forwards setVisibility to its inflated view, so this hides the inflated
            // state view as well.
            stateStub.setVisibility(View.GONE);
            getMainContentView().setVisibility(View.VISIBLE);
        }
    }

    // Default empty-state content: list icon, title and text resources. Subclasses override it to
    // change what showEmptyState displays.
    protected EmptyStateViewModel loadFilters() {
        return new EmptyStateViewModel(R.drawable.ic_empty_list, R.string.oops, R.string.empty_default_txt);
    }

    // Static, so the lambda that calls it captures only the LoadingState it was made for; the
    // bound model is that state's data.
    private static void onStateStubInflated(LoadingState loadingState, ViewStub viewStub, View binding) {
        ButtonPanelBinding2 buttonPanelBinding = DataBindingUtil.bind(binding);
        if (buttonPanelBinding != null) {
            buttonPanelBinding.setViewModel(loadingState.getData());
        }
    }

    // Same switching as showEmptyState, driven by LoadingState.isLoading, but the bound model is
    // the state's own data, so each new state rebinds an already inflated stub with its payload.
    // For a stub not yet inflated, the listener captures this state; a later state replaces that
    // listener before inflation.
    private void showStateView(ViewStub stateStub, ViewStub categoryStub, LoadingState loadingState) {
        if(loadingState.isLoading()) {
            if (getStateViewStubProxy().isInflated()) {
                ButtonPanelBinding2 buttonPanelBinding = DataBindingUtil.bind(getStateViewStubProxy().getRoot());
                if (buttonPanelBinding != null) {
                    buttonPanelBinding.setViewModel(loadingState.getData());
                }
            } else
                getStateViewStubProxy().setOnInflateListener((stub, inflated) -> onStateStubInflated(loadingState, stub, inflated));
            stateStub.setVisibility(View.VISIBLE);
            if(categoryStub != null) categoryStub.setVisibility(View.GONE);
            getMainContentView().setVisibility(View.GONE);
        }
        else {
            stateStub.setVisibility(View.GONE);
            getMainContentView().setVisibility(View.VISIBLE);
        }
    }

    // Layout variable that receives the ViewModel in initBinding; override it when the layout
    // names its variable differently.
    protected int getBindingVariableId() {
        return BR.viewModel;
    }

    // Binds the inflated category placeholder to the ViewModel's loading LiveData, plus the value
    // from openAuthorization2 and the layout id from submitReview.
    private void onCategoryStubInflated(ViewStub viewStub, View binding) {
        StatusBindingBase statusBinding = DataBindingUtil.bind(binding);
        if (statusBinding != null) {
            statusBinding.setEmpty(getViewModel().getLoadingState());
            statusBinding.setOffset(openAuthorization2());
            statusBinding.setLimit(submitReview());
        }
    }

    // True shows the category stub and hides the state stub and the main content; false hides it
    // and shows the content again. Nothing is bound here, because observeCategoryView set the
    // inflate listener beforehand.
    private void showCategoryView(ViewStub categoryStub, Boolean loadingState) {
        if(loadingState) {
            categoryStub.setVisibility(View.VISIBLE);
            // ViewStubProxy returns a null stub once it has inflated, so only a still uninflated
            // state stub is hidden here.
            if(getStateViewStubProxy().getViewStub() != null)
                getStateViewStubProxy().getViewStub().setVisibility(View.GONE);
            getMainContentView().setVisibility(View.GONE);
        }
        else {
            categoryStub.setVisibility(View.GONE);
            getMainContentView().setVisibility(View.VISIBLE);
        }
    }

    // Layout resource handed to the category binding through setLimit; subclasses override it.
    protected int submitReview() {
        return R.layout.shimmer_category_layout;
    }

    // Value handed to the category binding through setOffset, 6 by default.
    protected int openAuthorization2() {
        return 6;
    }

    // In binding-disabled mode the subclass layout becomes the content view directly. Otherwise
    // the wrapper becomes the content view and the drawer and page stubs are set up. Then the
    // detached subclass root is placed in the wrapper's content frame.
    protected void setupContentView() {
        if(isBindingDisabled()) {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
        }
        else {
            // Inflated with no parent and without attaching, because the root is added by hand to
            // the content frame below.
            binding =
                DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutId(), null, false);
            if(isDarkTheme()) {
                // Dark theme is checked before large title, so these three branches pick one
                // wrapper.
                largeToolbarLayout = DataBindingUtil.setContentView(this, R.layout.base_layout_large_toolbar);
            } else if(isLargeTitleToolbar()) {
                collapsedLayout = DataBindingUtil.setContentView(this, R.layout.base_layout_collapsed);
            } else {
                baseLayout = DataBindingUtil.setContentView(this, R.layout.base_layout);
            }
            // Each wrapper names the same roles differently (the collapsed one uses thirdStub,
            // container and scrollView), so every lookup repeats the same two-flag choice.
            drawerLayout = isDarkTheme() ? largeToolbarLayout.drawerLayout : isLargeTitleToolbar() ? collapsedLayout.drawerLayout : baseLayout.drawerLayout;
            // A screen without the page model gets its drawer locked closed, so it cannot be
            // swiped open.
            if(usesPageViewModel()) {
                ViewStubProxy drawerStub = isDarkTheme() ? largeToolbarLayout.drawerStub : isLargeTitleToolbar() ? collapsedLayout.thirdStub : baseLayout.drawerStub;
                LinearLayout drawerContainer = isDarkTheme() ? largeToolbarLayout.drawerContainer : isLargeTitleToolbar() ? collapsedLayout.container : baseLayout.drawerContainer;
                // Inflating this stub creates pageViewModel synchronously through
                // onPageStubInflated.
                inflateDrawerStub(drawerStub, drawerContainer);
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            FrameLayout contentFrame = isDarkTheme() ? largeToolbarLayout.contentFrame : isLargeTitleToolbar() ?
                collapsedLayout.scrollView : baseLayout.contentFrame;
            // Reads a theme color from the ViewModel, so the ViewModel must already exist;
            // onCreate guarantees this by calling initViewModel before validateInputs.
            contentFrame.setBackgroundColor(getViewModel().getThemeColor(AppSettingKey.MAIN_BACKGROUND_COLOR));
            // This is why the binding was inflated detached: its root joins the wrapper only here.
            contentFrame.addView(binding.getRoot());
            if(isDarkTheme()) {
                // Flushes the wrapper's own bindings once the content is attached.
                largeToolbarLayout.executePendingBindings();
            } else if(isLargeTitleToolbar()) {
                collapsedLayout.executePendingBindings();
            } else {
                baseLayout.executePendingBindings();
            }
        }
    }

    // Runs while inflateDrawerStub inflates the page stub: it creates the toolbar model and binds
    // it to the inflated view as its viewModel variable.
    private void onPageStubInflated(ViewStub viewStub, View binding) {
        pageViewModel = createPageViewModel();
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(binding);
        if(viewDataBinding != null) {
            viewDataBinding.setVariable(BR.viewModel, pageViewModel);
        }
    }

    // Any tap on the banner dismisses it; the clicked view is ignored.
    private static void onBannerActionClicked(NotificationBanner notificationBanner, View instance) {
        notificationBanner.dismiss();
    }

    // Banner with no title, so the style's default label is shown.
    private void showBanner(String message, int style) {
        showBannerWithTitle(null, message, style);
    }

    // Shows a banner anchored to the binding root. defaultAnimation gives the done icon, success
    // color and success label; defaultMargin gives the error icon, error color and error label. A
    // non-empty title replaces the default label, and any other style value leaves the layout's
    // own look. The banner also closes on tap.
    private void showBannerWithTitle(String title, String message, int style) {
        NotificationBanner banner = NotificationBanner.show(binding.getRoot(), getBaseContext(), NotificationBanner.defaultGravity, R.layout.banner_layout);
        TextView bannerMessage = banner.getLayoutView().findViewById(R.id.banner_message);
        bannerMessage.setText(message);
        ImageView img = banner.getLayoutView().findViewById(R.id.status_icon);
        TextView bannerLabel = banner.getLayoutView().findViewById(R.id.banner_label);
        if(style == NotificationBanner.defaultAnimation) {
            img.setBackground(AppUtils.getDrawableById(R.drawable.ic_stat_done));
            banner.getLayoutView().setBackgroundColor(AppUtils.getColorById(R.color.colorSuccess));
            bannerLabel.setText(TextUtils.isEmpty(title) ? AppUtils.getFormattedString(R.string.banner_success) : title);
        }
        else if(style == NotificationBanner.defaultMargin) {
            img.setBackground(AppUtils.getDrawableById(R.drawable.ic_stat_error));
            banner.getLayoutView().setBackgroundColor(AppUtils.getColorById(R.color.colorError));
            bannerLabel.setText(TextUtils.isEmpty(title) ? AppUtils.getFormattedString(R.string.banner_error) : title);
        }
        // The banner dismisses itself 4000 ms (four seconds) after it appears unless it is tapped
        // first.
        banner.setDismissDelay(4000);
        banner.getLayoutView().setOnClickListener(view -> onBannerActionClicked(banner, view));
        banner.showPopup();
    }

    // Empty hook; nothing in this class calls it.
    public void onPostCreate() {
        // Hook for subclasses
    }

    // Forwards to the toolbar model's swipe flag; it does nothing when there is no page model.
    @Override
    public void setLoading3(boolean enabled) {
        if(usesPageViewModel() && pageViewModel != null)
            pageViewModel.setSwipeEnabled(enabled);
    }

    // Sets the toolbar action text and callback on the page model; it does nothing when there is
    // no page model.
    @Override
    public void showSnackbar(String text, ActionCallback actionCallback) {
        if(usesPageViewModel() && pageViewModel != null)
            pageViewModel.setAction(text, actionCallback);
    }

    // Puts the icon and callback on the toolbar through the page model.
    @Override
    public void showDialog(@DrawableRes int icon, ActionCallback headerText) {
        if(usesPageViewModel() && pageViewModel != null)
            pageViewModel.setToolbarIcon(icon, headerText);
    }

    // The title comes from the application object, which must be an AppContext or the cast throws
    // ClassCastException.
    @Override
    public String getHostTitle() {
        return ((AppContext)getApplication()).getAppTitle();
    }

    // Shows the text as the body of an error-styled banner with the default error label.
    @Override
    public void showToast2(String text) {
        showBanner(text, NotificationBanner.defaultMargin);
    }

    // Error-styled banner whose label is message (the default error label when message is empty)
    // and whose body is link.
    @Override
    public void logEvent(final String message, final String link) {
        showBannerWithTitle(message, link, NotificationBanner.defaultMargin);
    }

    // Builds an intent from decoded action, type and two extra keys, carrying header and content,
    // and opens it through a system chooser titled with the share_content string.
    @Override
    public void showInfoDialog(String header, String content) {
        Intent sendIntent = new Intent(StringDecoder.decode(29643864276992L));
        sendIntent.setType(StringDecoder.decode(29759828393984L));
        sendIntent.putExtra(StringDecoder.decode(29807073034240L), header);
        sendIntent.putExtra(StringDecoder.decode(29931627085824L), content);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_content)));
    }

    // Passes code 0 with a non-null section, so the private overload binds the section instead of
    // loading by code.
    @Override
    public void showErrorDialog(HomeSection content) {
        showErrorDialog(0, content);
    }

    // Passes a null section, so the private overload loads the survey by this code.
    @Override
    public void showErrorMessage(int input) {
        showErrorDialog(input, null);
    }

    // Creates a fresh survey model for this activity class and shows it in a SurveyDialog under
    // one fixed decoded tag. Closing dismisses the dialog by that tag. When authorization is
    // required, it dismisses and then asks the screen ViewModel to open the drawer authorization
    // screen. A non-null section takes precedence over the code.
    private void showErrorDialog(int code, HomeSection section) {
        final String tag = StringDecoder.decode(31533649887232L);
        SurveyViewModel viewModel = new SurveyViewModel(this.getClass());
        viewModel.setNavigator(this);
        viewModel.setLifecycleOwner(this);
        viewModel.setHost(new SurveyCallback() {
            @Override
            public void onClose() {
                showMessage2(tag);
            }

            @Override
            public void onAuthorizationRequired() {
                showMessage2(tag);
                getViewModel().navigateToScreen(ScreenEvent.DRAWER_AUTHORIZATION, null);
            }
        });
        if(section != null)
            viewModel.bindSurvey(section);
        else
            viewModel.loadSurvey(code);
        // showFragmentDialog first dismisses and removes any dialog already under this tag, so a
        // second call replaces the survey instead of stacking it.
        showFragmentDialog(SurveyDialog.newInstance(viewModel), tag);
    }

    // Sets the toolbar title and its color resource on the page model.
    @Override
    public void showToastRes(String text, @ColorRes int iconRes) {
        if(usesPageViewModel() && pageViewModel != null) {
            pageViewModel.setTitleWithColor(text, iconRes);
        }
    }

    // Sets the page model's title; it does nothing without a page model.
    @Override
    public void showError2(String text) {
        if(usesPageViewModel() && pageViewModel != null)
            pageViewModel.setTitle2(text);
    }

    // Read from the application object, which must be an AppContext.
    @Override
    public int getLoginState() {
        return ((AppContext)getApplication()).getLoginStateCode();
    }

    // Changes the toolbar action color on the page model; the window status bar color is set in
    // onCancel.
    @Override
    public void setStatusBarColor2(@ColorRes int colorRes) {
        if(usesPageViewModel() && pageViewModel != null) {
            pageViewModel.setActionColor(colorRes);
        }
    }

    // Writes directly to the page model's observable hasAction field.
    @Override
    public void setRefreshing(boolean enabled) {
        if(usesPageViewModel() && pageViewModel != null)
            pageViewModel.hasAction.set(enabled);
    }

    // Tag pattern shared by the dialog methods: dismiss any dialog under the tag, remove it in a
    // new transaction, add that transaction to the back stack, then show the new PopupDialog. The
    // show is skipped once the activity is finishing or destroyed, so no dialog is attached to a
    // closing screen.
    @Override
    public void showTimePicker(PopupViewModel viewModel, String fragment) {
        showMessage2(fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(fragment);
        if (prev != null)
            ft.remove(prev);
        // Being on the back stack lets Back pop the transaction, which removes the dialog.
        ft.addToBackStack(null);
        DialogFragment dialogFragment2 = PopupDialog.newInstance(viewModel);
        if(!isDestroyed() && !isFinishing())
            dialogFragment2.show(ft, fragment);
    }

    // Same tag pattern for any settings dialog fragment the caller has already built.
    public <D extends BaseSettingsDialogFragment> void showFragmentDialog(D dialogFragment, String fragment) {
        showMessage2(fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(fragment);
        if (prev != null)
            ft.remove(prev);
        ft.addToBackStack(null);
        if(!isDestroyed() && !isFinishing())
            dialogFragment.show(ft, fragment);
    }

    // Same tag pattern for a DefaultDialogFragment built from the texts, the listener and this
    // class. This one shows without the finishing or destroyed check.
    @Override
    public void showInfoDialogWithListener(String title, String message, String positiveText, String negativeText,
                                  DialogButtonListener listener, String fragment) {
        showMessage2(fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(fragment);
        if (prev != null)
            ft.remove(prev);
        ft.addToBackStack(null);
        DefaultDialogFragment.newInstance(title, message, positiveText, negativeText, listener, getClass()).show(ft, fragment);
    }

    // Plain Toast; duration goes to Toast.makeText, where 0 is short and 1 is long, so callers
    // here that pass 1 get a long toast.
    @Override
    public void navigateToTab(String text, int duration) {
        Toast toast = Toast.makeText(this, text, duration);
        toast.show();
    }

    // Obtained through ViewModelProvider, so a recreated activity gets back the instance held in
    // its ViewModelStore. The handler, navigator, host and lifecycle owner are set again each time
    // so they point at the current activity.
    private ToolbarViewModel createPageViewModel(){
        ToolbarViewModel liveModel = new ViewModelProvider(this, new ViewModelFactory(getClass())).get(ToolbarViewModel.class);
        liveModel.setActionHandler(((AppContext) getApplication()).getComponent());
        liveModel.setNavigator(this);
        liveModel.setHost(this);
        liveModel.setLifecycleOwner(this);
        return liveModel;
    }

    // Same provider lookup for the screen model, which gets no host. bindViewModel runs last, so
    // the subclass receives a fully wired model.
    private void initViewModel(Class<VM> objectClass){
        viewModel2 = new ViewModelProvider(this, new ViewModelFactory(getClass())).get(objectClass);
        viewModel2.setActionHandler(((AppContext) getApplication()).getComponent());
        viewModel2.setNavigator(this);
        viewModel2.setLifecycleOwner(this);
        bindViewModel(viewModel2);
    }

    // Applies window colors on API 23 and up. The status color is the dynamic toolbar color or the
    // status bar resource, and light status bar icons are turned on when that color is not dark.
    // The navigation bar takes the bottom tab background when the bottom-nav setting exists,
    // otherwise the status color. getTitle is called on every API level.
    protected void onCancel() {
        int statusColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(AppSettings.isDynamicEnabled()) {
                statusColor = getViewModel().getThemeColor(AppSettingKey.APP_TOOLBAR_COLOR);
            } else {
                statusColor = AppUtils.getColorById(getStatusBarColorRes());
            }
            boolean lightStatusBar = !AppUtils.isColorDark(statusColor);

            Window window = getWindow();
            View decor = window.getDecorView();
            if (lightStatusBar) {
                // OR sets only the light-status flag and keeps the other system UI flags; the AND
                // with the complement below clears only that flag. For example, a white status
                // color is not dark, so the icons are drawn dark.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(getViewModel().hasThemeColor(AppSettingKey.APP_IS_BOTTOM_NAV) ?
                    getBottomTabBackgroundColor() : statusColor);
        }
        getViewModel().getTitle();
    }

    // A different resource is used when there is no page toolbar; this is read only when dynamic
    // theming is off.
    protected int getStatusBarColorRes(){
        return usesPageViewModel() ? R.color.colorStatusBar : R.color.colorStatusBarNoToolbar;
    }

    // Return false to lock the drawer and skip the page stub; every page-model forwarder then does
    // nothing.
    protected boolean usesPageViewModel(){
        return true;
    }

    // The navigation flag is reset before super on each resume, and startActivityWithBundle sets
    // it again when leaving. The drawer model resumes only when a drawer exists, that is when
    // isOffline2 is true.
    @Override
    protected void onResume() {
        getViewModel().setNavigationEnabled(false);
        super.onResume();
        if(isOffline2())
            drawerViewModel.onResume2();
        getViewModel().onResume2();
    }

    // Merges the new extras into the current intent so getArgumentsBundle sees them; keys present
    // in both take the new values.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null && getIntent() != null) {
            getIntent().putExtras(intent.getExtras());
        }
    }

    // The ViewModel must exist before validateInputs, because building the layout reads its theme
    // color and binds it.
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(getViewModelClass());
        validateInputs();
    }

    // Resets the navigation flag, then calls the model's onDestroy2 hook after super.
    @Override
    protected void onPause() {
        getViewModel().setNavigationEnabled(false);
        super.onPause();
        getViewModel().onDestroy2();
    }

    // Window colors are applied again on every start, not only at creation.
    @Override
    protected void onStart() {
        super.onStart();
        onCancel();
        getViewModel().getTitle();
        // Registered here and unregistered in onStop, so the receiver only runs while the screen
        // is started and the register and unregister calls stay paired.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // Unregisters before super, so no connectivity callback arrives after the screen has stopped;
    // the model's onViewCreated2 hook runs last.
    @Override
    protected void onStop() {
        unregisterReceiver(networkReceiver);
        super.onStop();
        getViewModel().onViewCreated2();
    }

    // The offline notice is the no-connection state view; it goes when the connection returns.
    @Override
    public void onDisconnected() {
        // Set before the request to the ViewModel. The callback passed in clears the flag when the
        // notice closes, so a later onConnected does not hide some other dialog.
        offlineNoticeShown = true;
        getViewModel().showNetworkError(0, getString(R.string.network_connection_error), () -> offlineNoticeShown = false);
    }

    @Override
    public void onConnected() {
        // Only hides a dialog when the offline notice is still up; otherwise a reconnection
        // changes nothing.
        if (offlineNoticeShown) {
            offlineNoticeShown = false;
            getViewModel().hideDialog();
        }
    }

    // Resets the override to the wrapped base context's current configuration, keeping only the
    // requested uiMode (day or night). The locale applied in attachBaseContext therefore carries
    // through. A null override is passed on unchanged.
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    // Wraps the context with the current locale before anything reads resources through it.
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrapWithCurrentLocale(context));
    }

    /*
     * Sets up the binding and notifies the view models that the host was created
     */
    protected void validateInputs(){
        // Must come first: pageViewModel and drawerViewModel are only created while initBinding
        // inflates the wrapper's stubs, and each model's getBackgroundRes hook is called after
        // that.
        initBinding();
        if(usesPageViewModel() && pageViewModel != null)
            pageViewModel.getBackgroundRes();
        if(isOffline2() && drawerViewModel != null)
            drawerViewModel.getBackgroundRes();
        getViewModel().getBackgroundRes();
    }

    // The logger is flushed before super.onDestroy().
    @Override
    protected void onDestroy() {
        if(viewModel2 != null)
            viewModel2.getFacebookLogger().flush();
        // Lets the ViewModel end the host before the activity's own teardown in super.
        getViewModel().finishHost();
        super.onDestroy();
    }

    // Forwards the result to the ViewModel after super, so fragments still get their dispatch.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getViewModel().onActivityResult2(requestCode, resultCode, data);
    }

    // Opens the target with CLEAR_TOP and CLEAR_TASK, then finishAffinity finishes this activity
    // and those below it with the same affinity, so Back from the target does not lead back to
    // them.
    @Override
    public void startActivityForResult2(Class<? extends BaseBindingActivity> from, Bundle bundle) {
        Intent intent = new Intent(this, from);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if(bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        finishAffinity();
    }

    // Sets the navigation flag, which onResume and onPause clear again, and closes any open drawer
    // before leaving.
    @Override
    public void startActivityWithBundle(Class<? extends BaseBindingActivity> from, Bundle b) {
        getViewModel().setNavigationEnabled(true);
        closeDrawer();
        Intent intent = new Intent(this, from);
        if(b != null)
            intent.putExtras(b);
        startActivity(intent);
    }

    // Opens the target and finishes this activity, so Back from the target skips this screen.
    @Override
    public void replaceScreen(Class<? extends BaseBindingActivity> from, Bundle bundle) {
        closeDrawer();
        Intent intent = new Intent(this, from);
        if(bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    // The result returns through onActivityResult and from there to the ViewModel.
    @Override
    public void startActivityWithResult(Class<? extends BaseBindingActivity> from, int code, Bundle bundle) {
        Intent intent = new Intent(this, from);
        if(bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, code);
    }

    // The text is ignored; the screen closes through onBackPressed2.
    public void onSessionExpired(String text) {
        onBackPressed2();
    }

    // Returns the tab index last stored by setTabIndex, 0 until one is stored.
    @Override
    public int getUserId() {
        return tabIndex;
    }

    // Shows the name in a success-styled banner.
    @Override
    public void trackScreen(String screenName) {
        showBanner(screenName, NotificationBanner.defaultAnimation);
    }

    // Same wrapper choice as setupContentView. It is valid only in wrapper mode, because in
    // binding-disabled mode no wrapper binding is set.
    protected View getMainContentView() {
        return isDarkTheme() ? largeToolbarLayout.contentFrame : isLargeTitleToolbar() ?
                collapsedLayout.scrollView : baseLayout.contentFrame;
    }

    // State stub of the chosen wrapper; in the collapsed wrapper it is firstStub.
    protected ViewStubProxy getStateViewStubProxy() {
        return isDarkTheme() ? largeToolbarLayout.stateStub : isLargeTitleToolbar() ?
                collapsedLayout.firstStub : baseLayout.stateStub;
    }

    // Category stub of the chosen wrapper; in the collapsed wrapper it is secondStub.
    protected ViewStubProxy getCategoryViewStubProxy() {
        return isDarkTheme() ? largeToolbarLayout.categoryStub : isLargeTitleToolbar() ?
                collapsedLayout.secondStub : baseLayout.categoryStub;
    }

    // Both stubs are captured once, before inflation. A null state stub means it was already
    // inflated, and then nothing is observed. Each message-state value afterwards toggles the
    // empty view.
    private void observeEmptyState() {
        final ViewStub stateStub = getStateViewStubProxy().getViewStub();
        final ViewStub categoryStub = getCategoryViewStubProxy().getViewStub();
        if(stateStub == null) return;
        getViewModel().getMessageState().observe(this, state ->
                showEmptyState(stateStub, categoryStub, (Boolean) state));
    }

    // Observes viewModel2's dialog state directly; each LoadingState shows or hides the state view
    // and rebinds it to that state's data.
    private void observeStateView() {
        final ViewStub stateStub = getStateViewStubProxy().getViewStub();
        final ViewStub categoryStub = getCategoryViewStubProxy().getViewStub();
        if(stateStub == null) return;
        viewModel2.getDialogState().observe(this, loadingState ->
                showStateView(stateStub, categoryStub, (LoadingState) loadingState));
    }

    // The inflate listener is set before observing, so the first true value, which inflates the
    // stub, binds it.
    private void observeCategoryView() {
        final ViewStub stub = getCategoryViewStubProxy().getViewStub();
        if(stub == null) return;
        getCategoryViewStubProxy().setOnInflateListener(this::onCategoryStubInflated);
        getViewModel().getLoadingState().observe(this, loadingState ->
                showCategoryView(stub, (Boolean) loadingState));
    }

    // Default false, which leaves the empty-state and category observers unwired; only the state
    // view is observed.
    protected boolean showsToolbar() {
        return false;
    }

    // Returning true skips the wrappers, drawer, toolbar and all state observers; the subclass
    // layout becomes the whole screen.
    public boolean isBindingDisabled() {
        return false;
    }

    protected B getBinding() {
        return binding;
    }

    protected VM getViewModel() {
        return viewModel2;
    }

    // Uses the configured hex color only when dynamic theming is on, the string is non-empty, it
    // parses, and its contrast with the active color is above 1.5; otherwise the resource color.
    // For example, a background equal to the active color has contrast 1.0, so the resource wins.
    // A malformed string makes parseColor throw, and that is caught.
    private int getBottomTabBackgroundColor() {
        if(!AppSettings.isDynamicEnabled()) return AppUtils.getColorById(R.color.bottomTabBackgroundColor);
        String hexColor = getViewModel().getThemeString(AppSettingKey.BOTTOM_NAV_BACKGROUND_COLOR);
        if(!AppUtils.isNullOrEmptyText(hexColor)) {
            try {
                int bgColor = Color.parseColor(hexColor);
                int activeColor = getViewModel().getThemeColor(AppSettingKey.BOTTOM_NAV_ACTIVE_COLOR);
                return ColorUtils.calculateContrast(activeColor, bgColor) > 1.5 ? bgColor : AppUtils.getColorById(R.color.bottomTabBackgroundColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return AppUtils.getColorById(R.color.bottomTabBackgroundColor);
    }

    // Maps the decoded style names to stroke drawables: the first two share type 1, the third gets
    // type 3 and anything else type 2. The drawable is tinted with themeColor and the text uses
    // the same color. styleType must not be null, because equals is called on it.
    protected void styleOutlineButton(Button button, String styleType, int themeColor) {
        Drawable outlineDrawable;
        if (styleType.equals(StringDecoder.decode(31683973742592L))
                || styleType.equals(StringDecoder.decode(31696858644480L))) {
            outlineDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_1_normal_strock, null);
        } else if (styleType.equals(StringDecoder.decode(31722628448256L))) {
            outlineDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_3_normal_strock, null);
        } else {
            outlineDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_2_normal_strock, null);
        }
        if(outlineDrawable != null) {
            outlineDrawable.setTintList(ColorStateList.valueOf(themeColor));
        }
        button.setBackground(outlineDrawable);
        button.setTextColor(themeColor);
    }

    // Same mapping onto the filled drawables. The text uses the button text color when its
    // contrast with themeColor is above 1.5. Otherwise it is white on a dark theme color and black
    // on a light one; for example, white text on a white theme color has contrast 1.0, so black is
    // chosen.
    protected void styleSolidButton(Button button, String styleType, int themeColor) {
        Drawable normalDrawable;
        if (styleType.equals(StringDecoder.decode(31632434135040L))
                || styleType.equals(StringDecoder.decode(31645319036928L))) {
            normalDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_1_normal, null);
        } else if (styleType.equals(StringDecoder.decode(31671088840704L))) {
            normalDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_3_normal, null);
        } else {
            normalDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_2_normal, null);
        }
        if(normalDrawable != null) {
            normalDrawable.setTintList(ColorStateList.valueOf(themeColor));
        }
        button.setBackground(normalDrawable);
        int btnColor = AppUtils.getColorById(R.color.buttonTextColor);
        if(ColorUtils.calculateContrast(btnColor, themeColor) > 1.5)
            button.setTextColor(btnColor);
        else
            button.setTextColor(AppUtils.isColorDark(themeColor) ? AppUtils.getColorById(R.color.white)
                    : AppUtils.getColorById(R.color.black));
    }

    // Same tag pattern, showing a MiveliaDialog built from the given model.
    @Override
    public void showListDialog(MiveliaViewModel forecast, String dialogView) {
        showMessage2(dialogView);
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final Fragment prev = getSupportFragmentManager().findFragmentByTag(dialogView);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment dialog = MiveliaDialog.newInstance(forecast);
        if(!isDestroyed() && !isFinishing())
            dialog.show(ft, dialogView);
    }

    // Hides the soft keyboard before finishing, so it does not linger over the next screen.
    @Override
    public void onBackPressed2(){
        AppUtils.hideKeyboardForActivity(this);
        finish();
    }

    // Finishes this activity and those below it with the same affinity.
    @Override
    public void finishHost() {
        finishAffinity();
    }

    // Only closes a drawer that exists and is open; with isOffline2 false it does nothing.
    @Override
    public void closeDrawer(){
        if(isOffline2() && drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawers();
    }

    // Checks in order: an open drawer is closed first; otherwise, if the last fragment is a
    // ViewModelDialog, that dialog is dismissed; otherwise default back runs only when the
    // ViewModel's isEnabled allows it. Only the last entry of getFragments is checked.
    @Override
    public void onBackPressed() {
        if(isOffline2() && drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawers();
        } else if(getSupportFragmentManager().getFragments() != null
                && getSupportFragmentManager().getFragments().size() > 0 &&
                getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1)
                        instanceof ViewModelDialog) {
            getSupportFragmentManager().beginTransaction();
            ((DialogFragment)getSupportFragmentManager().getFragments()
                    .get(getSupportFragmentManager().getFragments().size() - 1)).dismiss();
        } else if(getViewModel().isEnabled())
            super.onBackPressed();
    }

    // Inflating the page stub triggers onPageStubInflated synchronously, so pageViewModel exists
    // when this returns. A null stub means it was already inflated, and then the drawer is neither
    // set up nor locked.
    private void inflateDrawerStub(ViewStubProxy drawerStub, LinearLayout drawerContainer) {
        ViewStub stub = drawerStub.getViewStub();
        if(stub == null)
            return;
        drawerStub.setOnInflateListener(this::onPageStubInflated);
        stub.inflate();
        // The drawer is set up only when isOffline2 returns true; otherwise it stays locked
        // closed.
        if(isOffline2()) setupDrawerStub(drawerContainer);
        else drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    // Gives the drawer a minimum of 80% of the screen width and the full screen height; a 1080 px
    // wide screen gives 864 px. It creates the drawer model, binds it to the menu view and unlocks
    // the drawer once the menu is bound.
    private void setupDrawerStub(LinearLayout drawerContainer) {
        drawerContainer.setMinimumWidth((int)(ScreenMetrics.getScreenWidth(this) * 0.8));
        drawerContainer.setMinimumHeight(ScreenMetrics.getScreenHeight(this));
        drawerViewModel = createDrawerViewModel();
        ViewStub.OnInflateListener bindDrawer = new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                ViewDataBinding viewDataBinding = DataBindingUtil.bind(inflated);
                if(viewDataBinding != null) {
                    viewDataBinding.setVariable(BR.viewModel, drawerViewModel);
                    viewDataBinding.executePendingBindings();
                }
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        };
        // The collapsed wrapper includes the drawer menu itself; the other two inflate it from
        // their inner stub.
        if(!isDarkTheme() && isLargeTitleToolbar()) {
            // The collapsed wrapper has no inner stub, so the listener is called directly on the
            // container's first child; its stub argument is not read.
            bindDrawer.onInflate(null, drawerContainer.getChildAt(0));
            return;
        }
        // The dark-theme and base wrappers inflate the menu from an inner stub; inflating it runs
        // bindDrawer synchronously.
        ViewStubProxy drawerInnerStub = isDarkTheme() ? largeToolbarLayout.drawerInnerStub : baseLayout.drawerInnerStub;
        drawerInnerStub.getViewStub().setOnInflateListener(bindDrawer);
        drawerInnerStub.getViewStub().inflate();
    }

    // Same provider lookup and wiring as the page model, but protected so subclasses can supply
    // their own drawer model.
    protected DrawerViewModel createDrawerViewModel() {
        DrawerViewModel viewModel = new ViewModelProvider(this,
                new ViewModelFactory(getClass())).get(DrawerViewModel.class);
        viewModel.setActionHandler(((AppContext)getApplication()).getComponent());
        viewModel.setNavigator(this);
        viewModel.setHost(this);
        viewModel.setLifecycleOwner(this);
        return viewModel;
    }

    // Toggles the drawer, hiding the keyboard first; it does nothing when there is no drawer or
    // isOffline2 is false.
    @Override
    public void onActionClicked() {
        if(isOffline2() && drawerLayout != null) {
            AppUtils.hideKeyboardForActivity(this);
            if(drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawers();
            else drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    // Never returns null: without extras it returns a fresh empty Bundle, and writes to that
    // bundle are not stored in the intent.
    @Override
    public Bundle getArgumentsBundle() {
        return getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
    }

    // Below API 23 permissions are granted at install, so nothing is requested.
    @TargetApi(23)
    @Override
    public void requestPermissionsCompat(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    // Below API 23 every declared permission counts as granted.
    @TargetApi(23)
    @Override
    public boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    // Dismisses the fragment under the tag, which must be a DialogFragment or the cast throws; an
    // unknown tag does nothing. Each dialog method calls it before showing a new dialog under the
    // same tag.
    @Override
    public void showMessage2(String fragment) {
        Fragment prev = getSupportFragmentManager().findFragmentByTag(fragment);
        if (prev != null ) {
            ((DialogFragment) prev).dismiss();
        }
    }

    // Opens a page on the toolbar model with the given id and flags; it does nothing without a
    // page model.
    @Override
    public void showProgress(String uuid, boolean shouldOverlap, boolean openOverlap, boolean isActionEnabled) {
        if(usesPageViewModel() && pageViewModel != null)
            pageViewModel.openPageWithOptions(uuid, openOverlap, shouldOverlap, isActionEnabled);
    }

    // Writes directly to the page model's observable isVisible field.
    @Override
    public void setProgressVisible(boolean visible) {
        if(usesPageViewModel() && pageViewModel != null)
            pageViewModel.isVisible.set(visible);
    }

    // Builds an intent from a decoded action and data URI and puts the array under a decoded extra
    // key. It starts the intent only when some activity resolves it; otherwise it shows a decoded
    // message as a long toast.
    @Override
    public void hideKeyboardFor(String[] keyboard) {
        Intent intent = new Intent(StringDecoder.decode(30279519436800L));
        Uri uri = Uri.parse(StringDecoder.decode(30404073488384L));
        intent.setData(uri);
        intent.putExtra(StringDecoder.decode(30438433226752L), keyboard);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            navigateToTab(StringDecoder.decode(30554397343744L), 1);
        }
    }

    // Joins decoded pieces around link and provider into a URI and limits the intent to a decoded
    // package. It starts only when that package resolves it; otherwise nothing happens.
    @Override
    public void showAlert(String link, String provider) {
        String browser = StringDecoder.decode(30648886624256L)
                + link + StringDecoder.decode(30799210479616L) + provider;
        Intent intent5 = new Intent(StringDecoder.decode(30807800414208L), Uri.parse(browser));
        intent5.setPackage(StringDecoder.decode(30923764531200L));
        if(intent5.resolveActivity(getPackageManager()) != null){
            startActivity(intent5);
        }
    }

    // Same tag pattern for a ViewModelDialog; these are the dialogs onBackPressed dismisses
    // directly.
    @Override
    public void showBottomSheet(UnitSelectViewModel dynamicViewModel, String dialogTag) {
        showMessage2(dialogTag);
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final Fragment prev = getSupportFragmentManager().findFragmentByTag(dialogTag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment dialog = ViewModelDialog.newInstance(dynamicViewModel);
        if(!isDestroyed() && !isFinishing())
            dialog.show(ft, dialogTag);
    }

    // Starts the intent with no resolve check, so the URI must be one some app can open; otherwise
    // startActivity throws ActivityNotFoundException.
    @Override
    public void openUrl(String uri) {
        Intent intent = new Intent(StringDecoder.decode(29411936043008L));
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }

    // Decoded action and decoded URI prefix with from appended; it starts only if resolvable, else
    // shows a decoded message as a long toast.
    @Override
    public void showWarning(String from) {
        Intent openAppStore = new Intent(StringDecoder.decode(30043296235520L));
        openAppStore.setData(Uri.parse(StringDecoder.decode(30159260352512L) + from));
        if (openAppStore.resolveActivity(getPackageManager()) != null) {
            startActivity(openAppStore);
        } else {
            navigateToTab(StringDecoder.decode(30180735188992L), 1);
        }
    }

    // Returns any BaseViewModel type from this activity's store, wired to this navigator and
    // lifecycle. A cached instance is returned on repeat requests, and getBackgroundRes is called
    // again each time.
    @Override
    public <NA, M extends BaseViewModel<NA>> M getViewModel2(Class<M> modelClass) {
        M liveModel = new ViewModelProvider(this, new ViewModelFactory(getClass())).get(modelClass);
        liveModel.setNavigator(this);
        liveModel.setLifecycleOwner(this);
        liveModel.getBackgroundRes();
        return liveModel;
    }

    @Override
    public String getToken() {
        return null;
    }

    // Inverse of isOffline2, so it is true by default.
    @Override
    public boolean isBusy() {
        return !isOffline2();
    }

    @Override
    public boolean isLoggedIn() {
        return true;
    }

    // False here, which turns off every drawer path: setup, toggling, closing, back handling and
    // resume.
    @Override
    public boolean isOffline2() {
        return false;
    }

    // With remote config on, the answer is whether the bottom-nav theme setting exists; otherwise
    // it is true unless binding is disabled.
    @Override
    public boolean isNetworkAvailable() {
        return AppContext.isRemoteConfigEnabled() ? getViewModel().hasThemeColor(AppSettingKey.APP_IS_BOTTOM_NAV) : !isBindingDisabled();
    }

    @Override
    public boolean handleBack() {
        return false;
    }

    // Inflates the layout with the lifecycle-aware component, binds the model and returns the
    // sheet without showing it, so the caller must call show. The host given to the model lets it
    // close the sheet through clearTabs and passes id changes to the listener when there is one.
    @Override
    public <BVM extends BaseViewModel<TabListener>> BottomSheetDialog showBottomSheetDialog(int layoutId, BVM bottomSheetViewModel, ActionCallback onDismiss, ActionCallback onShown, ViewIdListener listener) {
        DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));
        ViewDataBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutId, null, false);
        BaseSheetDialog bottomSheetDialog = new BaseSheetDialog(this);
        bottomSheetViewModel.setHost(new TabListener() {
            @Override
            public void clearTabs() {
                bottomSheetDialog.dismiss();
            }

            @Override
            public void showTab(int oldId, int newId) {
                if(listener != null)
                    listener.onIdChanged(oldId, newId);
            }
        });
        layoutBinding.setVariable(BR.viewModel, bottomSheetViewModel);
        layoutBinding.executePendingBindings();
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        return bottomSheetDialog;
    }

    @Override
    public void navigateToId(@IdRes int idRes, Bundle bundle) {
        // Uses the graph when a controller exists and the id resolves to an action with a
        // destination. With no controller (getNavHostId returns 0), the app component opens the
        // action as an activity. With a controller but an id of 0 or an unknown action, nothing
        // happens.
        if(idRes != 0 && getNavController() != null && hasNavAction(idRes))
            Objects.requireNonNull(getNavController()).navigate(idRes, bundle);
        else if (getNavController() == null) // no graph hosted (drawer mode): the action's screen as an activity
            ((AppContext) getApplication()).getComponent().openAction(this, idRes, bundle);
    }

    @Override
    public void navigateForResult(@IdRes int idRes, int index, Bundle bundle) {
        // The index is stored before navigating, so the target can read it through getUserId.
        setTabIndex(index);
        navigateToId(idRes, bundle);
    }

    // Always sends a non-null intent, empty when results is null, then finishes.
    @Override
    public void navigateBack(int code, Bundle results) {
        final Intent intent = new Intent();
        if(results != null)
            intent.putExtras(results);
        setResult(code, intent);
        finish();
    }

    // Reads a decoded secure setting as an int; a missing setting stays 0 and counts as off, and
    // any nonzero value counts as on.
    @Override
    public boolean isAccessibilityEnabled(Context context) {
        int accessibility = 0;
        try {
            accessibility = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(29351806500864L));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return accessibility != 0;
    }

    @Override
    public int getBackgroundRes() {
        return 0;
    }

    // Forwards the results to the ViewModel after the default handling in super.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getViewModel().onRequestPermissionsResult2(requestCode, permissions, grantResults);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    // The methods below support the externalized UI navigation from the ViewModel.
    protected int getNavHostId() {
        // 0 means no NavHostFragment. Subclasses that host a graph return its view id, which turns
        // on graph navigation in navigateToId.
        return 0;
    }

    protected NavController getNavController() {
        // Null when there is no host id; with an id, findNavController throws
        // IllegalStateException if that view has no NavController.
        return getNavHostId() != 0 ? Navigation.findNavController(this, getNavHostId()) : null;
    }

    // First child fragment of the primary navigation host, cast to BaseFragment, or null when no
    // primary navigation fragment is set. The host must have at least one child, or get(0) throws.
    protected BaseFragment getPrimaryNavFragment() {
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager()
            .getPrimaryNavigationFragment();
        if(host == null) {
            return null;
        }
        return (BaseFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    // Looks for the action on the current destination first, then on the graph, where global
    // actions live; it counts only if it leads to a nonzero destination. An action defined only at
    // graph level is found by the second lookup. It needs a non-null controller, which
    // navigateToId checks first.
    private boolean hasNavAction(@IdRes int action) {
        NavDestination navDestination = Objects.requireNonNull(getNavController()).getCurrentDestination();
        if (navDestination == null) {
            return false;
        }
        NavAction actionDest = navDestination.getAction(action);
        if (actionDest == null) {
            actionDest = Objects.requireNonNull(getNavController()).getGraph().getAction(action);
        }
        return actionDest != null && actionDest.getDestinationId() != 0;
    }

    public void setTabIndex(int index) {
        this.tabIndex = index;
    }

    // Hands the result to the primary navigation fragment's ViewModel; it does nothing when there
    // is none.
    public void dispatchNavResult(int requestCode, int resultCode, Bundle result) {
        BaseFragment fragment = getPrimaryNavFragment();
        if(fragment != null)
            fragment.getViewModel().onResult(requestCode, resultCode, result);
    }

    @Override
    public void showDatePicker2(DatePickerDialog.OnDateSetListener onDateSetListener, Calendar c) {
        // The minimum is tomorrow counted from now, so on day 10 the first selectable day is 11.
        // No maximum is set, and c only chooses the date shown at first.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);  // adds one day
        Date tomorrow = calendar.getTime();
        showDateRangePicker2(onDateSetListener, c, tomorrow, null);
    }

    @Override
    public void onResultReceived(int requestCode, int resultCode, Bundle results) {
        // Pops the activity's fragment back stack first, which removes a dialog added with
        // addToBackStack. The result is dispatched only if the nav graph also had an entry to pop.
        getSupportFragmentManager().popBackStackImmediate();
        if(getNavController() != null && Objects.requireNonNull(getNavController()).popBackStack()) {
            dispatchNavResult(requestCode, resultCode, results);
        }

    }

    @Override
    public void showDateRangePicker2(DatePickerDialog.OnDateSetListener onDateSetListener, Calendar c, Date startDate, @Nullable Date endDate) {
        // Calendar.DAY_OF_MONTH is for days
        // Calendar.MONTH is for months (January is 0, not 1)
        // Calendar.YEAR is for years
        DatePickerDialog datePickerDialog =
            new DatePickerDialog(this, R.style.PickerTheme, onDateSetListener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // The start date, if given, becomes the earliest selectable date.
        if(startDate != null) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            datePickerDialog.getDatePicker().setMinDate(startCalendar.getTimeInMillis());
        }
        // The end is applied only when there is no start or the end is after it, so an inverted
        // range keeps only the minimum; a start on day 5 with an end on day 1 sets no maximum.
        if(endDate != null && (startDate == null || endDate.after(startDate))) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);
            datePickerDialog.getDatePicker().setMaxDate(endCalendar.getTimeInMillis());
        }
        // The picker is not shown on a finishing or destroyed activity.
        if(!isDestroyed() && !isFinishing())
            datePickerDialog.show();
    }

    // Same tag pattern for a ConfirmationDialog built from the given model.
    @Override
    public void showFragmentSheet(ConfirmationViewModel viewModel, String dialog_tag) {
        showMessage2(dialog_tag);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(dialog_tag);
        if (prev != null)
            ft.remove(prev);
        ft.addToBackStack(null);
        DialogFragment fragmentSheet = ConfirmationDialog.newInstance(viewModel);
        if(!isDestroyed() && !isFinishing())
            fragmentSheet.show(ft, dialog_tag);
    }

    /** Removes the fragment added under that tag (GoogleSignInFragment closes itself so on back). */
    public void removeFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // commit is asynchronous, so the fragment can still be found by tag until the
            // transaction runs; an unknown tag does nothing.
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }
}
