/*
 * Fragment showing loyalty history. Its view-model type is loyalty.LoyaltyHistoryFragment, a
 * different class from this fragment despite the shared simple name, so it is written fully
 * qualified each time. The fragment sets itself as that model's host, turns on the base's empty
 * state and uses the loyalty_history string as its token.
 */
package com.valnelio.retailakbase.ui.view.profile.loyalty_history;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.databinding.LoyaltyHistoryLayoutBinding;


public class LoyaltyHistoryFragment extends BaseFragment<LoyaltyHistoryLayoutBinding, loyalty.LoyaltyHistoryFragment> {
    @Override
    protected void onViewModelReady(loyalty.LoyaltyHistoryFragment viewModel) {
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
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    public String getToken() {
        return this.getString(R.string.loyalty_history);
    }
}
