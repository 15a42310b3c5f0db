/*
 * Fragment form of the rewards screen, sharing loyalty_programs_layout and LoyaltyViewModel with
 * LoyaltyProgramsActivity. Once the base reports the view model ready, the fragment becomes its
 * host. Unlike the activity, it turns on the base's empty state, and its token is the my_rewards
 * string.
 */
package com.valnelio.retailakbase.ui.view.profile.loyalty_program;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.loyalty.LoyaltyViewModel;

import app.databinding.LoyaltyProgramsLayoutBinding;

public class LoyaltyProgramsFragment extends BaseFragment<LoyaltyProgramsLayoutBinding, LoyaltyViewModel> {
    @Override
    protected void onViewModelReady(LoyaltyViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.loyalty_programs_layout;
    }

    @Override
    protected Class<LoyaltyViewModel> getViewModelClass() {
        return LoyaltyViewModel.class;
    }

    @Override
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    public String getToken() {
        return this.getString(R.string.my_rewards);
    }
}
