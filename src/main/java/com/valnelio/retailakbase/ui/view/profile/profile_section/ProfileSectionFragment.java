package com.valnelio.retailakbase.ui.view.profile.profile_section;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.databinding.RecyclerListBinding3;

/**
 * Binds the profile section layout to app.profile3.ProfileSectionFragment. Beyond attaching itself to that
 * view model, this fragment only declares its layout and view model type.
 */
public class ProfileSectionFragment
        extends BaseFragment<RecyclerListBinding3, app.profile3.ProfileSectionFragment> {

    @Override
    protected void onViewModelReady(app.profile3.ProfileSectionFragment presenter) {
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
