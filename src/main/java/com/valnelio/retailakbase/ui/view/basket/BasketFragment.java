/*
 * Basket screen as a fragment, with the same layout, view model, empty state and stub handling as
 * BasketActivity. While its view exists, it switches the host activity's window to adjust-resize
 * for the soft keyboard. The earlier mode is kept in savedSoftInputMode and put back in
 * onDestroyView. onViewCreated inflates stubError and onQuantityChanged inflates stubEmpty, each
 * only once.
 */
package com.valnelio.retailakbase.ui.view.basket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.basket.BasketItemListener;
import app.basket.BasketViewModel;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.ui.widgets.EmptyStateViewModel;

import app.databinding.ProductEditBinding;

public class BasketFragment extends BaseFragment<ProductEditBinding, BasketViewModel> implements
        BasketItemListener {

    /**
     * Window soft input mode that was in force before onCreateView changed it; restored in
     * onDestroyView.
     */
    private int savedSoftInputMode;

    @Override
    protected void onViewModelReady(BasketViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.basket_layout;
    }

    @Override
    protected Class<BasketViewModel> getViewModelClass() {
        return BasketViewModel.class;
    }

    @Override
    public String getHostTitle() {
        return getString(R.string.basket);
    }

    @Override
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // resize the layout while the keyboard is shown, remembering the previous mode
        Window window = requireActivity().getWindow();
        savedSoftInputMode = window.getAttributes().softInputMode;
        // ADJUST_RESIZE shrinks the window so the basket layout stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // restore the activity's previous soft input mode
        requireActivity().getWindow().setSoftInputMode(savedSoftInputMode);

        // The mode is restored on each view teardown, so the resize mode lasts only while this
        // view exists.
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // stubError is inflated as soon as the view exists.
        inflateSearchStub();
    }

    @Override
    public void onBackPressed2() {
        // Logs the basket view before the base back handling runs.
        getViewModel().logBasketViewed();
        super.onBackPressed2();
    }


    private void inflateSearchStub() {
        ViewStub viewStub = getBinding().stubError.getViewStub();
        if (viewStub != null && !getBinding().stubError.isInflated())
            viewStub.inflate();
    }

    private void onEmptyButtonClicked() {
        getViewModel().onEmptyBasketClicked();
    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.shimmer_basket_layout;
    }

    @Override
    public void onSelectedChanged(boolean hasSelectedItems) {

    }

    @Override
    public void onRemoveClick() {

    }

    @Override
    public void onQuantityChanged() {
        ViewStub viewStub = getBinding().stubEmpty.getViewStub();
        // The stub's view is null once inflated, so later quantity changes leave stubEmpty as it
        // is.
        if (viewStub != null && !getBinding().stubEmpty.isInflated())
            viewStub.inflate();
    }

    @Override
    protected EmptyStateViewModel getEmptyStateModel() {
        // The empty basket state's button calls onEmptyButtonClicked, which forwards to the view
        // model's onEmptyBasketClicked.
        return new EmptyStateViewModel(R.drawable.ic_empty_basket, R.string.empty_basket_title, R.string.empty_basket_Desc,
                R.string.empty_basket_btn, this::onEmptyButtonClicked);
    }

    @Override
    public boolean isBusy() {
        return false;
    }
}
