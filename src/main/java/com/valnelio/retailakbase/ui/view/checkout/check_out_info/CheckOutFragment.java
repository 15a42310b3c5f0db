/*
 * Fragment form of the checkout screen. It shares the layout, view model class and check_out token
 * string with CheckOutActivity, and registers itself as the view model's navigator when the base
 * fragment reports the view model ready.
 */
package com.valnelio.retailakbase.ui.view.checkout.check_out_info;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.checkout.viewmodel.CheckoutViewModel;

import app.databinding.CheckOutBinding;

public class CheckOutFragment extends BaseFragment<CheckOutBinding, CheckoutViewModel> {
    @Override
    protected void onViewModelReady(CheckoutViewModel viewModel) {
        viewModel.setNavigator(this);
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
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    public String getToken() {
        return getString(R.string.check_out);
    }

    @Override
    protected int getShimmerLayoutId() {
        // Returns the shimmer layout that CheckOutActivity supplies through submitReview.
        return R.layout.shimmer_checkout_info_layout;
    }
}
