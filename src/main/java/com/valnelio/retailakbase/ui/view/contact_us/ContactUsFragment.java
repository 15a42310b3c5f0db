/*
 * Fragment form of the contact-us screen, sharing ContactUsBinding, ContactUsViewModel and the
 * contact_us layout with ContactUsActivity. It registers itself as host in onViewModelReady and,
 * unlike the activity, reports true from hasEmptyState.
 */
package com.valnelio.retailakbase.ui.view.contact_us;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import contactus.ContactUsViewModel;

import app.databinding.ContactUsBinding;

public class ContactUsFragment extends BaseFragment<ContactUsBinding, ContactUsViewModel> {
    @Override
    protected Class<ContactUsViewModel> getViewModelClass() {
        return ContactUsViewModel.class;
    }

    @Override
    protected void onViewModelReady(ContactUsViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_us_layout;
    }

    @Override
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    public String getToken() {
        return getString(R.string.contact_us);
    }
}
