/*
 * Activity hosting the change-password form on the binding activity base, with FormBinding and
 * ChangePasswordPresenter as its binding and view-model types. The base takes the layout and
 * presenter class from here, the activity registers itself as the presenter's host, and its token
 * is the change_password string.
 */
package com.valnelio.retailakbase.ui.view.profile.change_password;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import changepassword.ChangePasswordPresenter;

import app.databinding.FormBinding;

public class ChangePasswordActivity extends BaseBindingActivity<FormBinding, ChangePasswordPresenter> {
    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected void bindViewModel(ChangePasswordPresenter viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.change_password_layout;
    }

    @Override
    public String getToken() {
        return this.getString(R.string.change_password);
    }

    @Override
    protected Class<ChangePasswordPresenter> getViewModelClass() {
        return ChangePasswordPresenter.class;
    }
}
