package com.valnelio.retailakbase.ui.view.intro;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.IntroBinding;
import intro.FragmentHost;
import intro.IntroViewModel;

/**
 * Intro pages on first run (APP_INTRO_VIEW): hosts IntroViewModel, whose pager of onboarding pages
 * lives in this activity's fragment manager. No toolbar and no drawer.
 */
public class IntroActivity extends BaseBindingActivity<IntroBinding, IntroViewModel> implements FragmentHost {

    @Override
    protected void bindViewModel(IntroViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.intro_layout;
    }

    @Override
    protected Class<IntroViewModel> getViewModelClass() {
        return IntroViewModel.class;
    }

    @Override
    protected boolean usesPageViewModel() {
        return false;
    }
}
