/*
 * Backs the navigation drawer: it fills the toolbar header, builds the main menu and a short list
 * of recent links, and turns clicks into screen navigation, web views, sharing, logout or an
 * in-app review. Main-menu clicks reach onIdChanged because menuAdapter uses this object as its
 * listener, while recent-item clicks go through DrawerItemClickListener to handleItemClick. Both
 * handlers look items up by adapter position, so menuItems and recentItems change only alongside a
 * notifyDataSetChanged on their adapter. getBackgroundRes loads the header, recent items and
 * review info; onResume2 rebuilds the menu.
 */
package app.drawer;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.repository.ObserverAdapters;

import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.view.catalogue.CatalogueActivity;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

import app.codec.StringDecoder;

import app.confirmation.ConfirmDialogListener;

import app.settings2.AppSettingKey;

import app.ui.selection.ItemAdapter;

import app.util.AppUtils;
import app.util.ScreenEvent;
import app.util.WebLinks;

import app.content.CategoryContainer;

import java.util.ArrayList;

public class DrawerViewModel extends BaseViewModel<DrawerView> implements ViewIdListener {

    /**
     * Set only after the review request succeeds; until then launchReviewFlow does nothing.
     */
    private ReviewInfo reviewInfo;
    private ReviewManager reviewManager;

    public ObservableField<String> toolbarTitle = new ObservableField<>();

    /**
     * Backing list shared with menuAdapter; onIdChanged indexes it by adapter position, so it is
     * rebuilt in place and never replaced.
     */
    private final ArrayList<DrawerItemViewModel> menuItems = new ArrayList<>();
    public ObservableInt toolbarIcon = new ObservableInt(0);
    public ObservableInt toolbarColor =
            new ObservableInt(AppUtils.getColorById(R.color.white));
    /**
     * Starts from a fixed decoded value and is replaced by the user's picture in getBackgroundRes
     * when one exists.
     */
    public ObservableField<String> toolbarImageUrl =
            new ObservableField<>(StringDecoder.decode(22561463205888L));

    private final ArrayList<DrawerItemViewModel> recentItems = new ArrayList<>();
    /**
     * Passing this routes main-menu clicks to onIdChanged and view events to onViewEvent below.
     */
    public ItemAdapter<DrawerItemViewModel> menuAdapter = new ItemAdapter<>(menuItems, this);

    /**
     * A separate listener is needed because this class's own onIdChanged already serves the main
     * menu; this one sends recent-item clicks to handleItemClick.
     */
    public ItemAdapter<DrawerItemViewModel> recentAdapter =
            new ItemAdapter<>(recentItems, new DrawerItemClickListener(this));

    public DrawerViewModel(Class aClass) {
        super(aClass);
    }

    /**
     * Static bridge that lets DrawerItemClickListener reach the private handleItemClick.
     */
    public static void dispatchItemClick(DrawerViewModel viewModel, int position, int id) {
        viewModel.handleItemClick(position, id);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // Shows the signed-in user's picture when one is set and otherwise falls back to the
        // toolbar logo; each check guards the next getter against null.
        if (AppContext.isUserLoggedIn() && getPreferences() != null
                && getPreferences().getUser() != null && !TextUtils.isEmpty(
                getPreferences().getUser().getImageUrl())) {
            toolbarImageUrl.set(getPreferences().getUser().getImageUrl());
        } else {
            toolbarIcon.set(R.drawable.ic_logo_toolbar);
        }
        // closeDrawer() here is the inherited method that returns a String, not the host's
        // closeDrawer; its result becomes the toolbar title.
        String title = closeDrawer();
        toolbarTitle.set(title);
        // Recent items and the review request are refreshed each time this runs, so reviewInfo may
        // be replaced by a newer one.
        loadRecentItems();
        requestReview();
    }

