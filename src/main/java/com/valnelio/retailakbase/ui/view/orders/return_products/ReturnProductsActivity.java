package com.valnelio.retailakbase.ui.view.orders.return_products;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.ReturnProductsBinding;
import app.returns.ReturnProductsViewModel;

/**
 * Returning some of an order's products, opened from its details for a result. All of its
 * behaviour comes from ReturnProductsViewModel.
 */
public class ReturnProductsActivity extends BaseBindingActivity<ReturnProductsBinding, ReturnProductsViewModel> {
    @Override
    protected void bindViewModel(ReturnProductsViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.return_products_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.return_products);
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    protected Class<ReturnProductsViewModel> getViewModelClass() {
        return ReturnProductsViewModel.class;
    }
}
