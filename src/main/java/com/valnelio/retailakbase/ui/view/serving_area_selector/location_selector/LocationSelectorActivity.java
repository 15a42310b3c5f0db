/*
 * Activity host for the location selector: it inflates location_selector_activity, attaches itself
 * to LocationSelectorViewModel as host and returns false from usesPageViewModel.
 */
package com.valnelio.retailakbase.ui.view.serving_area_selector.location_selector;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import locationselector.LocationSelectorViewModel;

import app.databinding.ProfileBinding;

public class LocationSelectorActivity extends BaseBindingActivity<ProfileBinding, LocationSelectorViewModel> {
    @Override
    protected void bindViewModel(LocationSelectorViewModel presenter) {
        // The view model is handed to this hook typed as LocationSelectorViewModel, matching
        // getViewModelClass.
        presenter.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.location_selector_activity;
    }

    @Override
    protected Class<LocationSelectorViewModel> getViewModelClass() {
        return LocationSelectorViewModel.class;
    }
    @Override
    protected boolean usesPageViewModel() {
        return false;
    }
}
