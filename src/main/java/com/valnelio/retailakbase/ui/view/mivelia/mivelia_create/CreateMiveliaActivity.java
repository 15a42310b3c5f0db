/*
 * Supplies the layout, title and view model class for the new-mivelia screen. Unlike
 * AddressListActivity, it imports AddressSelectViewModel from the viewmodel package and sets no
 * shimmer layout or toolbar choice.
 */
package com.valnelio.retailakbase.ui.view.mivelia.mivelia_create;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.CreateMiveliaBinding;

import viewmodel.AddressSelectViewModel;

/**
 * New-mivelia screen. All of its behaviour comes from AddressSelectViewModel, which receives
 * this activity as its view.
 */
public class CreateMiveliaActivity extends BaseBindingActivity<CreateMiveliaBinding, AddressSelectViewModel> {
    @Override
    protected void bindViewModel(AddressSelectViewModel viewModel) {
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
        // Reports false, as the other mivelia activities do.
        return false;
    }

    @Override
    protected Class<AddressSelectViewModel> getViewModelClass() {
        return AddressSelectViewModel.class;
    }
}
