/*
 * Holds the change-password form's fields and error texts for data binding. changePassword checks
 * every field, sends the current and new password through the repository's updateProfile, then
 * shows a message and raises PROFILE_CHANGE_PASS_SUCCESS on success, or shows the server's message
 * on failure. isSaving blocks a second submission until the call answers.
 */
package changepassword;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.network.ApiError;
import app.util.AppUtils;
import app.util.ScreenEvent;

/**
 * Change-password form: the current password, the new one and its confirmation. Each field shows
 * its own message; only a valid form is sent, and a saved change closes the form.
 */
public class ChangePasswordPresenter extends BaseViewModel<Object> {
    public ObservableBoolean isSaving = new ObservableBoolean(false);
    public ObservableField<String> currentPassword = new ObservableField<>("");
    public ObservableField<String> newPassword = new ObservableField<>("");
    public ObservableField<String> confirmPassword = new ObservableField<>("");
    public ObservableField<String> currentPasswordError = new ObservableField<>("");
    public ObservableField<String> newPasswordError = new ObservableField<>("");
    public ObservableField<String> confirmPasswordError = new ObservableField<>("");

    public ChangePasswordPresenter(Class pageClass) {
        super(pageClass);
    }

    /**
     * All three errors are rewritten on each call, so a message for a field fixed since the last
     * try is cleared. An empty new password fails as required; otherwise AppUtils.isValidPassword
     * decides. The confirmation only has to equal the new password: "abc12345" against "abc1234"
     * sets the mismatch text.
     */
    private boolean validateInputs() {
        currentPasswordError.set(TextUtils.isEmpty(currentPassword.get())
                ? AppUtils.getFormattedString(R.string.field_is_required, getString2(R.string.password)) : "");
        newPasswordError.set(TextUtils.isEmpty(newPassword.get())
                ? AppUtils.getFormattedString(R.string.field_is_required, getString2(R.string.password))
                : AppUtils.isValidPassword(newPassword.get()) ? "" : getString2(R.string.password_too_short));
        confirmPasswordError.set(TextUtils.equals(newPassword.get(), confirmPassword.get()) ? "" : getString2(R.string.passwords_dont_match));
        return TextUtils.isEmpty(currentPasswordError.get()) && TextUtils.isEmpty(newPasswordError.get())
                && TextUtils.isEmpty(confirmPasswordError.get());
    }

    public void changePassword() {
        if (isSaving.get() || !validateInputs()) {
            return;
        }
        // Set before the request and cleared in both callbacks, so after a failure the user can
        // submit again.
        isSaving.set(true);
        getRepository().updateProfile(getLifecycleOwner(), currentPassword.get(), newPassword.get(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                isSaving.set(false);
                showSuccessMessage(getString2(R.string.updated_successfully));
                // PROFILE_CHANGE_PASS_SUCCESS is listed among ActionHandler's result events, which
                // close the sending screen with a result rather than open one.
                navigateToScreen(ScreenEvent.PROFILE_CHANGE_PASS_SUCCESS, null);
            }

            @Override
            public void onError(ApiError error) {
                isSaving.set(false);
                showToast(error.getMessage());
            }
        });
    }
}
