package com.valnelio.retailakbase.ui.view.orders.order_details;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.LoadingButtonsBinding;
import app.orders.detail.OrderDetailViewModel;

/**
 * One order's details, opened from the orders list or after an order is placed. All of its
 * behaviour (cancel, reorder, return) comes from OrderDetailViewModel.
 */
public class OrderDetailsActivity extends BaseBindingActivity<LoadingButtonsBinding, OrderDetailViewModel> {
    @Override
    protected void bindViewModel(OrderDetailViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_details_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.order_summary_title);
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    protected Class<OrderDetailViewModel> getViewModelClass() {
        return OrderDetailViewModel.class;
    }
}
