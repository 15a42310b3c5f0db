/*
 * Runs the dynamic content screen as an activity, with DynamicContentFragment as its view model
 * type. It hands the base class three views from the generated binding: the main content view, a
 * state stub and a category stub. It also registers itself as the view model's host.
 */
package com.valnelio.retailakbase.ui.view.dynamic_content;

import android.view.View;

import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import dynamiccontent.DynamicContentFragment;

import app.databinding.DynamicContentBinding;

public class DynamicContentActivity extends BaseBindingActivity<DynamicContentBinding, DynamicContentFragment> {
    @Override
    protected Class<DynamicContentFragment> getViewModelClass() {
        return DynamicContentFragment.class;
    }

    @Override
    protected void bindViewModel(DynamicContentFragment viewModel) {
        viewModel.setHost(this);
    }

    @Override
    protected View getMainContentView() {
        // The main content view and both stubs are binding fields, so dynamic_content_layout must
        // declare the views these fields are generated from; renaming their ids breaks these three
        // overrides.
        return getBinding().mainContentView;
    }

    @Override
    protected ViewStubProxy getStateViewStubProxy() {
        return getBinding().stateStub;
    }

    @Override
    protected ViewStubProxy getCategoryViewStubProxy() {
        return getBinding().categoryStub;
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_content_layout;
    }
}
