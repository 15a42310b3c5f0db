/*
 * Hosts the settings screen as a standalone activity. It inflates settings_layout, binds a
 * SettingsViewModel whose host is set to this activity, and titles the screen with the settings
 * string, reporting no network.
 */
package com.valnelio.retailakbase.ui.view.settings;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.SwitchRowBinding;

import app.settings.SettingsViewModel;

import app.util.AppUtils;

public class SettingsActivity extends BaseBindingActivity<SwitchRowBinding, SettingsViewModel> {

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected void bindViewModel(SettingsViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_layout;
    }

    @Override
    public String getToken() {
        return AppUtils.getFormattedString(R.string.settings);
    }

    @Override
    protected Class<SettingsViewModel> getViewModelClass() {
        return SettingsViewModel.class;
    }
}
