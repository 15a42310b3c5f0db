package com.valnelio.retailakbase.ui.view.profile;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.DualListBinding;
import app.profile.ProfileView;
import app.profile.ProfileViewModel;

/**
 * The profile menu as an activity (the drawer's profile row). It shares profile_layout and
 * ProfileViewModel with ProfileFragment, the bottom navigation's profile tab.
 */
public class ProfileActivity extends BaseBindingActivity<DualListBinding, ProfileViewModel> implements ProfileView {

    @Override
    protected Class<ProfileViewModel> getViewModelClass() {
        return ProfileViewModel.class;
    }

    @Override
    protected void bindViewModel(ProfileViewModel viewModel) {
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
        return R.layout.profile_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.profile);
    }

    /**
     * The rate dialog's yes: the app's store listing.
     */
    @Override
    public void onRatePositive() {
        openUrl("https://play.google.com/store/apps/details?id=" + getPackageName());
    }
}
