/*
 * Activity for the rewards screen, using loyalty_programs_layout with LoyaltyViewModel on the
 * binding activity base. It asks for a toolbar, registers itself as the view model's host and
 * returns the my_rewards string as its token. LoyaltyProgramsFragment wraps the same layout and
 * view model.
 */
package com.valnelio.retailakbase.ui.view.profile.loyalty_program;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.loyalty.LoyaltyViewModel;

import app.databinding.LoyaltyProgramsLayoutBinding;

public class LoyaltyProgramsActivity extends BaseBindingActivity<LoyaltyProgramsLayoutBinding, LoyaltyViewModel> {

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    protected void bindViewModel(LoyaltyViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.loyalty_programs_layout;
    }

    @Override
    public String getToken() {
        return this.getString(R.string.my_rewards);
    }

    @Override
    protected Class<LoyaltyViewModel> getViewModelClass() {
        return LoyaltyViewModel.class;
    }
}
