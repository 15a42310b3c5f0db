package com.valnelio.retailakbase.ui.view.concerns.sub_concerns;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.RefreshListBinding3;
import concern.SubConcernsViewModel;

/**
 * The sub-concerns of the concern chosen in the concerns list; its title is that concern's name.
 */
public class SubConcernsActivity extends BaseBindingActivity<RefreshListBinding3, SubConcernsViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.sub_concerns_layout;
    }

    @Override
    protected Class<SubConcernsViewModel> getViewModelClass() {
        return SubConcernsViewModel.class;
    }

    @Override
    protected void bindViewModel(SubConcernsViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }
}
