/*
 * Shows the order success screen in an activity that reuses HomeViewModel rather than a checkout
 * view model. It registers itself as navigator and returns the order summary title string from
 * getToken.
 */
package com.valnelio.retailakbase.ui.view.checkout.order_success;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.OrderSuccessBinding;

import app.ui.home.HomeViewModel;

public class OrderSuccessActivity extends BaseBindingActivity<OrderSuccessBinding, HomeViewModel> {
    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected void bindViewModel(HomeViewModel viewModel) {
        viewModel.setNavigator(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_success_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.order_summary_title);
    }

    @Override
    protected Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override

    public void onBackPressed2() {
        // On this back hook the activity only asks the view model to clear the stack and calls no
        // super back behaviour.
        getViewModel().clearStack();
    }

}
