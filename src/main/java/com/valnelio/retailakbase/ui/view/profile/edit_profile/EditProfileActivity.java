/*
 * Activity hosting the profile edit form on the binding activity base, typed with EditFormBinding
 * and ProfileEditViewModel. It supplies edit_profile_layout and the view-model class to the base,
 * registers itself as that view model's host, and reports the profile_information string as its
 * token.
 */
package com.valnelio.retailakbase.ui.view.profile.edit_profile;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.profile2.ProfileEditViewModel;

import app.databinding.EditFormBinding;

public class EditProfileActivity extends BaseBindingActivity<EditFormBinding, ProfileEditViewModel> {
    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected void bindViewModel(ProfileEditViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_profile_layout;
    }

    @Override
    public String getToken() {
        return this.getString(R.string.profile_information);
    }

    @Override
    protected Class<ProfileEditViewModel> getViewModelClass() {
        return ProfileEditViewModel.class;
    }
}
