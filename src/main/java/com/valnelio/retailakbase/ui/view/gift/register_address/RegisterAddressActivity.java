/*
 * Address form for the gift registry: reuses the checkout CheckoutAddressViewModel with
 * register_gift_address_layout rather than a model of its own, and registers itself as that
 * model's host. It shows a toolbar and reports no network availability. getToken returns the same
 * gift_registry string as the other gift screens.
 */
package com.valnelio.retailakbase.ui.view.gift.register_address;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.RegisterAddressBinding;

import checkout.CheckoutAddressViewModel;

public class RegisterAddressActivity extends BaseBindingActivity<RegisterAddressBinding, CheckoutAddressViewModel> {
    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }
    @Override
    protected void bindViewModel(CheckoutAddressViewModel pageModel) {
        pageModel.setHost(this);
    }

    @Override
    protected Class<CheckoutAddressViewModel> getViewModelClass() {
        return CheckoutAddressViewModel.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_gift_address_layout;
    }
    @Override
    public String getToken() {
        return getString(R.string.gift_registry);
    }
}
