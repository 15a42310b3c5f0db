/*
 * Mivelia item list screen with a toolbar, the shimmer_order_layout resource and an empty-orders
 * state. Its view model type is MiveliaFragment, which gets this activity as its host through
 * bindViewModel.
 */
package com.valnelio.retailakbase.ui.view.mivelia.mivelia_items;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.MiveliaItemsBinding;

import app.ui.widgets.EmptyStateViewModel;

import app.brarivo.MiveliaFragment;

/**
 * Lists mivelia items. The type bound as its view model is MiveliaFragment, as getViewModelClass
 * returns.
 */
public class MiveliaItemsActivity extends BaseBindingActivity<MiveliaItemsBinding, MiveliaFragment> {


    @Override
    protected void bindViewModel(MiveliaFragment viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mivelia_items_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.mivelia_items);
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public int submitReview() {
        return R.layout.shimmer_order_layout;
    }

    @Override
    protected EmptyStateViewModel loadFilters() {
        // This empty state has no button, unlike the basket and autoships ones, which pass a click
        // action.
        return new EmptyStateViewModel(R.drawable.ic_empty_orders, R.string.empty_orders_title, R.string.empty_orders_Desc);
    }

    @Override
    protected Class<MiveliaFragment> getViewModelClass() {
        return MiveliaFragment.class;
    }
}
