/*
 * Hosts the splash screen and serves as its view model's Dispatcher, running posted work on the UI
 * thread. It sets up the splash binding itself and turns off the toolbar, offline and network
 * checks, and the page view model. Both the launch intent and any later intent go to
 * SplashViewModel.handleIntent, so a deep link can be recorded before the view model picks the
 * next screen.
 */
package com.valnelio.retailakbase.ui.view.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.helpers.LifecycleComponent;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.SplashBinding;

import threading.Dispatcher;

public class SplashActivity extends BaseBindingActivity<SplashBinding, SplashViewModel> implements Dispatcher {

    @Override
    protected void validateInputs() {
        // The lifecycle component is made the default before setContentView, so the binding it
        // creates uses it.
        DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // An existing viewModel2 is reused; only when it is null does the base class's view model
        // take its place.
        viewModel2 = (viewModel2 != null ? viewModel2 : getViewModel());
        binding.setVariable(getBindingVariableId(), viewModel2);
        // Applies bindings at once so the bound values are present before the first frame.
        binding.executePendingBindings();
        viewModel2.getBackgroundRes();
    }

    @Override
    public boolean showsToolbar() {
        return false;
    }

    @Override
    public boolean isOffline2() {
        return false;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected boolean usesPageViewModel() {
        return false;
    }

    @Override
    protected void bindViewModel(SplashViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public void execute(Runnable runnable) {
        // SplashViewModel posts its navigation through here, since completions can come from its
        // timer's background thread.
        runOnUiThread(runnable);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setFlags(512, 512);
        }
        super.onCreate(savedInstanceState);
        // Passing the launch intent records any deep-link path before startup chooses a screen.
        getViewModel().handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the view model reads it.
        setIntent(intent);
        getViewModel().handleIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_layout;
    }

    @Override
    protected Class<SplashViewModel> getViewModelClass() {
        return SplashViewModel.class;
    }
}
