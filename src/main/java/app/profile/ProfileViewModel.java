/*
 * Drives the profile screen: it builds the list of profile rows and the list of links, and turns
 * row clicks into navigation, dialogs, sharing and the Play in-app review. getBackgroundRes stores
 * the theme id and starts the review request. onResume2 refreshes the user name and links when
 * bottom navigation is on, and rebuilds the rows every time. Rows live in sections, backed by
 * sectionAdapter with this object as listener, so onIdChanged receives a row index; links use a
 * ProfileClickListener, which routes their clicks to handleLinkClick instead. Category rows loaded
 * from the repository are inserted later, at dynamicStartIndex, into the list buildSections has
 * built.
 */
package app.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.codec.StringDecoder;
import app.content.CategoryContainer;
import app.confirmation.ConfirmDialogListener;
import app.drawer.DrawerItemViewModel;
import app.repository.AppPrefs;
import app.repository.ObserverAdapters;
import app.settings2.AppSettingKey;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import app.util.ScreenEvent;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.view.gift.UserGiftsActivity;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProfileViewModel extends BaseViewModel<ProfileView> implements ViewIdListener {
    /**
     * Index in sections where loaded category rows start; buildSections sets it, and the
     * asynchronous category load reads it when its result arrives.
     */
    private int dynamicStartIndex;
    /**
     * Null until the Play review request succeeds, and requestReviewFlow does nothing while it is
     * null.
     */
    private ReviewInfo reviewInfo;
    private ReviewManager reviewManager;
    /**
     * Read once at construction; it decides whether buildSections adds anything beyond the two
     * signed-in rows and whether onResume2 loads the user name and links.
     */
    public boolean bottomNavEnabled = hasThemeColor(AppSettingKey.APP_IS_BOTTOM_NAV);
    public boolean poweredByEnabled = isFeatureEnabled(R.bool.enable_powered_by);
    protected ArrayList<ProfileItem> sections = new ArrayList<>();
    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableArrayList<DrawerItemViewModel> links = new ObservableArrayList<>();

    /**
     * Theme id, empty until getBackgroundRes sets it, so every brand check that compares against
     * it is false before then.
     */
    String brandId = "";

    public ItemAdapter<ProfileItem> sectionAdapter = new ItemAdapter<>(sections, this);
    public ItemAdapter<DrawerItemViewModel> linkAdapter = new ItemAdapter<>(links, new ProfileClickListener(this));

    public ProfileViewModel(Class currentPage) {
        super(currentPage);
    }

    /**
     * newId becomes the link index, and oldId is passed along as position.
     */
    public static void handleItemClick(ProfileViewModel profile, int newId, int oldId) {
        profile.handleLinkClick(newId, oldId);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        brandId = getThemeString(AppSettingKey.APP_THEME);
        // The review request starts here, early, so a ReviewInfo can already be cached by the time
        // the Rate us row is clicked.
        requestReview();
    }

    @Override
    public void onResume2() {
        super.onResume2();
        // User name and links are refreshed only with bottom navigation on; otherwise they are
        // left untouched.
        if (bottomNavEnabled) {
            String userName = getUserName();
            this.userName.set(userName);
            loadLinks();
        }
        // Rows are rebuilt on every resume, so changes to sign-in state and settings since the
        // last visit show up.
        buildSections();

    }

    protected void buildSections() {
        // Passed as the clickable flag of every non-separator row, so rows are clickable only for
        // theme id 28.
        final boolean giftRegistryBrand = isGiftRegistryBrand();
        // Clearing first keeps repeated resumes from stacking rows; the adapter is notified once,
        // at the end.
        sections.clear();
        if (isAuthenticated()) {
            sections.add(new ProfileItem(R.drawable.ic_profile_details, R.string.my_details, giftRegistryBrand, themeManager));
            sections.add(new ProfileItem(R.drawable.ic_profile_addresses, R.string.saved_addresses, giftRegistryBrand, themeManager));
        }
        // Without bottom navigation the list ends after the two signed-in rows, and no categories
        // are loaded.
        if (bottomNavEnabled) {
            if (isAuthenticated()) {
                sections.add(new ProfileItem(R.drawable.ic_profile_orders, R.string.my_orders, giftRegistryBrand, themeManager));
                if (hasThemeColor(AppSettingKey.PROFILE_ENABLE_RECENTLY_VIEW)) {
                    sections.add(new ProfileItem(R.drawable.ic_profile_recently, R.string.recently_viewed, giftRegistryBrand, themeManager));
                }
                if (isFavouritesBrand()) {
                    sections.add(new ProfileItem(R.drawable.ic_profile_favourites, R.string.favourites, giftRegistryBrand, themeManager));
                }
                if (hasThemeColor(AppSettingKey.PROFILE_ENABLE_AUTO_SHIP)) {
                    sections.add(new ProfileItem(R.drawable.ic_profile_mivelia, R.string.my_autoships, giftRegistryBrand, themeManager));
                }
                if (Objects.equals(brandId, "28")) {
                    sections.add(new ProfileItem(R.drawable.ic_profile_gift, R.string.gift_registry, giftRegistryBrand, themeManager));
                }
            }
            if (isAuthenticated()) {
                // Separator row, drawn with the dummy layout, that closes the signed-in group.
                sections.add(new ProfileItem());
            }
            // Example: signed in, with recently viewed, favourites, mivelia and gift registry all
            // off. The rows are details, addresses, orders and a separator, so the index is 4.
            dynamicStartIndex = sections.size();
            if (isFeatureEnabled(R.bool.enable_serving_area_selection) && !isFeatureEnabled(R.bool.enable_home_serving_area)) {
                sections.add(new ProfileItem(R.drawable.ic_profile_districts, R.string.change_location, giftRegistryBrand, themeManager));
            }
            if (hasThemeColor(AppSettingKey.PROFILE_ENABLE_BRANCHES)) {
                sections.add(new ProfileItem(R.drawable.ic_logo, R.string.find_store, giftRegistryBrand, themeManager));
            }
            if (getRepository().isLoyaltyProgramEnabled() && isAuthenticated()) {
                sections.add(new ProfileItem(R.drawable.ic_loyalty_gift, R.string.loyalty_program, giftRegistryBrand, themeManager));
            }
            sections.add(new ProfileItem(R.drawable.ic_rate_us, R.string.rate_us, giftRegistryBrand, themeManager));
            sections.add(new ProfileItem(R.drawable.ic_profile_settings, R.string.settings, giftRegistryBrand, themeManager));
            sections.add(new ProfileItem(R.drawable.ic_profile_legal, R.string.legal, giftRegistryBrand, themeManager));
            sections.add(new ProfileItem(R.drawable.ic_profile_info, R.string.info, giftRegistryBrand, themeManager));
            sections.add(new ProfileItem(R.drawable.ic_help, R.string.help, giftRegistryBrand, themeManager));
            // The row is built only when a non-empty phone exists, which the call_us branch of
            // onIdChanged relies on when it reads the phone.
            if (getRepository().getContactInfo() != null && !AppUtils.isNullOrEmptyText(getRepository().getContactInfo().getPhone())) {
                sections.add(new ProfileItem(R.drawable.ic_profile_call, R.string.call_us, false, giftRegistryBrand, themeManager));
            }
            if (hasThemeColor(AppSettingKey.PROFILE_ENABLE_SHARE_APP)) {
                sections.add(new ProfileItem(R.drawable.ic_share_app, R.string.share_app, false, giftRegistryBrand, themeManager));
            }
            // Last row: sign out or sign in depending on the current state, with its own
            // background colour instead of the white default.
            sections.add(new ProfileItem(isAuthenticated() ? R.drawable.ic_log_out : R.drawable.ic_log_in, isAuthenticated() ? R.string.sign_out : R.string.profile_sign_in, false, AppUtils.getColorById(R.color.baseCustomBGColor), giftRegistryBrand, themeManager));
            // Started after every static row is added and dynamicStartIndex is set, so the
            // categories are inserted into the finished list when they arrive.
            loadSectionDetails(giftRegistryBrand);
        }
        // Called even with bottom navigation off, when sections holds at most the two signed-in
        // rows.
        sectionAdapter.notifyDataSetChanged();
    }

    private void loadSectionDetails(final boolean giftRegistryBrand) {
        getRepository().loadSections(new ResultCallback<List<CategoryContainer>>() {
            @Override
            public void onSuccess(List<CategoryContainer> result) {
                // Categories are inserted one after another from dynamicStartIndex, keeping the
                // order of result. For example, index 4 and two categories put them at 4 and 5
                // with a separator at 6, and Change location moves from 4 to 7.
                int startIndex = dynamicStartIndex;
                // An empty result leaves both the list and the adapter untouched.
                if (!AppUtils.isListEmpty(result)) {
                    for (CategoryContainer category : result) {
                        sections.add(startIndex, new ProfileItem(R.drawable.ic_profile_section, category, giftRegistryBrand, themeManager));
                        startIndex++;
                    }
                    // A separator follows only when there are two or more categories; a single
                    // category sits directly before the static rows.
                    if (result.size() > 1) {
                        sections.add(startIndex, new ProfileItem());

                    }
                    sectionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiError error) {
                // failures are ignored; the static sections stay as they are
            }
        });
    }

    // theme ids that show the favourites section
    private boolean isFavouritesBrand() {
        return Objects.equals(brandId, "24") || Objects.equals(brandId, "22") || Objects.equals(brandId, "28");
    }

    @Override
    public void onIdChanged(int newId, int oldId) {
        // Rows are told apart by title resource rather than position, because positions shift with
        // settings and with loaded categories.
        final int title = sections.get(newId).getTitleRes();
        if (title == R.string.my_details) {
            navigateToScreen(ScreenEvent.PROFILE_ACCOUNT_DETAILS, null);
        } else if (title == R.string.saved_addresses) {
            navigateToScreen(ScreenEvent.PROFILE_ADDRESSES, null);
        } else if (title == R.string.my_orders) {
            navigateToScreen(ScreenEvent.PROFILE_ORDERS, null);
        } else if (title == R.string.my_autoships) {
            navigateToScreen(ScreenEvent.PROFILE_AUTOSHIPS, null);
        } else if (title == R.string.gift_registry) {
            navigate(UserGiftsActivity.class, null);
        } else if (title == R.string.recently_viewed) {
            navigateToScreen(ScreenEvent.PROFILE_RECENTLY_VIEWED, null);
        } else if (title == R.string.find_store) {
            navigateToScreen(ScreenEvent.PROFILE_STORES, null);
        } else if (title == R.string.help) {
            // Help, Legal and Info open a section screen only with bottom navigation on; otherwise
            // the click does nothing.
            if (bottomNavEnabled) {
                openSectionScreen(getString2(R.string.help), "SECTION_TYPE_HELP");
            }
        } else if (title == R.string.legal) {
            if (bottomNavEnabled) {
                openSectionScreen(getString2(R.string.legal), "SECTION_TYPE_LEGAL");
            }
        } else if (title == R.string.info) {
            if (bottomNavEnabled) {
                openSectionScreen(getString2(R.string.info), "SECTION_TYPE_INFO");
            }
        } else if (title == R.string.call_us) {
            // This row is built only when contact info with a non-empty phone was present, so this
            // read expects that still to hold.
            openWebsite(getRepository().getContactInfo().getPhone());
        } else if (title == R.string.share_app) {
            shareApp();
        } else if (title == R.string.rate_us) {
            requestReviewFlow();
        } else if (title == R.string.settings) {
            navigateToScreen(ScreenEvent.PROFILE_SETTINGS, null);
        } else if (title == R.string.sign_out) {
            if (bottomNavEnabled) {
                showConfirmMessage(getString2(R.string.confirmation_logout), createLogoutCallback());
            }
        } else if (title == R.string.profile_sign_in) {
            if (bottomNavEnabled) {
                navigateToScreen(ScreenEvent.PROFILE_AUTHORIZATIONS, null);
            }
        } else if (title == R.string.change_location) {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("CHANGE_LOCATION", true);
            navigateToScreen(ScreenEvent.SERVING_AREA_SELECTOR, bundle);
        } else if (title == R.string.favourites) {
            if (bottomNavEnabled) {
                navigateToScreen(ScreenEvent.PROFILE_FAVORITES, null);
            }
        } else if (title == R.string.loyalty_program) {
            navigateToScreen(ScreenEvent.PROFILE_LOYALTY_PROGRAMS, null);
        } else if (sections.get(newId).getSection() != null) {
            final Bundle bundle = new Bundle();
            // The category's subtitle and section type are passed under keys produced by
            // StringDecoder.
            bundle.putString(StringDecoder.decode(22634477649920L), sections.get(newId).getSection().getSubtitle());
            bundle.putString(StringDecoder.decode(22686017257472L), sections.get(newId).getSection().getSectionType());
            navigateToScreen(ScreenEvent.PROFILE_DYNAMIC_CONTENT, bundle);
        }
    }

    private void handleLinkClick(int linkId, int position) {
        // A value of -1 is ignored, and so is any index past the end of links.
        if (linkId == -1) return;
        if (linkId < links.size()) {
            openLink(links.get(linkId).getUrl());
        }
    }

    private ConfirmDialogListener createLogoutCallback() {
        return new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                showSuccessMessage(getString2(R.string.log_out_success));
                // Logout is started with a no-op callback and navigation follows at once, without
                // waiting for it; the Google Identity sign-in client is also signed out.
                getRepository().logout(getLifecycleOwner(), ObserverAdapters.emptyCallback());
                Identity.getSignInClient(getHost().getContext()).signOut();
                if (hasThemeColor(AppSettingKey.APP_REQUIRES_LOGIN)) {
                    navigateToScreen(ScreenEvent.APP_AUTHORIZATION, null);
                } else {
                    navigateToScreen(ScreenEvent.APP_RESTART_DEFAULT_VIEW, null);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling only calls showSuccess, and nothing is logged out.
                showSuccess();
            }
        };
    }

    private void shareApp() {
        // The share text is the formatted store message, a newline, then a Play Store link built
        // from this app's package name; this text and the share_app title both go to
        // setPreference.
        setPreference(getString2(R.string.share_app), AppUtils.getFormattedString(R.string.check_app_store, getString2(R.string.app_name)) + "\nhttps://play.google.com/store/apps/details?id=" + AppUtils.getPackageName2());
    }

    /**
     * Shared by Help, Legal and Info, which differ only in their title and type string.
     */
    private void openSectionScreen(String title, String type) {
        final Bundle bundle = new Bundle();
        bundle.putString("Screen Name", title);
        bundle.putString("PROFILE_SECTION_TYPE", type);
        navigateById(R.id.action_account_section, bundle);
    }

    private void loadLinks() {
        // Cleared each time, so repeated resumes don't duplicate links.
        links.clear();
        final ArrayList<Pair<Integer, String>> items = getRepository().getLinkItems();
        // With no link items, the list stays empty and the method returns before notifying
        // linkAdapter.
        if (AppUtils.isListEmpty(items)) return;

        int size = items.size();
        for (int i = 0; i < size; i++) {
            links.add(new DrawerItemViewModel(items.get(i).first, items.get(i).second, themeManager));
        }
        linkAdapter.notifyDataSetChanged();
    }

    /**
     * The signed-in user as stored at sign-in: the email, else the phone; null for a guest.
     */
    private String getUserName() {
        return AppPrefs.getInstance().getRegion();
    }

    /**
     * Theme id 28 both adds the Gift registry row and makes every row clickable.
     */
    private boolean isGiftRegistryBrand() {
        return Objects.equals(brandId, "28");
    }

    public void openPoweredByLink() {
        openLink("https://shop-platform.example");
    }

    // Google Play in-app review API
    private void requestReview() {
        // Needs a host with a context when getBackgroundRes runs; the ReviewInfo request is
        // asynchronous and its result arrives in onReviewFlowReady.
        reviewManager = ReviewManagerFactory.create(getHost().getContext());
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(this::onReviewFlowReady);
    }

    private void onReviewFlowReady(final Task<ReviewInfo> task) {
        // On success the ReviewInfo is cached for the Rate us row. On failure the app's own rate
        // dialog is shown right away, without any click.
        if (task.isSuccessful()) {
            reviewInfo = task.getResult();
        } else {
            showRateDialog();
        }
    }

    private void requestReviewFlow() {
        // With no ReviewInfo yet, because the request is still pending or has failed, the click is
        // ignored.
        if (reviewInfo == null) return;
        // launchReviewFlow needs the host activity, not just a context.
        Task<Void> flow = reviewManager.launchReviewFlow(getHost().getActivity(), reviewInfo);
        // The completion handler is empty; the Play review API does not report whether a review
        // was left.
        flow.addOnCompleteListener(task2 -> onReviewRequested(task2));
        // Only a failed launch gives the user feedback: a toast with the exception message.
        flow.addOnFailureListener(ProfileViewModel.this::onReviewError);
    }

    private static void onReviewRequested(Task task2) {

    }

    private void onReviewError(Exception e) {
        showToast(e.getMessage());
    }

    private void showRateDialog() {
        // Built on the host context. Only the positive button does anything; the negative, neutral
        // and dismiss handlers are empty, so those just close the dialog.
        new MaterialAlertDialogBuilder(getHost().getContext())
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, this::onRatePositiveClicked)
                .setNegativeButton(R.string.rate_btn_neg, ProfileViewModel::onRateNegative)
                .setNeutralButton(R.string.rate_btn_nut, ProfileViewModel::onRateNeutral)
                .setOnDismissListener(ProfileViewModel::onRateDismissed)
                .show();
    }

    private void onRatePositiveClicked(DialogInterface dialogInterface, int i) {
        // The host decides what a positive rating leads to.
        getHost().onRatePositive();
    }

    private static void onRateNegative(DialogInterface d, int which) {
    }

    private static void onRateNeutral(DialogInterface d, int which) {

    }

    private static void onRateDismissed(final DialogInterface dialog) {

    }

    @Override
    public void onViewEvent(View view, int eventType) {
        // Raw view events go through ViewIdDispatcher with this object, the row listener, as
        // target.
        ViewIdDispatcher.dispatchViewId(this, view, eventType);
    }

}
