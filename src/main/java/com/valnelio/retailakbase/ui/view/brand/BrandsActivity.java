/*
 * Supplies the fixed settings a base binding activity needs for the brands screen: the brands
 * layout, its view model class, a toolbar, a string token and a shimmer layout from submitReview.
 * Each override returns a constant, and the only wiring is passing this activity to the view model
 * through setHost.
 */
package com.valnelio.retailakbase.ui.view.brand;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.brands.BrandsViewModel;

import app.databinding.BrandsBinding;

public class BrandsActivity extends BaseBindingActivity<BrandsBinding, BrandsViewModel> {


    @Override
    public int getLayoutId() {
        return R.layout.brands_layout;
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    public String getToken() {
        return getString(R.string.brands);
    }

    @Override
    protected Class<BrandsViewModel> getViewModelClass() {
        return BrandsViewModel.class;
    }

    @Override
    protected void bindViewModel(BrandsViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public boolean handleBack() {
        return true;
    }

    @Override
    public int submitReview() {
        return R.layout.shimmer_category_layout;
    }
}
