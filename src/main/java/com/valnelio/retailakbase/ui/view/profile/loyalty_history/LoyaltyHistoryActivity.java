package com.valnelio.retailakbase.ui.view.profile.loyalty_history;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.LoyaltyHistoryLayoutBinding;

/**
 * Activity host of the loyalty history for screens without a nav graph: the rewards screen's
 * action_loyalty_history opens it. Same layout, title and view model as LoyaltyHistoryFragment.
 */
public class LoyaltyHistoryActivity extends BaseBindingActivity<LoyaltyHistoryLayoutBinding, loyalty.LoyaltyHistoryFragment> {

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    protected void bindViewModel(loyalty.LoyaltyHistoryFragment viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.loyalty_history_layout;
    }

    @Override
    protected Class<loyalty.LoyaltyHistoryFragment> getViewModelClass() {
        return loyalty.LoyaltyHistoryFragment.class;
    }

    @Override
    public String getToken() {
        return getString(R.string.loyalty_history);
    }
}
