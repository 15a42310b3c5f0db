package com.valnelio.retailakbase.ui.view.authorization;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import login.GoogleSignInFragment;

import app.databinding.TabsBinding;

import host.FragmentManagerOwner;

/**
 * Tabbed sign-in and sign-up screen. It implements FragmentManagerOwner so the view model can
 * build its pager from this activity's fragment manager.
 */
public class AuthorizationActivity extends BaseBindingActivity<TabsBinding, AuthorizationViewModel>
        implements FragmentManagerOwner {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.authorization_layout;
    }

    @Override
    protected Class<AuthorizationViewModel> getViewModelClass() {
        return AuthorizationViewModel.class;
    }

    @Override
    protected boolean usesPageViewModel() {
        return false;
    }

    /**
     * The default handling runs first: it hands the results of activities a fragment started (the
     * Google sign-in) to that fragment. Results of what was started on this activity (the saved
     * credential's resolutions) also go to the current tab when it is a GoogleSignInFragment.
     * getCurrentFragment returns null before the adapter is set, which fails the instanceof check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = getViewModel().getCurrentFragment();

        super.onActivityResult(requestCode, resultCode, data);
        if (fragment instanceof GoogleSignInFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void bindViewModel(AuthorizationViewModel viewModel) {
        viewModel.setHost(this);
    }
}
