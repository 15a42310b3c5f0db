/*
 * Runs the contact-us screen as an activity. It supplies the contact_us layout, the
 * ContactUsViewModel class and the contact_us string to the binding base class, and registers
 * itself as the view model's host when the model is bound.
 */
package com.valnelio.retailakbase.ui.view.contact_us;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import contactus.ContactUsViewModel;

import app.databinding.ContactUsBinding;

public class ContactUsActivity extends BaseBindingActivity<ContactUsBinding, ContactUsViewModel> {
    @Override
    protected Class<ContactUsViewModel> getViewModelClass() {
        return ContactUsViewModel.class;
    }

    @Override
    protected void bindViewModel(ContactUsViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        // isNetworkAvailable is a constant false here, whatever the device's real connectivity.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_us_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.contact_us);
    }
}
