package com.valnelio.retailakbase.ui.view.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import java.util.Arrays;

import app.databinding.HomeTabsBinding;
import app.ui.widgets.BottomNavigationHelper;

/**
 * Home in bottom-navigation mode (APP_IS_BOTTOM_NAV): each tab hosts a nav graph whose screens are
 * the fragment copies (home, categories, basket, profile). The layout is the whole screen: each
 * tab's fragments bring their own toolbar.
 */
public class HomeTabsActivity extends BaseBindingActivity<HomeTabsBinding, HomeTabsViewModel> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            setupBottomNavigation();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The bottom navigation has restored its selected item here, so the tab graphs can be set up again.
        setupBottomNavigation();
    }

    private void setupBottomNavigation() {
        BottomNavigationHelper.setupWithNavigation(getBinding().bottomNavigation,
                Arrays.asList(R.xml.home_graph, R.xml.categories_graph, R.xml.basket_graph,
                        R.xml.profile_graph),
                getSupportFragmentManager(), R.id.nav_host_container, getIntent());
    }

    @Override
    protected void bindViewModel(HomeTabsViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    protected Class<HomeTabsViewModel> getViewModelClass() {
        return HomeTabsViewModel.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_tabs_layout;
    }

    @Override
    public boolean isBindingDisabled() {
        return true;
    }

    @Override
    protected int getNavHostId() {
        return R.id.nav_host_container;
    }
}
