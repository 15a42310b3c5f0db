/*
 * Basket screen as an activity, driven by BasketViewModel with this activity as its host and item
 * listener. The base activity is given the toolbar choice, the empty-basket state, the shimmer
 * layout and the title. onCreate then inflates the stubError stub, and onQuantityChanged inflates
 * the stubEmpty stub. BasketFragment shows the same screen through the fragment hooks.
 */
package com.valnelio.retailakbase.ui.view.basket;

import android.os.Bundle;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import app.basket.BasketItemListener;
import app.basket.BasketViewModel;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.ui.widgets.EmptyStateViewModel;

import app.databinding.ProductEditBinding;

import app.settings2.AppSettings;

public class BasketActivity extends BaseBindingActivity<ProductEditBinding, BasketViewModel> implements
        BasketItemListener {
    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    protected EmptyStateViewModel loadFilters() {
        // The empty state's button calls onEmptyButtonClicked, which passes the tap to the view
        // model.
        return new EmptyStateViewModel(R.drawable.ic_empty_basket, R.string.empty_basket_title, R.string.empty_basket_Desc,
                R.string.empty_basket_btn, this::onEmptyButtonClicked);
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public int submitReview() {
        return R.layout.shimmer_basket_layout;
    }


    @Override
    protected void bindViewModel(BasketViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public void onBackPressed() {
        // Logs the basket view before the base class handles the back press.
        getViewModel().logBasketViewed();
        super.onBackPressed();
    }

    @Override
    public boolean handleBack() {
        // The answer comes from the enable_basket_search boolean resource.
        return AppSettings.getBoolRes(R.bool.enable_basket_search);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        inflateSearchStub();
    }

    private void inflateSearchStub() {
        ViewStub viewStub = getBinding().stubError.getViewStub();
        // A stub inflates only once; after that getViewStub returns null and isInflated is true,
        // so both are checked before inflating.
        if (viewStub != null && !getBinding().stubError.isInflated())
            viewStub.inflate();
    }

    private void onEmptyButtonClicked() {
        getViewModel().onEmptyBasketClicked();
    }

    @Override
    public int getLayoutId() {
        return R.layout.basket_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.basket);
    }

    @Override
    public void onSelectedChanged(boolean hasSelectedItems) {

    }

    @Override
    public void onRemoveClick() {

    }

    @Override
    public void onQuantityChanged() {
        // Inflates stubEmpty on the first quantity change; later calls find it inflated and do
        // nothing.
        ViewStub viewStub = getBinding().stubEmpty.getViewStub();
        if (viewStub != null && !getBinding().stubEmpty.isInflated())
            viewStub.inflate();
    }

    @Override
    protected Class<BasketViewModel> getViewModelClass() {
        return BasketViewModel.class;
    }


}
