/*
 * Shows the online payment page in an activity whose layout holds a WebView.
 * OnlinePaymentViewModel is registered with this activity as navigator and is then handed the
 * binding's webView to configure.
 */
package com.valnelio.retailakbase.ui.view.checkout.online_payment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import onlinepayment.OnlinePaymentViewModel;

import app.databinding.WebPageBinding;

public class OnlinePaymentActivity extends BaseBindingActivity<WebPageBinding, OnlinePaymentViewModel> {
    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected void bindViewModel(OnlinePaymentViewModel viewModel) {
        viewModel.setNavigator(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate so the base class's creation steps run first. The view model,
        // not the activity, sets up the web view.
        getViewModel().initWebView(getBinding().webView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.online_payment_layout;
    }

    @Override
    protected Class<OnlinePaymentViewModel> getViewModelClass() {
        return OnlinePaymentViewModel.class;
    }
}
