/*
 * Fragment form of the online payment screen. It shares the layout and view model with
 * OnlinePaymentActivity and hands the bound webView to the view model once the fragment's view
 * exists.
 */
package com.valnelio.retailakbase.ui.view.checkout.online_payment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import onlinepayment.OnlinePaymentViewModel;

import app.databinding.WebPageBinding;

public class OnlinePaymentFragment extends BaseFragment<WebPageBinding, OnlinePaymentViewModel> {
    @Override
    protected void onViewModelReady(OnlinePaymentViewModel viewModel) {
        viewModel.setNavigator(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.online_payment_layout;
    }

    @Override
    protected Class<OnlinePaymentViewModel> getViewModelClass() {
        return OnlinePaymentViewModel.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs in onViewCreated after the super call, when onCreateView has already returned the
        // view, so the binding's webView can be passed on.
        getViewModel().initWebView(getBinding().webView);
    }
}
