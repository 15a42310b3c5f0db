/*
 * Confirmation page in the forget_password package: pairs forget_password_confirmation_layout with
 * the shared ToolbarViewModel and registers itself as that model's host. Unlike
 * ForgetPasswordActivity it does not override getToken. It answers false for both
 * isNetworkAvailable and usesPageViewModel.
 */
package com.valnelio.retailakbase.ui.view.forget_password.confirmation;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.ForgetPasswordConfirmationBinding;

import app.ui.toolbar.ToolbarViewModel;

public class ForgetPasswordConfirmationActivity extends BaseBindingActivity<ForgetPasswordConfirmationBinding, ToolbarViewModel> {
    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected boolean usesPageViewModel() {
        return false;
    }

    @Override
    protected void bindViewModel(ToolbarViewModel pageModel) {
        pageModel.setHost(this);
    }

    @Override
    protected Class<ToolbarViewModel> getViewModelClass() {
        return ToolbarViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.forget_password_confirmation_layout;
    }

}
