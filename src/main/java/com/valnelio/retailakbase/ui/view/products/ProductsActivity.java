/*
 * Activity that lists products with paging and picks one of two layouts by a style setting read at
 * creation. onCreate stores the APP_THEME style string in styleId before the base setup runs.
 * getLayoutId and isLoggedIn then branch on whether it equals "28". As a PagingCallback, it
 * scrolls the list back to the top on refresh. It also gives the base its content view and the two
 * view stubs from the binding.
 */
package com.valnelio.retailakbase.ui.view.products;

import app.products.PagingCallback;
import app.products.ProductListViewModel;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import java.util.Objects;

import app.databinding.ProductsLayoutBinding;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

public class ProductsActivity extends BaseBindingActivity<ProductsLayoutBinding, ProductListViewModel> implements PagingCallback {
    /**
     * Style string from AppSettings. It is null until onCreate runs, and Objects.equals treats
     * null as not matching "28".
     */
    private String styleId;

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    public void onRefresh() {
        // A refresh resets the scroll to the first item, so the reloaded list starts at the top.
        getBinding().recyclerView.scrollToPosition(0);
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected int submitReview() {
        return R.layout.shimmer_product_layout;
    }

    @Override
    protected void bindViewModel(ProductListViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public boolean isLoggedIn() {
        return !Objects.equals(styleId, "28");
    }

    @Override
    protected View getMainContentView() {
        return getBinding().contentView;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Read before super.onCreate so styleId is already set for any override called during base
        // setup. Left null, getLayoutId would return products_layout.
        styleId = AppSettings.getStyleString(AppSettingKey.APP_THEME);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ViewStubProxy getStateViewStubProxy() {
        return getBinding().emptyStateStub;
    }

    @Override
    public boolean handleBack() {
        return AppContext.getBoolean(R.bool.enable_products_search);
    }

    @Override
    public int getLayoutId() {
        return Objects.equals(styleId, "28") ? R.layout.products_type_10_layout : R.layout.products_layout;
    }

    @Override
    protected ViewStubProxy getCategoryViewStubProxy() {
        return getBinding().errorStateStub;
    }

    @Override
    protected Class<ProductListViewModel> getViewModelClass() {
        return ProductListViewModel.class;
    }

}
