/*
 * Fragment form of the order summary screen. It uses the same layout, view model class and token
 * string as OrderSummaryActivity and applies the same basketRequired rule on back.
 */
package com.valnelio.retailakbase.ui.view.checkout.order_summary;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import ui.CheckoutViewModel;

import app.databinding.OrderSummaryBinding;

public class OrderSummaryFragment extends BaseFragment<OrderSummaryBinding, CheckoutViewModel> {
    @Override
    protected void onViewModelReady(CheckoutViewModel viewModel) {
        viewModel.setNavigator(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_summary_layout;
    }

    @Override
    protected Class<CheckoutViewModel> getViewModelClass() {
        return CheckoutViewModel.class;
    }

    @Override
    public String getToken() {
        return getString(R.string.order_summary_title);
    }

    @Override
    public void onBackPressed2() {
        if (getViewModel().basketRequired.get()) {
            getViewModel().restartApp();
        } else {
            // When basketRequired is not set, back is forwarded to the host returned by getHost2.
            getHost2().onBackPressed();
        }
    }
}
