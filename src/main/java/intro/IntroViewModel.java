/*
 * Drives the onboarding pager. getBackgroundRes builds one page per configured step and installs
 * the adapter through the host's fragment manager. nextStep and onPageSelected keep currentStep
 * and the observable currentPosition in step. The label switches on the last page. Finishing the
 * last step or skipping marks the intro as shown, then navigates either to serving-area selection
 * or to the default screen.
 */
package intro;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.ui.base.BaseFragment;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import onboarding.OnBoardingStepOneFragment;
import app.ui.selection.TabPagerAdapter;
import app.settings2.AppSettingKey;
import app.util.ScreenEvent;

public class IntroViewModel extends BaseViewModel<FragmentHost> {



    public ObservableField<String> nextLabel = new ObservableField<String>(getString2(R.string.next));
    public ObservableField<TabPagerAdapter> pagerAdapter = new ObservableField<>();

    /**
     * Stays 0 until getBackgroundRes runs, so the last-step checks only hold after that call.
     */
    private int stepCount;
    public int currentStep = 0;
    public ObservableInt currentPosition = new ObservableInt(0);


    public IntroViewModel(Class repoClass) {
        super(repoClass);
    }

    @Override
    public void getBackgroundRes() {

        super.getBackgroundRes();
        List<BaseFragment> fragments = new ArrayList<>();
        // Pages are numbered from 1. For example, 3 gives fragments for steps 1, 2 and 3 at pager
        // positions 0, 1 and 2.
        stepCount = getThemeColor(AppSettingKey.APP_INTRO_STEPS_NUMBER);
        for (int i = 1; i <= stepCount; i++) {
            fragments.add(OnBoardingStepOneFragment.newInstance(i));
        }

        // Needs the host to be attached, since the adapter takes its fragment manager.
        pagerAdapter.set(new TabPagerAdapter(getHost().getSupportFragmentManager(), fragments));

    }

    public void nextStep() {
        // With 3 steps, pressing next at position 2 finishes the intro; at 0 or 1 it advances one
        // page.
        if(currentStep == (stepCount - 1)){
            getRepository().markIntroShown();
            navigateAfterIntro();
        }
        else{
            currentStep++;

            // Setting the observable moves the bound pager, which then reports the page back
            // through onPageSelected with the same value.
            currentPosition.set(currentStep);
        }

    }

    public void skip(){
        getRepository().markIntroShown();
        navigateAfterIntro();
    }

    private void navigateAfterIntro() {
        District district = getRepository().getSelectedDistrict();
        // A missing district counts as -1, the same as no selection.
        int districtId = district == null? -1 : district.getDistrictId();
        // Serving-area selection is shown only when the feature is on and no district is chosen
        // yet.
        if(isFeatureEnabled(R.bool.enable_serving_area_selection) && districtId == -1){
            navigateToScreen(ScreenEvent.INIT_SERVING_AREA_SELECTOR, null);
        }
        else {
            navigateToScreen(ScreenEvent.APP_DEFAULT_VIEW, null);
        }

    }

    /**
     * Called when the pager settles on a page, including after swipes, so the label follows the
     * visible page.
     */
    public void onPageSelected(int position) {
        currentStep = position;
        currentPosition.set(position);
        if(currentStep == stepCount - 1){
            nextLabel.set(getString2(R.string.get_started));
        }
        else
        {
            nextLabel.set(getString2( R.string.next));
        }
    }
}
