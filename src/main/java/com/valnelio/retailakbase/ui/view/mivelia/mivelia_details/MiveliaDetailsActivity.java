/*
 * Connects MiveliaEditViewModel to mivelia_details_layout. bindViewModel hands this activity to
 * the view model as its host, and getViewModelClass tells the base class which view model type to
 * use.
 */
package com.valnelio.retailakbase.ui.view.mivelia.mivelia_details;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.MiveliaDetailsBinding;

import mivelia.MiveliaEditViewModel;

/**
 * Mivelia details screen, driven by MiveliaEditViewModel. Only its layout and title are set
 * here.
 */
public class MiveliaDetailsActivity extends BaseBindingActivity<MiveliaDetailsBinding, MiveliaEditViewModel> {
    @Override
    protected void bindViewModel(MiveliaEditViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mivelia_details_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.my_mivelia);
    }

    @Override
    public boolean isNetworkAvailable() {
        // Reports false, as the other mivelia screens do.
        return false;
    }

    @Override
    protected Class<MiveliaEditViewModel> getViewModelClass() {
        return MiveliaEditViewModel.class;
    }
}
