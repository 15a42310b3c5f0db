/*
 * Activity for the product filter screen, built on the binding activity base with
 * ButtonPanelBinding and FilterListViewModel. It returns true from showsToolbar and
 * usesPageViewModel, and gives the base the filter layout and a filter shimmer layout. It passes
 * itself to the view model as host, and its token is the str_filters string.
 */
package com.valnelio.retailakbase.ui.view.products_filter;

import app.filter.FilterListViewModel;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.ButtonPanelBinding;

public class ProductsFilterActivity extends BaseBindingActivity<ButtonPanelBinding, FilterListViewModel> {
    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected int submitReview() {
        return R.layout.shimmer_product_filter_layout;
    }

    @Override
    protected void bindViewModel(FilterListViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.products_filter_layout;
    }

    @Override
    protected boolean usesPageViewModel() {
        return true;
    }

    @Override
    public String getToken() {
        return getString(R.string.str_filters);
    }

    @Override
    protected Class<FilterListViewModel> getViewModelClass() {
        return FilterListViewModel.class;
    }
}
