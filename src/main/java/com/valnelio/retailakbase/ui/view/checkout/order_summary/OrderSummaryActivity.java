/*
 * Shows the order summary in an activity backed by CheckoutViewModel. Both back paths check the
 * view model's basketRequired flag: when it is set they restart the app through the view model,
 * and otherwise they fall back to ordinary back navigation.
 */
package com.valnelio.retailakbase.ui.view.checkout.order_summary;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import ui.CheckoutViewModel;

import app.databinding.OrderSummaryBinding;

public class OrderSummaryActivity extends BaseBindingActivity<OrderSummaryBinding, CheckoutViewModel> {

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected void bindViewModel(CheckoutViewModel viewModel) {
        viewModel.setNavigator(this);
    }

    @Override
    public void onBackPressed() {
        // With basketRequired set, back never reaches super.onBackPressed, so this screen is not
        // popped.
        if (getViewModel().basketRequired.get()) {
            getViewModel().restartApp();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_summary_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.order_summary_title);
    }

    @Override
    protected Class<CheckoutViewModel> getViewModelClass() {
        return CheckoutViewModel.class;
    }

    @Override
    public void onBackPressed2() {
        if (getViewModel().basketRequired.get()) {
            getViewModel().restartApp();
        } else {
            // Calls this class's onBackPressed, which checks basketRequired again before it falls
            // through to super.onBackPressed.
            onBackPressed();
        }
    }
}
