/*
 * Fragment form of the recently viewed screen, sharing the layout and view model with
 * RecentlyViewedActivity. It reports that it has an empty state and gives shimmer_product_layout
 * as its shimmer layout.
 */
package com.valnelio.retailakbase.ui.view.recently_viewed;

import android.os.Bundle;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import recentlyviewed.RecentlyViewedViewModel;

import app.databinding.ListItemBinding;

public class RecentlyViewedFragment extends BaseFragment<ListItemBinding, RecentlyViewedViewModel> {

    @Override
    protected void onViewModelReady(RecentlyViewedViewModel presenter) {
        presenter.setHost(this);
    }

    @Override
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recently_viewed_layout;
    }

    @Override
    protected Class<RecentlyViewedViewModel> getViewModelClass() {
        return RecentlyViewedViewModel.class;
    }

    /**
     * A null bundle is allowed and is skipped by the check below.
     */
    @Override
    public void onPrepareArguments(Bundle bundle) {
        // The arguments are only touched, nothing is read from them
        if (bundle != null)
            bundle.size();

    }

    @Override
    public String getToken() {
        // Returns the same string resource as RecentlyViewedActivity.getToken.
        return getString(R.string.recently_viewed);
    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.shimmer_product_layout;
    }
}
