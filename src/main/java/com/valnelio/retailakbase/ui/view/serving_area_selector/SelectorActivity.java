/*
 * Activity host for the serving area selector. It inflates selector_layout, attaches itself as
 * host of AreaViewModel and hides the toolbar. It returns true from usesPageViewModel and false
 * from isNetworkAvailable.
 */
package com.valnelio.retailakbase.ui.view.serving_area_selector;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.area.AreaViewModel;

import app.databinding.FormButtonBinding;

public class SelectorActivity extends BaseBindingActivity<FormButtonBinding, AreaViewModel> {

    @Override
    protected void bindViewModel(AreaViewModel presenter) {
        presenter.setHost(this);
    }
    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.selector_layout;
    }

    @Override
    protected Class<AreaViewModel> getViewModelClass() {
        return AreaViewModel.class;
    }

    @Override
    public String getToken() {
        // Returns the serving_area_title string resource, the same one SelectorFragment returns.
        return getString(R.string.serving_area_title);
    }

    @Override
    public boolean showsToolbar() {
        return false;
    }

    @Override
    protected boolean usesPageViewModel() {
        return true;
    }
}
