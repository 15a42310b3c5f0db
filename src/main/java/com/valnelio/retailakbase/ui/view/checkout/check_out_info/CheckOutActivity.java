/*
 * Hosts the checkout screen in an activity. It binds the check_out layout to CheckoutViewModel
 * through the generic base binding activity, which receives the layout, shimmer layout, view model
 * class and a token string from the overrides below. bindViewModel gives the view model this
 * activity as its navigator.
 */
package com.valnelio.retailakbase.ui.view.checkout.check_out_info;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.checkout.viewmodel.CheckoutViewModel;

import app.databinding.CheckOutBinding;

public class CheckOutActivity extends BaseBindingActivity<CheckOutBinding, CheckoutViewModel> {

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected void bindViewModel(CheckoutViewModel viewModel) {
        viewModel.setNavigator(this);
    }

    @Override
    protected int submitReview() {
        // Returns the same shimmer layout that CheckOutFragment gives from getShimmerLayoutId.
        return R.layout.shimmer_checkout_info_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.check_out_layout;
    }

    @Override
    protected Class<CheckoutViewModel> getViewModelClass() {
        return CheckoutViewModel.class;
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    protected int openAuthorization2() {
        return 1;
    }

    @Override
    public String getToken() {
        return getString(R.string.check_out);
    }

}
