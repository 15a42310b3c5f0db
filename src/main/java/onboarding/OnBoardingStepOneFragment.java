/*
 * Shows one onboarding page without a toolbar, using OnBoardingViewModel to pick the page content.
 * newInstance stores the page number in the fragment arguments, the view model is given this
 * fragment as its host once ready, and back presses go to the hosting screen.
 */
package onboarding;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.databinding.ThumbnailBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

public class OnBoardingStepOneFragment extends BaseFragment<ThumbnailBinding, OnBoardingViewModel> {

    public static final String NEXT_ACTION = "a";

    /**
     * The "step" argument chooses the page; OnBoardingViewModel reads this key and falls back to
     * 1.
     */
    public static OnBoardingStepOneFragment newInstance(int step) {

        Bundle args = new Bundle();
        args.putInt("step", step);
        OnBoardingStepOneFragment fragment = new OnBoardingStepOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewModelReady(OnBoardingViewModel model) {

        // Gives the view model this fragment as host before it reads the arguments or strings.
        model.setHost(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.on_board_step_one_layout;
    }

    @Override
    protected Class<OnBoardingViewModel> getViewModelClass() {
        return OnBoardingViewModel.class;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed2() {

        // Back presses are handed to the host rather than handled by this fragment.
        getHost2().onBackPressed2();
    }
}
