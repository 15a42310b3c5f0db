/*
 * Fragment form of the product list. Its binding type is resolved at run time from the
 * PRODUCTS_SCREEN_STYLE setting. onCreateView stores the style in styleId before the base creates
 * the view. Each accessor then casts getBinding() to ProductsType10LayoutBinding when styleId
 * equals "28", and to ProductsLayoutBinding otherwise. getLayoutId uses the same test, so the
 * layout and the casts stay matched as long as styleId does not change after inflation. The
 * fragment also supplies the empty-state model, a shimmer layout and the paging refresh hook.
 */
package com.valnelio.retailakbase.ui.view.products;

import app.products.PagingCallback;
import app.products.ProductListViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import java.util.Objects;

import app.ui.widgets.EmptyStateViewModel;

import app.databinding.ProductsLayoutBinding;
import app.databinding.ProductsType10LayoutBinding;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

public class ProductsFragment extends BaseFragment<ViewDataBinding, ProductListViewModel> implements PagingCallback {
    /**
     * Set once per onCreateView. If the value changed between inflation and a later accessor call,
     * the casts would throw ClassCastException.
     */
    private String styleId;

    @Override
    protected void onViewModelReady(ProductListViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getBackgroundRes() {
        return R.id.action_products_search;
    }

    /**
     * Takes the recycler view from whichever binding matches styleId and scrolls it to position 0.
     * For example, with styleId "28" it reads ProductsType10LayoutBinding.recyclerView.
     */
    @Override
    public void onRefresh() {
        (Objects.equals(styleId, "28") ? ((ProductsType10LayoutBinding) getBinding()).recyclerView : ((ProductsLayoutBinding) getBinding()).recyclerView).scrollToPosition(0);
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected View getContentView() {
        return Objects.equals(styleId, "28") ? ((ProductsType10LayoutBinding) getBinding()).contentView : ((ProductsLayoutBinding) getBinding()).contentView;
    }

    @Override
    protected ViewStubProxy getEmptyViewStub() {
        return Objects.equals(styleId, "28") ? ((ProductsType10LayoutBinding) getBinding()).emptyStateStub : ((ProductsLayoutBinding) getBinding()).emptyStateStub;
    }

    @Override
    public int getLayoutId() {
        return Objects.equals(styleId, "28") ? R.layout.products_type_10_layout : R.layout.products_layout;
    }

    @Override
    protected ViewStubProxy getErrorViewStub() {
        return Objects.equals(styleId, "28") ? ((ProductsType10LayoutBinding) getBinding()).errorStateStub : ((ProductsLayoutBinding) getBinding()).errorStateStub;
    }

    @Override
    protected Class<ProductListViewModel> getViewModelClass() {
        return ProductListViewModel.class;
    }

    @Override
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    public boolean isLoggedIn() {
        return !Objects.equals(styleId, "28");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before super.onCreateView so getLayoutId and the binding casts already see this
        // style while the view is created.
        styleId = AppSettings.getStyleString(AppSettingKey.PRODUCTS_SCREEN_STYLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean handleBack() {
        return AppContext.getBoolean(R.bool.enable_products_search);
    }

    @Override
    protected EmptyStateViewModel getEmptyStateModel() {
        // The empty state combines the ic_empty_list drawable with the oops and empty_default_txt
        // strings.
        return new EmptyStateViewModel(R.drawable.ic_empty_list, R.string.oops, R.string.empty_default_txt);
    }

    @Override
    protected int getShimmerLayoutId() {
        return R.layout.shimmer_product_layout;
    }

}
