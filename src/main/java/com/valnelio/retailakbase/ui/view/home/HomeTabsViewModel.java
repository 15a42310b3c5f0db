package com.valnelio.retailakbase.ui.view.home;

import com.valnelio.retailakbase.ui.base.BaseViewModel;

/**
 * View model of the bottom-navigation host: the tabs' screens have their own view models, so the
 * host's holds nothing of its own.
 */
public class HomeTabsViewModel extends BaseViewModel<HomeTabsActivity> {
    public HomeTabsViewModel(Class pageClass) {
        super(pageClass);
    }
}