    private void requestReview() {
        // Needs a live host context; the result arrives asynchronously in onReviewInfoLoaded.
        reviewManager = ReviewManagerFactory.create(getHost().getContext());
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task1 -> onReviewInfoLoaded(task1));
    }

    @SuppressLint("NotifyDataSetChanged") private void loadRecentItems() {
        // Cleared first so a shorter or empty repository list leaves no stale rows; the empty case
        // still notifies so the adapter drops them.
        recentItems.clear();
        ArrayList<Pair<Integer, String>> recentCategories = getRepository().getLinkItems();
        if (AppUtils.isListEmpty(recentCategories)) {
            recentAdapter.notifyDataSetChanged();
            return;
        }

        // At most five recent links are shown: with eight stored pairs size is 5, with three it is
        // 3.
        int size = Math.min(5, recentCategories.size());

        for (int i = 0; i < size; i++) {
            // Each pair becomes a social-style item: first is the icon resource and second is the
            // URL that handleItemClick later opens.
            recentItems.add(new DrawerItemViewModel(recentCategories.get(i).first,
                    recentCategories.get(i).second, themeManager));
        }

        recentAdapter.notifyDataSetChanged();
    }

    private void onReviewInfoLoaded(Task task) {
        // On failure the user gets a toast and the rate dialog instead, and reviewInfo keeps any
        // earlier value.
        if (task.isSuccessful()) {
            reviewInfo = (ReviewInfo) task.getResult();
        } else {
            showShortToast(StringDecoder.decode(23188528431104L));
            showRateDialog();
        }
    }

    private void handleItemClick(int position, int id) {
        // Rejects the -1 no-position value and any index past the recent list, for example
        // position 5 when only five items exist.
        if (position == -1 || position >= recentItems.size()) {
            return;
        }
        openLink(recentItems.get(position).getUrl());
    }

    private static void onRateNegativeClick(DialogInterface dialog, int which) {
    }

    private static void onRateNeutralClick(DialogInterface dialog, int which) {
    }

    private static void onRateDismissed(DialogInterface dialog) {
    }

    private static void onReviewFlowComplete(Task task) {
    }

    private void onReviewFailed(Exception e) {
        showToast(e.getMessage());
    }

    @Override
    public void onResume2() {
        super.onResume2();
        // The menu depends on login state and repository flags, so it is rebuilt on every resume.
        buildMenuItems();
    }

    /**
     * Protected, so a subclass may override how this flag is resolved.
     */
    protected boolean isFeatureEnabled2(int res) {
        return AppContext.getBoolean(res);
    }

    @SuppressLint("NotifyDataSetChanged") protected void buildMenuItems() {
        // The order of additions is the on-screen order; each flag is tested at build time, so a
        // flag change shows only after the next rebuild.
        menuItems.clear();

        // Account rows appear only for an authenticated user.
        if (isAuthenticated()) {
            menuItems.add(new DrawerItemViewModel(R.string.my_details,
                    R.drawable.ic_profile_details, themeManager));

            menuItems.add(
                    new DrawerItemViewModel(R.string.basket, R.drawable.ic_nav_basket_off,
                            themeManager));

            menuItems.add(
                    new DrawerItemViewModel(R.string.saved_addresses,
                            R.drawable.ic_profile_addresses, themeManager));

            menuItems.add(new DrawerItemViewModel(R.string.my_orders,
                    R.drawable.ic_profile_orders, themeManager));

            menuItems.add(new DrawerItemViewModel(R.string.my_wish_list,
                    R.drawable.ic_favourite_off, themeManager));
        }
        menuItems.add(
                new DrawerItemViewModel(R.string.catalogue, R.drawable.ic_nav_categories_off,
                        themeManager));

        // The change-district row appears only while the home serving area flag is off.
        if (!isFeatureEnabled(R.bool.enable_home_serving_area)) {
            menuItems.add(new DrawerItemViewModel(R.string.change_district,
                    R.drawable.ic_profile_districts, themeManager));
        }

        if (hasThemeColor(AppSettingKey.PROFILE_ENABLE_BRANCHES)) {
            menuItems.add(new DrawerItemViewModel(R.string.find_store, R.drawable.ic_logo,
                    themeManager));
        }

        if (getRepository().isLoyaltyProgramEnabled()) {
            menuItems.add(new DrawerItemViewModel(R.string.loyalty_program, R.drawable.ic_loyalty_gift,
                    themeManager));
        }

        menuItems.add(new DrawerItemViewModel(R.string.rate_us, R.drawable.ic_rate_us, themeManager));
        // Each category container adds one row titled from the container with titleRes left at 0,
        // so its click reaches the dynamic-content branch of onIdChanged.
        ArrayList<CategoryContainer> containers = getRepository().getCategoryContainers();
        if (!AppUtils.isListEmpty(containers)) {
            for (CategoryContainer categoryContainer : containers) {
                menuItems.add(
                        new DrawerItemViewModel(categoryContainer, R.drawable.ic_list,
                                themeManager));
            }
        }
        menuItems.add(new DrawerItemViewModel(R.string.settings, R.drawable.ic_profile_settings,
                themeManager));

        if (isFeatureEnabled2(R.bool.enable_help)) {
            menuItems.add(new DrawerItemViewModel(R.string.help, R.drawable.ic_help, themeManager));
        }

        if (hasThemeColor(AppSettingKey.PROFILE_ENABLE_CONTACT_US)) {
            menuItems.add(
                    new DrawerItemViewModel(R.string.contact_us, R.drawable.ic_contact_us,
                            themeManager));
        }

        // The call row needs both contact info and a non-empty phone, because its click reads that
        // phone again.
        if (getRepository().getContactInfo() != null
                && !AppUtils.isNullOrEmptyText(getRepository().getContactInfo().getPhone())) {
            menuItems.add(
                    new DrawerItemViewModel(R.string.call_us, R.drawable.ic_profile_call,
                            themeManager));
        }

        if (hasThemeColor(AppSettingKey.PROFILE_ENABLE_SHARE_APP)) {
            menuItems.add(new DrawerItemViewModel(R.string.share_app, R.drawable.ic_share_app,
                    themeManager));
        }

        // The last row is sign out or sign in depending on login state; isAuthenticated is asked
        // once for the text and once for the icon.
        menuItems.add(new DrawerItemViewModel(
                isAuthenticated() ? R.string.sign_out : R.string.profile_sign_in,
                isAuthenticated() ? R.drawable.ic_log_out : R.drawable.ic_log_in, themeManager));

        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onIdChanged(int position, int id) {
        // The drawer closes before any action; position must be valid in menuItems, since no
        // bounds check is made.
        getHost().closeDrawer();
        // Rows are told apart by their title string resource rather than by position, so
        // reordering buildMenuItems does not change what each row does.
        int drawerItem = menuItems.get(position).getTitleRes();

        if (drawerItem == R.string.profile) {
            navigateToScreen(ScreenEvent.DRAWER_PROFILE, null);
        } else if (drawerItem == R.string.my_details) {
            navigateToScreen(ScreenEvent.DRAWER_ACCOUNT_DETAILS, null);
        } else if (drawerItem == R.string.basket) {
            navigateToScreen(ScreenEvent.DRAWER_ACCOUNT_BASKET, null);
        } else if (drawerItem == R.string.saved_addresses) {
            navigateToScreen(ScreenEvent.DRAWER_ADDRESSES, null);
        } else if (drawerItem == R.string.my_wish_list) {
            navigateToScreen(ScreenEvent.DRAWER_FAVOURITES, null);
        } else if (drawerItem == R.string.my_orders) {
            navigateToScreen(ScreenEvent.DRAWER_ORDERS, null);
        } else if (drawerItem == R.string.catalogue) {
            navigate(CatalogueActivity.class, null);
        } else if (drawerItem == R.string.loyalty_program) {
            navigateToScreen(ScreenEvent.DRAWER_LOYALTY_PROGRAMS, null);
        } else if (drawerItem == R.string.change_district) {
            navigateToScreen(ScreenEvent.DRAWER_SERVING_AREA, null);
        } else if (drawerItem == R.string.help) {
                // The revamp-server flag chooses between a fixed decoded link and
                // WebLinks.helpUrl.
                openWebView(getString2(R.string.help), isFeatureEnabled(R.bool.is_revamp_server)
                        ? StringDecoder.decode(22565758173184L) : WebLinks.helpUrl);
        } else if (drawerItem == R.string.contact_us) {
            // Contact us opens a web view on the revamp server and the native screen otherwise.
            if (isFeatureEnabled(R.bool.is_revamp_server)) {
                openWebView(getString2(R.string.contact_us),
                        StringDecoder.decode(22587233009664L));
            } else {
                navigateToScreen(ScreenEvent.DRAWER_CONTACT_US, null);
            }
        } else if (drawerItem == R.string.call_us) {
            // Relies on the same contact info whose presence made buildMenuItems add this row.
            openWebsite(getRepository().getContactInfo().getPhone());
        } else if (drawerItem == R.string.rate_us) {
                // Does something only when review info has already loaded.
                launchReviewFlow();
        } else if (drawerItem == R.string.share_app) {
                shareApp();
        } else if (drawerItem == R.string.settings) {
            navigateToScreen(ScreenEvent.DRAWER_SETTINGS, null);
        } else if (drawerItem == R.string.find_store) {
            navigateToScreen(ScreenEvent.DRAWER_STORES, null);
        } else if (drawerItem == R.string.sign_out) {
            // Sign out asks for confirmation first; the listener from createLogoutCallback
            // performs the logout.
            showConfirmWithCancel(null, getString2(R.string.confirmation_logout),
                    getString2(R.string.sign_out), createLogoutCallback());
        } else if (drawerItem == R.string.profile_sign_in) {
            navigateToScreen(ScreenEvent.DRAWER_AUTHORIZATION, null);
        } else if (menuItems.get(position).getDynamicContent() != null) {
            Bundle data = new Bundle();
            data.putString(StringDecoder.decode(22634477649920L),
                    menuItems.get(position).getDynamicContent().getTitle());
            data.putString(StringDecoder.decode(22686017257472L),
                    menuItems.get(position).getDynamicContent().getUrl());
            navigateToScreen(ScreenEvent.DRAWER_DYNAMIC_CONTENT, data);
        }
    }

    protected ConfirmDialogListener createLogoutCallback() {
        return new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // On confirm the logout request starts with an empty callback and navigation
                // follows at once without waiting for it; the app-requires-login setting chooses
                // between the sign-in screen and a restart to the default view.
                showSuccess();
                showSuccessMessage(getString2(R.string.log_out_success));
                getRepository().logout(getLifecycleOwner(), ObserverAdapters.emptyCallback());
                if (hasThemeColor(AppSettingKey.APP_REQUIRES_LOGIN)) {
                    navigateToScreen(ScreenEvent.DRAWER_AUTHORIZATION, null);
                } else {
                    navigateToScreen(ScreenEvent.APP_RESTART_DEFAULT_VIEW, null);
                }
            }

            @Override
            public void onCancel() {
                // Cancel only calls showSuccess and leaves the session in place.
                showSuccess();
            }
        };
    }

    @Override
    public void onViewEvent(View view, int id) {
        ViewIdDispatcher.dispatchViewId(this, view, id);
    }

    private void shareApp() {
        String shareSubject = getString2(R.string.share_app);
        // The text is the formatted store message with the app name, a newline, then a decoded
        // prefix followed by the package name.
        String shareText = AppUtils.getFormattedString(R.string.check_app_store,
                getString2(R.string.app_name)) + "\n" + StringDecoder.decode(
                22844931047424L) + AppUtils.getPackageName2();
        // Subject and text are handed to setPreference unchanged.
        setPreference(shareSubject, shareText);
    }

    public void openStoreListing() {
        openLink(StringDecoder.decode(22754736734208L));
    }

    private void showRateDialog() {
        // Shown when review info could not be loaded; each button and the dismiss listener end in
        // the static callbacks above.
        new MaterialAlertDialogBuilder(getHost().getContext()).setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setNegativeButton(R.string.rate_btn_neg,
                        (dialog, which) -> onRateNegativeClick(dialog, which))
                .setNeutralButton(R.string.rate_btn_nut,
                        (dialog, which) -> onRateNeutralClick(dialog, which))
                .setOnDismissListener(dialog -> onRateDismissed(dialog)).show();
    }

    private void launchReviewFlow() {
        // Returns silently while no review info is loaded or after loading failed.
        if (reviewInfo == null) {
            return;
        }
        // Needs the host activity; a failure shows the exception message as a toast.
        Task<Void> flow = reviewManager.launchReviewFlow(getHost().getActivity(), reviewInfo);
        flow.addOnCompleteListener(t -> onReviewFlowComplete(t));
        flow.addOnFailureListener(e -> onReviewFailed(e));
    }

    protected void openWebView(String title, String subLink) {
        Bundle data = new Bundle();
        // The title is always added; on the revamp server a boolean flag is added too, and the
        // link goes under a different key than on the other path.
        data.putString(StringDecoder.decode(23046794510336L), title);
        if (isFeatureEnabled(R.bool.is_revamp_server)) {
            data.putBoolean(StringDecoder.decode(23072564314112L), true);
            data.putString(StringDecoder.decode(23111219019776L), subLink);
        } else {
            data.putString(StringDecoder.decode(23154168692736L), subLink);
        }
        navigateToScreen(ScreenEvent.DRAWER_WEBVIEW, data);
    }
}
