/*
 * Hosts the verification-code screen. It gives the base activity the code verify layout, the
 * VerificationViewModel class and the verification_code string, and it sets itself as the view
 * model's host once bound. handleBack returns false here instead of inheriting the base behaviour.
 */
package com.valnelio.retailakbase.ui.view.authorization.code_verify;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.verification.VerificationViewModel;

import app.databinding.CodeVerifyBinding;

public class CodeVerifyActivity extends BaseBindingActivity<CodeVerifyBinding, VerificationViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.code_verify_layout;
    }

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    protected Class<VerificationViewModel> getViewModelClass() {
        return VerificationViewModel.class;
    }

    @Override
    protected void bindViewModel(VerificationViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public String getToken() {
        return getString(R.string.verification_code);
    }
}
