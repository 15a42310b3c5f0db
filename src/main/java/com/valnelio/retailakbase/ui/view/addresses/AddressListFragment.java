/*
 * Shows the saved-address list as a fragment, answering BaseFragment's overrides with the same
 * layout, binding type, AddressListViewModel class, shimmer layout and saved_addresses string that
 * AddressListActivity uses. hasEmptyState returns true, and getEmptyStateModel supplies the
 * empty-address model, whose callback runs onAddAddressClicked and so the view model's addAddress.
 * onViewModelReady makes this fragment the view model's host. The empty, error and content views
 * come from members of the binding.
 */
package com.valnelio.retailakbase.ui.view.addresses;

import android.view.View;

import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.ui.widgets.EmptyStateViewModel;

import address.viewmodel.AddressListViewModel;

import app.databinding.AddressListBinding;

public class AddressListFragment extends BaseFragment<AddressListBinding, AddressListViewModel> {

    @Override
    protected Class<AddressListViewModel> getViewModelClass() {
        return AddressListViewModel.class;
    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.shimmer_address_layout;
    }

    @Override
    protected void onViewModelReady(AddressListViewModel viewModel) {
        viewModel.setHost(this);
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
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected ViewStubProxy getEmptyViewStub() {
        return getBinding().o;
    }

    private void onAddAddressClicked() {
        getViewModel().addAddress();
    }

    @Override
    protected EmptyStateViewModel getEmptyStateModel() {
        // Each call builds a new model. Its callback is a method reference, so it looks up the
        // view model only when it runs.
        return new EmptyStateViewModel(R.drawable.ic_empty_address, R.string.empty_Address_title, R.string.empty_Address_desc, R.string.empty_address_btn, this::onAddAddressClicked);
    }

    @Override
    protected ViewStubProxy getErrorViewStub() {
        return getBinding().p;
    }

    @Override
    protected View getContentView() {
        return getBinding().s;
    }
}
