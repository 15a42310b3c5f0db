/*
 * Supplies the icon, header and paragraph for one onboarding page chosen by the "step" argument.
 * getBackgroundRes runs the base logic and then fills the three observable fields, which the page
 * layout binds to.
 */
package onboarding;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.util.AppUtils;

public class OnBoardingViewModel extends BaseViewModel<Object> {

    /**
     * Empty until getBackgroundRes sets it; header and paragraph start as empty strings.
     */
    public ObservableField<Drawable> icon = new ObservableField<>();
    public ObservableField<String> header= new ObservableField<>("");
    public ObservableField<String> paragraph = new ObservableField<>("");

    public OnBoardingViewModel(Class modelClass) {
        super(modelClass);
    }

    @Override
    public void getBackgroundRes() {

        // The base work runs first; afterwards the fields are set from the step number.
        super.getBackgroundRes();
        // The step defaults to 1 when absent. Each step from 1 to 6 gets its own icon and strings;
        // any other number matches no case and leaves the icon null and the texts empty.
        switch (getArguments2().getInt("step", 1)){

            case 1:
                icon.set(AppUtils.getDrawableById(R.drawable.ic_intro_one));
                header.set(getString2(R.string.onboardingheader1));
                paragraph.set(getString2(R.string.onboardingparagraph1));
                break;
            case 2:
                icon.set(AppUtils.getDrawableById(R.drawable.ic_intro_two));
                header.set(getString2(R.string.onboardingheader2));
                paragraph.set(getString2(R.string.onboardingparagraph2));
                break;
            case 3:
                icon.set(AppUtils.getDrawableById(R.drawable.ic_intro_three));
                header.set(getString2(R.string.onboardingheader3));
                paragraph.set(getString2(R.string.onboardingparagraph3));
                break;
            case 4:
                icon.set(AppUtils.getDrawableById(R.drawable.ic_intro_four));
                header.set(getString2(R.string.onboardingheader4));
                paragraph.set(getString2(R.string.onboardingparagraph4));
                break;
            case 5:
                icon.set(AppUtils.getDrawableById(R.drawable.ic_intro_five));
                header.set(getString2(R.string.onboardingheader5));
                paragraph.set(getString2(R.string.onboardingparagraph5));
                break;
            case 6:
                icon.set(AppUtils.getDrawableById(R.drawable.ic_intro_six));
                header.set(getString2(R.string.onboardingheader6));
                paragraph.set(getString2(R.string.onboardingparagraph6));
                break;
        }
    }
}
