package com.valnelio.retailakbase.ui.view.web_view;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.web.WebState;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.WebErrorBinding;

/**
 * Web page screen (privacy, terms, help...): the page the arguments name, shown in a web view;
 * WebState loads it and titles the screen.
 */
public class WebViewActivity extends BaseBindingActivity<WebErrorBinding, WebState> {

    @Override
    protected Class<WebState> getViewModelClass() {
        return WebState.class;
    }

    @Override
    protected void bindViewModel(WebState viewModel) {
        viewModel.setHost(this);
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
        return R.layout.web_view_layout;
    }
}
