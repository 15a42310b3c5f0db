/*
 * Forgot-password screen: supplies BaseBindingActivity with the forget_password_layout and the
 * ForgetPasswordViewModel class, and hands itself to that view model as host in bindViewModel.
 * isNetworkAvailable and usesPageViewModel both answer false, and getToken returns the localized
 * forgot_password string. All wiring goes through the base class, and this activity adds no
 * behaviour of its own.
 */
package com.valnelio.retailakbase.ui.view.forget_password;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.ForgetPasswordBinding;

import forgetpassword.ForgetPasswordViewModel;

public class ForgetPasswordActivity extends BaseBindingActivity<ForgetPasswordBinding, ForgetPasswordViewModel> {

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected boolean usesPageViewModel() {
        return false;
    }

    @Override
    protected void bindViewModel(ForgetPasswordViewModel pageModel) {
        pageModel.setHost(this);
    }

    @Override
    protected Class<ForgetPasswordViewModel> getViewModelClass() {
        return ForgetPasswordViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.forget_password_layout;
    }
    @Override
    public String getToken() {
        return getString(R.string.forgot_password);
    }
}
