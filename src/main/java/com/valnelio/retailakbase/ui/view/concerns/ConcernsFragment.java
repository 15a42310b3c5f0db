/*
 * Fragment form of the concerns screen, built on the same RefreshListBinding3, ConcernsViewModel
 * and concerns layout as ConcernsActivity. The base fragment reads the layout, view model class,
 * string and shimmer layout from these overrides. It then calls onViewModelReady, where the
 * fragment registers itself as the view model's host.
 */
package com.valnelio.retailakbase.ui.view.concerns;

import android.os.Bundle;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.concerns.ConcernsViewModel;

import app.databinding.RefreshListBinding3;

public class ConcernsFragment extends BaseFragment<RefreshListBinding3, ConcernsViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.concerns_layout;
    }

    @Override
    protected Class<ConcernsViewModel> getViewModelClass() {
        return ConcernsViewModel.class;
    }

    @Override
    protected void onViewModelReady(ConcernsViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public void onPrepareArguments(Bundle arg) {
        if (arg != null) {
            arg.size();
        }
    }

    @Override
    public boolean hasEmptyState() {
        // Reports true from hasEmptyState, which ConcernsActivity does not override.
        return true;
    }

    @Override
    public int getBackgroundRes() {
        return R.id.action_brands_search;
    }

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    public String getToken() {
        return getString(R.string.Concerns);
    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.shimmer_category_layout;
    }
}
