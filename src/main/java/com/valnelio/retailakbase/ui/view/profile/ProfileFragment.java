/*
 * Shows the profile menu as a fragment. Once its ProfileViewModel exists, the fragment registers
 * itself as that model's host. It then answers the model's calls for the layout, the title string
 * and the rate dialog's positive action.
 */
package com.valnelio.retailakbase.ui.view.profile;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.databinding.DualListBinding;
import app.profile.ProfileView;
import app.profile.ProfileViewModel;

/**
 * Fragment form of the profile menu (the bottom navigation's profile tab). It shares profile_layout
 * and ProfileViewModel with ProfileActivity.
 */
public class ProfileFragment extends BaseFragment<DualListBinding, ProfileViewModel> implements ProfileView {

    @Override
    protected Class<ProfileViewModel> getViewModelClass() {
        return ProfileViewModel.class;
    }

    @Override
    protected void onViewModelReady(ProfileViewModel viewModel) {
        // The view model can only call back into this fragment after this host is set, so nothing
        // here depends on it before onViewModelReady.
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.profile);
    }

    @Override
    public void onRatePositive() {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the rate dialog answers.
        openUrl("https://play.google.com/store/apps/details?id=" + requireContext().getPackageName());
    }
}
