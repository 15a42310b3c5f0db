/*
 * Fragment form of the contact info screen. It uses the same layout and view model class as
 * ContactInfoActivity, becomes the view model's navigator in onViewModelReady, and returns the
 * contact_info string from getToken.
 */
package com.valnelio.retailakbase.ui.view.checkout.contact_info;

import android.os.Bundle;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import contactinfo.ContactInfoViewModel;

import app.databinding.FormBinding2;

public class ContactInfoFragment extends BaseFragment<FormBinding2, ContactInfoViewModel> {

    @Override
    protected void onViewModelReady(ContactInfoViewModel viewModel) {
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

    @Override
    public void onPrepareArguments(Bundle args) {
        if (args != null) {
            args.size();
        }
    }

    @Override
    public String getToken() {
        return getString(R.string.contact_info);
    }
}
