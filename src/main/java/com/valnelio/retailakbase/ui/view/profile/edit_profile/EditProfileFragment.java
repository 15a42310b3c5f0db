/*
 * Fragment counterpart of the profile edit screen, using the same edit_profile_layout,
 * EditFormBinding and ProfileEditViewModel as EditProfileActivity. Once the base signals the view
 * model is ready, the fragment becomes its host. Its token is the profile_information string, and
 * onPrepareArguments skips a null argument bundle.
 */
package com.valnelio.retailakbase.ui.view.profile.edit_profile;

import android.os.Bundle;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.profile2.ProfileEditViewModel;

import app.databinding.EditFormBinding;

public class EditProfileFragment extends BaseFragment<EditFormBinding, ProfileEditViewModel> {
    @Override
    protected void onViewModelReady(ProfileEditViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_profile_layout;
    }

    @Override
    protected Class<ProfileEditViewModel> getViewModelClass() {
        return ProfileEditViewModel.class;
    }

    @Override
    public void onPrepareArguments(Bundle bundle) {
        if (bundle != null) {
            bundle.size();
        }
    }

    @Override
    public String getToken() {
        return getString(R.string.profile_information);
    }
}
