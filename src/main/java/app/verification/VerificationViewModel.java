/*
 * Holds the observable code, message and countdown text for the verification screen; the timer
 * text starts at three minutes.
 */
package app.verification;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

public class VerificationViewModel extends BaseViewModel<Object> {

    public ObservableField<String> code = new ObservableField<>("");
    public ObservableField<String> message = new ObservableField<>("");
    public ObservableField<String> timer = new ObservableField<>("03:00");


    public VerificationViewModel(Class navClass) {
        super(navClass);
    }

    /**
     * After the parent's work, sets message to the code_sent string formatted with a fixed number.
     */
    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        String number = "01000000000";
        message.set(getString2(R.string.code_sent, number));
    }



    public void onConfirm() {

    }


    public void onResend() {

    }
}
