/*
 * Runs the concerns screen as an activity on the shared binding base class. It supplies the
 * concerns layout, the view model class, the Concerns string and the category shimmer layout that
 * the base class asks for. Once the base class binds the view model, the activity registers itself
 * with it through setHost.
 */
package com.valnelio.retailakbase.ui.view.concerns;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.concerns.ConcernsViewModel;

import app.databinding.RefreshListBinding3;

public class ConcernsActivity extends BaseBindingActivity<RefreshListBinding3, ConcernsViewModel> {

    @Override
    protected Class<ConcernsViewModel> getViewModelClass() {
        return ConcernsViewModel.class;
    }

    @Override
    protected void bindViewModel(ConcernsViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.concerns_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.Concerns);
    }

    @Override
    public int submitReview() {
        // Uses the same category shimmer layout that ConcernsFragment returns from
        // getShimmerLayoutId.
        return R.layout.shimmer_category_layout;
    }
}
