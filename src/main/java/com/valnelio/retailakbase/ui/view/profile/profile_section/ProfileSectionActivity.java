package com.valnelio.retailakbase.ui.view.profile.profile_section;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.RecyclerListBinding3;

/**
 * Activity host of one profile section (help, legal or info) for screens without a nav graph: the
 * profile's action_account_section opens it with the section's arguments as extras. Same layout and
 * view model as ProfileSectionFragment.
 */
public class ProfileSectionActivity extends BaseBindingActivity<RecyclerListBinding3, app.profile3.ProfileSectionFragment> {

    @Override
    protected void bindViewModel(app.profile3.ProfileSectionFragment presenter) {
        presenter.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_section_layout;
    }

    @Override
    protected Class<app.profile3.ProfileSectionFragment> getViewModelClass() {
        return app.profile3.ProfileSectionFragment.class;
    }
}
