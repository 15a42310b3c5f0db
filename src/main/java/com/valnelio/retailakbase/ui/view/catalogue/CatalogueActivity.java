/*
 * Configures a base binding activity for the catalogue screen, backed by the tabs-refresh binding
 * and the catalogue view model. It gives the base class the refresh layout as main content and two
 * view stubs from the binding, and passes itself to the view model through setHost.
 */
package com.valnelio.retailakbase.ui.view.catalogue;

import android.view.View;

import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.catalogue.CatalogueViewModel;

import app.databinding.TabsRefreshBinding;

public class CatalogueActivity extends BaseBindingActivity<TabsRefreshBinding, CatalogueViewModel> {


    @Override
    public int getLayoutId() {
        return R.layout.catalogue_layout;
    }

    @Override
    protected Class<CatalogueViewModel> getViewModelClass() {
        return CatalogueViewModel.class;
    }

    @Override
    protected void bindViewModel(CatalogueViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    protected View getMainContentView() {
        return getBinding().refreshLayout;
    }

    @Override
    protected ViewStubProxy getCategoryViewStubProxy() {
        // The category proxy comes from the binding's second stub and the state proxy below from
        // the first, so swapping them swaps which stub the base class uses for each role.
        return getBinding().secondStub;
    }

    @Override
    protected ViewStubProxy getStateViewStubProxy() {
        return getBinding().firstStub;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public boolean handleBack() {
        // Unlike the other overrides, this reads a boolean resource rather than returning a
        // constant, so the result can differ between resource configurations.
        return AppContext.getBoolean(R.bool.enable_catalogue_search);
    }

    @Override
    public int submitReview() {
        return R.layout.shimmer_category_layout;
    }


    @Override
    public String getToken() {
        return getString(R.string.catalogue);
    }
}
