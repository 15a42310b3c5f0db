/*
 * Backs the authorization screen with observable fields for data binding: a tab pager holding a
 * Google sign-in fragment and a sign-up fragment, the logo source and a large-title flag.
 * getBackgroundRes picks the logo and builds the pager adapter on the host's support fragment
 * manager, so the host must already be set when it runs. selectedTab is a plain int read by
 * getCurrentFragment, and selectedTabState mirrors it for binding; toggleTab and selectTab keep
 * the two equal.
 */
package com.valnelio.retailakbase.ui.view.authorization;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseFragment;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import login.GoogleSignInFragment;

import ui.signup.SignUpFragment;

import host.FragmentManagerOwner;

import app.ui.selection.TabPagerAdapter;

import app.codec.StringDecoder;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

public class AuthorizationViewModel extends BaseViewModel<FragmentManagerOwner> {

    public ObservableField<TabPagerAdapter> pagerAdapter = new ObservableField<>();
    public int selectedTab = 0;
    public ObservableInt selectedTabState = new ObservableInt(0);
    public ObservableBoolean largeTitleEnabled = new ObservableBoolean(false);
    public ObservableField<Integer> logoResId = new ObservableField<>();
    public ObservableField<String> logoUrl = new ObservableField<>(
            StringDecoder.decode(21320217657344L));

    public AuthorizationViewModel(Class navigationHandler) {
        super(navigationHandler);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();

        // With dynamic settings on, a non-empty auth logo URL replaces logoUrl. An empty URL, or
        // dynamic settings off, sets the ic_logo resource instead and leaves logoUrl at its
        // initial value.
        if (AppSettings.isDynamicEnabled()) {
            String logoUrlString = getThemeString(AppSettingKey.APP_AUTH_LOGO_URL);

            if (!TextUtils.isEmpty(logoUrlString)) {
                logoUrl.set(logoUrlString);
            } else {
                logoResId.set(R.drawable.ic_logo);
            }
        } else {
            logoResId.set(R.drawable.ic_logo);
        }

        largeTitleEnabled.set(AppContext.getBoolean(R.bool.is_authorize_tab_large_title));

        // Tab order matters: index 0 is the Google sign-in fragment and index 1 is the sign-up
        // fragment, the two indexes that toggleTab switches between and getCurrentFragment reads.
        List<BaseFragment> list = new ArrayList<>();
        list.add(new GoogleSignInFragment());
        list.add(new SignUpFragment());

        pagerAdapter.set(new TabPagerAdapter(getHost()
                .getSupportFragmentManager(), list));
    }

    Fragment getCurrentFragment() {
        if (pagerAdapter.get() == null)
            return null;
        return Objects.requireNonNull(pagerAdapter.get()).getItem(selectedTab);
    }

    public void toggleTab() {
        // Any value other than 0 becomes 0, whether it is 1 or an out-of-range 2 set through
        // selectTab.
        if (selectedTab == 0) selectedTab = 1;
        else selectedTab = 0;
        selectedTabState.set(selectedTab);
    }

    public void selectTab(int selectedTab) {
        this.selectedTab = selectedTab;
        selectedTabState.set(selectedTab);
    }
}
