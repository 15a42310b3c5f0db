/*
 * The reset request is guarded by the loading flag, which stays set from the request until the
 * server answers either way. The email is checked on the device before anything is sent. Success
 * opens the confirmation screen with the email in the bundle, and failure shows the server's
 * message as a toast while the form stays open.
 */
package forgetpassword;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.network.ApiError;
import app.util.AppUtils;
import app.util.ScreenEvent;

/**
 * Forgot-password form: asks the server (RetailRepository.resetPassword) to send a reset link to
 * the email, then opens the confirmation, which shows that email (ToolbarViewModel reads "EMAIL").
 */
public class ForgetPasswordViewModel extends BaseViewModel<Object> {

    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> emailError = new ObservableField<>("");

    public ForgetPasswordViewModel(Class navigationHandler) {
        super(navigationHandler);
    }

    public void submit() {
        // A submit made while a request is pending is ignored, so a double tap sends only one
        // request.
        if (loading.get()) {
            return;
        }
        // The address is read once, so the bundle holds the email that was sent even if the field
        // is edited while waiting.
        final String address = email.get();
        // An invalid address shows the error text and sends nothing; a valid one clears any
        // earlier error.
        if (!AppUtils.isValidEmail(address)) {
            emailError.set(getString2(R.string.enter_valid_email));
            return;
        }
        emailError.set("");
        setLoading(true);
        getRepository().resetPassword(getLifecycleOwner(), address, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                loading.set(false);
                Bundle bundle = new Bundle();
                bundle.putString("EMAIL", address);
                navigateToScreen(ScreenEvent.FORGET_PASSWORD_CONFIRM, bundle);
            }

            @Override
            public void onError(ApiError error) {
                loading.set(false);
                showToast(error.getMessage());
            }
        });
    }
}
