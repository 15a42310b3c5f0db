/*
 * Shows the saved-address list as an activity by answering BaseBindingActivity's overrides. It
 * supplies the address list layout, the AddressListViewModel class, the saved_addresses string
 * from getToken, a shimmer layout from submitReview, and binding members for the two stub proxies
 * and the main content view. Once the view model exists, bindViewModel makes this activity its
 * host. The empty-state model built in loadFilters carries a callback that ends in the view
 * model's addAddress.
 */
package com.valnelio.retailakbase.ui.view.addresses;

import android.view.View;

import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.ui.widgets.EmptyStateViewModel;

import address.viewmodel.AddressListViewModel;

import app.databinding.AddressListBinding;

public class AddressListActivity extends BaseBindingActivity<AddressListBinding, AddressListViewModel> {

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    protected ViewStubProxy getStateViewStubProxy() {
        return getBinding().o;
    }

    private void onAddAddressClicked() {
        getViewModel().addAddress();
    }

    @Override
    protected ViewStubProxy getCategoryViewStubProxy() {
        return getBinding().p;
    }

    @Override
    protected EmptyStateViewModel loadFilters() {
        return new EmptyStateViewModel(R.drawable.ic_empty_address, R.string.empty_Address_title,
                R.string.empty_Address_desc, R.string.empty_address_btn, this::onAddAddressClicked);
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_list_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.saved_addresses);
    }

    @Override
    protected Class<AddressListViewModel> getViewModelClass() {
        return AddressListViewModel.class;
    }

    @Override
    protected void bindViewModel(AddressListViewModel viewModel) {
        // Gives the view model this activity as its host; AddressListFragment hosts the same
        // AddressListViewModel class the same way.
        viewModel.setHost(this);
    }

    @Override
    public int submitReview() {
        return R.layout.shimmer_address_layout;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected View getMainContentView() {
        return getBinding().s;
    }
}
