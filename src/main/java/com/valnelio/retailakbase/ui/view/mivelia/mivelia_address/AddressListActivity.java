/*
 * Saved addresses screen, driven by AddressSelectViewModel with this activity as its host. The
 * base activity gets the mivelia_addresses_layout layout, the saved_addresses title, no toolbar
 * and the shimmer_address_layout resource.
 */
package com.valnelio.retailakbase.ui.view.mivelia.mivelia_address;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.ListRefreshBinding;

import address.AddressSelectViewModel;

public class AddressListActivity extends BaseBindingActivity<ListRefreshBinding, AddressSelectViewModel> {
    @Override
    protected void bindViewModel(AddressSelectViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mivelia_addresses_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.saved_addresses);
    }

    @Override
    public boolean showsToolbar() {
        // Returns false, unlike the basket and mivelia items screens, which return true.
        return false;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public int submitReview() {
        return R.layout.shimmer_address_layout;
    }

    @Override
    protected Class<AddressSelectViewModel> getViewModelClass() {
        return AddressSelectViewModel.class;
    }
}
