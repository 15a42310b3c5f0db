package com.valnelio.retailakbase.ui.view.profile.profile_section;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.databinding.RecyclerListBinding3;
import profilesection.ProfileSectionViewModel;

/**
 * Binds the profile section layout to ProfileSectionViewModel. Beyond attaching itself to that
 * view model, this fragment only declares its layout and view model type.
 */
public class ProfileSectionFragment
        extends BaseFragment<RecyclerListBinding3, ProfileSectionViewModel> {

    @Override
    protected void onViewModelReady(ProfileSectionViewModel presenter) {
        presenter.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_section_layout;
    }

    @Override
    protected Class<ProfileSectionViewModel> getViewModelClass() {
        return ProfileSectionViewModel.class;
    }
}
