/*
 * Fragment form of the serving area selector, sharing selector_layout and AreaViewModel with
 * SelectorActivity. Unlike the activity it asks for a toolbar. It reports no empty state and
 * returns false from isNetworkAvailable.
 */
package com.valnelio.retailakbase.ui.view.serving_area_selector;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.area.AreaViewModel;

import app.databinding.FormButtonBinding;

public class SelectorFragment extends BaseFragment<FormButtonBinding, AreaViewModel> {
    @Override
    protected void onViewModelReady(AreaViewModel presenter) {
        // The view model arrives here typed as AreaViewModel, matching getViewModelClass, and gets
        // this fragment as its host.
        presenter.setHost(this);
    }


    @Override
    public boolean hasEmptyState() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.selector_layout;
    }

    @Override
    public String getToken() {
      return getString(R.string.serving_area_title);
    }

    @Override
    protected Class<AreaViewModel> getViewModelClass() {
        return AreaViewModel.class;
    }


}
