/*
 * Configures a base fragment for brands, using the same layout and view model class as the brands
 * activity. It gives the base class the binding's content view and its empty and error view stubs,
 * reports an empty state, and passes itself to the view model through setHost.
 */
package com.valnelio.retailakbase.ui.view.brand;

import android.view.View;

import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.brands.BrandsViewModel;

import app.databinding.BrandsBinding;

public class BrandsFragment extends BaseFragment<BrandsBinding, BrandsViewModel> {


    @Override
    public int getLayoutId() {
        return R.layout.brands_layout;
    }


    @Override
    public String getToken() {
        return getString(R.string.home_brands);
    }

    @Override
    protected Class<BrandsViewModel> getViewModelClass() {
        return BrandsViewModel.class;
    }

    @Override
    protected void onViewModelReady(BrandsViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    protected View getContentView() {
        return getBinding().contentView;
    }

    @Override
    protected ViewStubProxy getEmptyViewStub() {
        return getBinding().emptyStub;
    }

    @Override
    protected ViewStubProxy getErrorViewStub() {
        return getBinding().errorStub;
    }

    @Override
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    public int getBackgroundRes() {
        // The value is an id resource, the brands search action, not a layout or drawable.
        return R.id.action_brands_search;
    }

    @Override
    public boolean handleBack() {
        // Unlike the brands activity, this returns false.
        return false;
    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.shimmer_category_layout;
    }
}
