/*
 * Fragment form of the profile details screen, using the same layout and presenter as
 * ProfileInfoActivity. Once the view model is ready, the fragment becomes the presenter's host. It
 * answers the keyboard request by hiding the soft keyboard of the activity it is attached to.
 */
package com.valnelio.retailakbase.ui.view.profile.profile_info;

import android.os.Bundle;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import databinding.ProfileInfoBinding;
import profileinfo.ProfileInfoActions;
import profileinfo.ProfileInfoPresenter;

import app.util.AppUtils;

public class ProfileInfoFragment extends BaseFragment<ProfileInfoBinding, ProfileInfoPresenter> implements ProfileInfoActions {

    @Override
    protected void onViewModelReady(ProfileInfoPresenter presenter) {
        presenter.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_info_layout;
    }

    /**
     * A null bundle is allowed and is skipped by the check below.
     */
    @Override
    public void onPrepareArguments(Bundle bundle) {
        // The arguments are only touched, nothing is read from them
        if (bundle != null)
            bundle.size();

    }

    @Override
    public String getToken() {
        return getString(R.string.my_details);
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    protected Class<ProfileInfoPresenter> getViewModelClass() {
        return ProfileInfoPresenter.class;
    }

    @Override
    public void dismissKeyboard() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only run while it is.
        AppUtils.hideKeyboardForActivity(requireActivity());
    }
}
