package com.valnelio.retailakbase.ui.view.mivelia.mivelia_create;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.CreateMiveliaBinding;

import viewmodel.CreateMiveliaViewModel;

/**
 * New-mivelia screen. All of its behaviour comes from CreateMiveliaViewModel, which receives
 * this activity as its view.
 */
public class CreateMiveliaActivity extends BaseBindingActivity<CreateMiveliaBinding, CreateMiveliaViewModel> {
    @Override
    protected void bindViewModel(CreateMiveliaViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mivelia_create_layout
                ;
    }

    @Override
    public String getToken() {
        return getString(R.string.new_mivelia);
    }


    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected Class<CreateMiveliaViewModel> getViewModelClass() {
        return CreateMiveliaViewModel.class;
    }
}
