/*
 * Shows the recently viewed list as an activity with a toolbar. It inflates recently_viewed_layout
 * and hands itself to RecentlyViewedViewModel as host. It supplies an empty state model through
 * loadFilters and a shimmer layout through submitReview.
 */
package com.valnelio.retailakbase.ui.view.recently_viewed;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import recentlyviewed.RecentlyViewedViewModel;

import app.ui.widgets.EmptyStateViewModel;

import app.databinding.ListItemBinding;

public class RecentlyViewedActivity extends BaseBindingActivity<ListItemBinding, RecentlyViewedViewModel> {

    @Override
    protected void bindViewModel(RecentlyViewedViewModel presenter) {
        presenter.setHost(this);
    }

    @Override
    public String getToken() {
        return getString(R.string.recently_viewed);
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    protected EmptyStateViewModel loadFilters() {
        // The empty state uses the empty list icon, the oops title and the default empty text, and
        // a new instance is built on each call.
        return new EmptyStateViewModel(R.drawable.ic_empty_list,
                R.string.oops, R.string.empty_default_txt);
    }

    @Override
    public int submitReview() {
        return R.layout.shimmer_product_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recently_viewed_layout;
    }

    @Override
    protected Class<RecentlyViewedViewModel> getViewModelClass() {
        return RecentlyViewedViewModel.class;
    }
}
