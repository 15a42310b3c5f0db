/*
 * Hosts the profile details screen as an activity. It inflates profile_info_layout and names
 * ProfileInfoPresenter as its view model class. It also registers itself as that presenter's host,
 * so the presenter reaches it through ProfileInfoActions.
 */
package com.valnelio.retailakbase.ui.view.profile.profile_info;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import databinding.ProfileInfoBinding;
import profileinfo.ProfileInfoActions;
import profileinfo.ProfileInfoPresenter;

public class ProfileInfoActivity extends BaseBindingActivity<ProfileInfoBinding, ProfileInfoPresenter> implements ProfileInfoActions {

    @Override
    protected void bindViewModel(ProfileInfoPresenter presenter) {
        presenter.setHost(this);
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_info_layout;
    }

    @Override
    public String getToken() {
        // Returns the my_details string resource, resolved against the current configuration.
        return getString(R.string.my_details);
    }

    @Override
    protected Class<ProfileInfoPresenter> getViewModelClass() {
        return ProfileInfoPresenter.class;
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void dismissKeyboard() {

    }
}
