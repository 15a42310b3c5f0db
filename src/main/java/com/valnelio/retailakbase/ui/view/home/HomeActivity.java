/*
 * Home screen as an activity, with HomeFragment2 serving as its view model. The APP_THEME id, read
 * once in onCreate, sets the model's starting state: the scrollPosition color, progressVisible,
 * hasError and, for one theme, a district button. The same id later answers isLoggedIn, handleBack
 * and isDarkTheme. The dark theme also swaps the status bar color between onStart and onStop. The
 * remaining overrides give the base class the main content view, a shimmer layout, two view stubs
 * and fixed values.
 */
package com.valnelio.retailakbase.ui.view.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import java.util.Objects;

import app.databinding.HomeBinding;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

import homeview.ThemeAwareView;

public class HomeActivity extends BaseBindingActivity<HomeBinding, HomeFragment2> implements ThemeAwareView {

    /**
     * Empty until onCreate reads APP_THEME, so theme checks made during super.onCreate match no
     * theme.
     */
    String themeId = "";
    @Override
    protected void bindViewModel(HomeFragment2 pageModel) {
        pageModel.setHost(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeId = AppSettings.getStyleString(AppSettingKey.APP_THEME);

        // The configured theme decides the home background and which header variant is shown
        switch (themeId){
            case "13":
            {
                // Theme 13 colors scrollPosition with the toolbar color rather than the main
                // background.
                getViewModel().scrollPosition.set(getViewModel().getThemeColor(AppSettingKey.APP_TOOLBAR_COLOR));

                getViewModel().progressVisible.set(true);
                getViewModel().hasError.set(false);

                break;

            }

            case "11":
            {
                getViewModel().scrollPosition.set(getViewModel().getThemeColor(AppSettingKey.MAIN_BACKGROUND_COLOR));

                getViewModel().progressVisible.set(true);
                getViewModel().hasError.set(false);

                break;

            }

            case "28":
                // Themes 28, 26 and 23 leave scrollPosition untouched and clear progressVisible.
                getViewModel().progressVisible.set(false);
                getViewModel().hasError.set(false);
                break;

            case "26":
                getViewModel().progressVisible.set(false);
                getViewModel().hasError.set(false);
                break;
            case "23":
                getViewModel().progressVisible.set(false);
                getViewModel().hasError.set(false);
                break;

            case "21":

            {
                // Only theme 21 sets hasError here; isLoggedIn likewise matches 21 alone.
                getViewModel().progressVisible.set(false);
                getViewModel().hasError.set(true);

                break;

            }

            case "24":

            {
                // Theme 24 alone prepares the district button before the two flags are set.
                getViewModel().setupDistrictButton();

                getViewModel().progressVisible.set(false);
                getViewModel().hasError.set(false);

                break;

            }

            //default
            default: {


                // Any theme not listed, such as 22 or 29, takes the main background color and sets
                // progressVisible.
                getViewModel().scrollPosition.set(getViewModel().getThemeColor(AppSettingKey.MAIN_BACKGROUND_COLOR));

                getViewModel().progressVisible.set(true);
                getViewModel().hasError.set(false);
                break;
            }
        }

    }

    @Override
    public void clearSearchText() {
        getBinding().searchBar.searchInput.setText("");
    }

    @Override
    public boolean isLoggedIn() {
        // True only for theme 21; Objects.equals keeps the comparison null-safe.
        return Objects.equals(themeId, "21");
    }

    @Override
    public boolean isNetworkAvailable() {
        return true;
    }

    @Override
    public boolean handleBack() {
        // Theme 22 has no case in onCreate, so it gets default styling, yet handleBack returns
        // true for it.
        if (Objects.equals(themeId,  "22")) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    protected boolean isDarkTheme() {
        // Theme 28 alone counts as dark, which also drives the status bar change in onStart and
        // onStop.
        if (Objects.equals(themeId,  "28")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected View getMainContentView() {
        return getBinding().mainContent;
    }

    @Override
    protected int openAuthorization2() {
        return 1;
    }

    @Override
    protected Class<HomeFragment2> getViewModelClass() {
        return HomeFragment2.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_layout;
    }

    /**
     * Hands the base class the shimmer_home_layout resource.
     */
    @Override
    public int submitReview() {
        return R.layout.shimmer_home_layout;
    }

    /**
     * emptyViewStub backs the state stub, and errorViewStub backs the category stub.
     */
    @Override
    protected ViewStubProxy getStateViewStubProxy() {
        return getBinding().emptyViewStub;
    }

    @Override
    protected ViewStubProxy getCategoryViewStubProxy() {
        return getBinding().errorViewStub;
    }

    @Override
    public boolean isOffline2() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isDarkTheme()) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.homeStatusBarColor));
        }
    }

    @Override
    public void onStop() {
        if (isDarkTheme()) {
            // The usual status bar color is restored before super.onStop, undoing the change made
            // in onStart.
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBar));
        }
        super.onStop();
    }
}
