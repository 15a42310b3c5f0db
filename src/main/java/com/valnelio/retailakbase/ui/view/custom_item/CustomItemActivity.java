package com.valnelio.retailakbase.ui.view.custom_item;

import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.basket2.IngredientListViewModel;
import app.basket2.UiPoster;

/**
 * Builds a custom item from the server's ingredients (one choice per mandatory category, any of
 * the optional ones) and puts it into the basket. Hosts IngredientListViewModel.
 */
public class CustomItemActivity extends BaseBindingActivity<ViewDataBinding, IngredientListViewModel> implements UiPoster {

    @Override
    public int getLayoutId() {
        return R.layout.custom_item_layout;
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    public String getToken() {
        return getString(R.string.product_customize);
    }

    @Override
    protected Class<IngredientListViewModel> getViewModelClass() {
        return IngredientListViewModel.class;
    }

    @Override
    protected void bindViewModel(IngredientListViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public void post(Runnable action) {
        runOnUiThread(action);
    }
}
