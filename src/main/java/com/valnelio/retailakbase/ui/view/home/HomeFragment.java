/*
 * Home screen as a fragment, mirroring HomeActivity with HomeFragment2 as its view model. The
 * APP_THEME id is read in onCreateView, before the base class builds the view. It is therefore
 * already set when onViewCreated runs the theme switch that seeds scrollPosition, progressVisible,
 * hasError and, for theme 24, the district button. The same id answers isLoggedIn,
 * isLargeToolbarLayout and handleBack. The other overrides hand the base class layouts, view stubs
 * and constants.
 */
package com.valnelio.retailakbase.ui.view.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import java.util.Objects;

import app.databinding.HomeBinding;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

import homeview.ThemeAwareView;

public class HomeFragment extends BaseFragment<HomeBinding, HomeFragment2> implements ThemeAwareView {

    /**
     * Set in onCreateView; until then it is empty and no theme check matches.
     */
    String themeId = "";
    @Override
    public int getLayoutId() {
        return R.layout.home_layout;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    protected void onViewModelReady(HomeFragment2 pageModel) {
        pageModel.setHost(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The configured theme decides the home background and which header variant is shown
        switch (themeId){
            case "13":
            {
                // Theme 13 takes the toolbar color, while 11 and the default branch take the main
                // background color.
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
            // Unlike in HomeActivity, theme 29 shares theme 21's branch here and sets hasError.
            case "29":
            {
                getViewModel().progressVisible.set(false);
                getViewModel().hasError.set(true);

                break;

            }

            case "24":

            {
                getViewModel().setupDistrictButton();

                getViewModel().progressVisible.set(false);
                getViewModel().hasError.set(false);

                break;

            }

            //default
            default: {


                // Unlisted themes, including 22, land here with progressVisible set.
                getViewModel().scrollPosition.set(getViewModel().getThemeColor(AppSettingKey.MAIN_BACKGROUND_COLOR));

                getViewModel().progressVisible.set(true);
                getViewModel().hasError.set(false);
                break;
            }
        }
    }

    @Override
    protected View getContentView() {
        return getBinding().mainContent;
    }

    @Override
    public boolean isLoggedIn() {
        // Matches the same two themes that set hasError in onViewCreated.
        return Objects.equals(themeId, "21" ) || Objects.equals(themeId,"29");
    }

    @Override
    protected boolean isLargeToolbarLayout() {
        // Theme 28, the one HomeActivity treats as dark, selects the large toolbar layout here.
        return Objects.equals(themeId, "28");
    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.shimmer_home_layout;
    }

    @Override
    public int getBackgroundRes() {
        // Returns the action_home_search id resource.
        return R.id.action_home_search;
    }

    @Override
    protected int getEmptyStateMargin() {
        return 1;
    }



    @Override
    protected Class<HomeFragment2> getViewModelClass() {
        return HomeFragment2.class;
    }

    /**
     * emptyViewStub and errorViewStub map straight onto the base class's empty and error stubs.
     */
    @Override
    protected ViewStubProxy getEmptyViewStub() {
        return getBinding().emptyViewStub;
    }

    @Override
    protected ViewStubProxy getErrorViewStub() {
        return getBinding().errorViewStub;
    }

    @Override
    public boolean hasEmptyState() { return true;}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super.onCreateView so that onViewCreated, which follows view creation,
        // already sees the theme. It is read again each time the view is recreated.
        themeId = AppSettings.getStyleString(AppSettingKey.APP_THEME);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean handleBack() {
        // Only theme 22 reports true.
        return Objects.equals(themeId,  "22");
    }

    @Override
    public void clearSearchText() {
        getBinding().searchBar.searchInput.setText("");
    }

}
