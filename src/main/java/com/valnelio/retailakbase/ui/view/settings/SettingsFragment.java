/*
 * Shows the settings screen as a fragment, using the same layout, title and SettingsViewModel as
 * SettingsActivity. The view model gets this fragment as its host once the base class reports it
 * ready. Whether the fragment shows its own toolbar is asked of that same view model, so it
 * follows the app's bottom-navigation setting.
 */
package com.valnelio.retailakbase.ui.view.settings;

import android.os.Bundle;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.databinding.SwitchRowBinding;

import app.settings.SettingsViewModel;

import app.settings2.AppSettingKey;

import app.util.AppUtils;

public class SettingsFragment extends BaseFragment<SwitchRowBinding, SettingsViewModel> {

    @Override
    protected void onViewModelReady(SettingsViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public boolean hasToolbar() {
        // The settings fragment has its own toolbar only while APP_IS_BOTTOM_NAV is off.
        return !getViewModel().hasThemeColor(AppSettingKey.APP_IS_BOTTOM_NAV);
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_layout;
    }

    @Override
    protected Class<SettingsViewModel> getViewModelClass() {
        return SettingsViewModel.class;
    }

    @Override
    public void onPrepareArguments(Bundle bundle) {
        if (bundle != null) {
            bundle.size();
        }
    }

    @Override
    public String getToken() {
        return AppUtils.getFormattedString(R.string.settings);
    }
}
