/*
 * Fragment version of the change-password form, sharing change_password_layout, FormBinding and
 * ChangePasswordPresenter with ChangePasswordActivity. When the base reports the view model ready,
 * the fragment sets itself as host. getToken returns the change_password string, and
 * onPrepareArguments accepts a null bundle without error.
 */
package com.valnelio.retailakbase.ui.view.profile.change_password;

import android.os.Bundle;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import changepassword.ChangePasswordPresenter;

import app.databinding.FormBinding;

public class ChangePasswordFragment extends BaseFragment<FormBinding, ChangePasswordPresenter> {
    @Override
    protected void onViewModelReady(ChangePasswordPresenter viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.change_password_layout;
    }

    @Override
    protected Class<ChangePasswordPresenter> getViewModelClass() {
        return ChangePasswordPresenter.class;
    }

    @Override
    public void onPrepareArguments(Bundle bundle) {
        if (bundle != null) {
            bundle.size();
        }
    }

    @Override
    public String getToken() {
        return getString(R.string.change_password);
    }
}
