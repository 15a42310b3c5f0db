/*
 * Hosts the contact information form in an activity. It binds the contact_info layout to
 * ContactInfoViewModel through the base binding activity and gives itself to the view model as
 * navigator. It overrides no token or shimmer layout, unlike the checkout activity.
 */
package com.valnelio.retailakbase.ui.view.checkout.contact_info;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import contactinfo.ContactInfoViewModel;

import app.databinding.FormBinding2;

public class ContactInfoActivity extends BaseBindingActivity<FormBinding2, ContactInfoViewModel> {
    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected void bindViewModel(ContactInfoViewModel viewModel) {
        viewModel.setNavigator(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_info_layout;
    }

    @Override
    protected Class<ContactInfoViewModel> getViewModelClass() {
        return ContactInfoViewModel.class;
    }
}
