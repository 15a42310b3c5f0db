package com.valnelio.retailakbase.ui.view.orders;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.RefreshListBinding2;
import app.ui.widgets.EmptyStateViewModel;
import orders.OrdersFragment;

/**
 * The user's orders, from the drawer's and the profile's orders rows. All of its behaviour comes
 * from OrdersFragment, which receives this activity as its host.
 */
public class OrdersActivity extends BaseBindingActivity<RefreshListBinding2, OrdersFragment> {
    @Override
    protected void bindViewModel(OrdersFragment viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.orders_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.my_orders);
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    public int submitReview() {
        return R.layout.shimmer_order_layout;
    }

    private void onStartShoppingClicked() {
        getViewModel().navigateHome();
    }

    /**
     * No orders yet: the empty state's button takes the user shopping.
     */
    @Override
    protected EmptyStateViewModel loadFilters() {
        return new EmptyStateViewModel(R.drawable.ic_empty_orders, R.string.empty_orders_title,
                R.string.empty_orders_Desc, R.string.empty_basket_btn, this::onStartShoppingClicked);
    }

    @Override
    protected Class<OrdersFragment> getViewModelClass() {
        return OrdersFragment.class;
    }
}
