/*
 * Fragment form of the order success screen, backed by HomeViewModel. It underlines the link text
 * once the view is created. Both the back hook and the status bar query make the view model clear
 * the stack.
 */
package com.valnelio.retailakbase.ui.view.checkout.order_success;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.ui.home.HomeViewModel;

import app.databinding.OrderSuccessBinding;

public class OrderSuccessFragment extends BaseFragment<OrderSuccessBinding, HomeViewModel> {
    @Override
    protected void onViewModelReady(HomeViewModel viewModel) {
        viewModel.setNavigator(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_success_layout;
    }

    @Override
    protected Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the text view's other paint flags. The binding is
        // read only after super.onCreateView has produced the view.
        getBinding().linkText.setPaintFlags(getBinding().linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        return view;
    }

    @Override
    public String getToken() {
        return getString(R.string.confirmation);
    }

    @Override
    public void onBackPressed2() {
        // Like OrderSuccessActivity, this back hook clears the stack through the view model.
        getViewModel().clearStack();
    }

    @Override
    public boolean isTransparentStatusBar() {
        getViewModel().clearStack();
        return true;
    }
}
