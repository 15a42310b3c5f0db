/*
 * Checks every field of the contact form at once and shows each failure under its own field. It
 * sends the message only when all four pass and no send is under way. isSending guards the call,
 * and on success the message alone is cleared for the next one.
 */
package contactus;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.network.ApiError;
import app.util.AppUtils;

/**
 * Contact-us form: name, email, phone and the message, each checked before the message is sent.
 * The server's answer is shown and the message field is cleared for the next one.
 */
public class ContactUsViewModel extends BaseViewModel<Object> {
    /**
     * Set before the request and reset in both callbacks; while true, sendMessage ignores further
     * taps.
     */
    public ObservableBoolean isSending = new ObservableBoolean(false);
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> message = new ObservableField<>("");
    public ObservableField<String> nameError = new ObservableField<>("");
    public ObservableField<String> emailError = new ObservableField<>("");
    public ObservableField<String> phoneError = new ObservableField<>("");
    public ObservableField<String> messageError = new ObservableField<>("");

    public ContactUsViewModel(Class pageClass) {
        super(pageClass);
    }

    /**
     * All four fields are checked on every call, so each shows its own error together rather than
     * one at a time.
     */
    private boolean validateInputs() {
        nameError.set(TextUtils.isEmpty(name.get()) ? AppUtils.getFormattedString(R.string.field_is_required, getString2(R.string.user_name)) : "");
        // An empty email gives field_is_required formatted with the email label; a non-empty but
        // invalid one gives enter_valid_email instead. The phone follows the same two cases.
        emailError.set(TextUtils.isEmpty(email.get()) ? AppUtils.getFormattedString(R.string.field_is_required, getString2(R.string.email))
                : AppUtils.isValidEmail(email.get()) ? "" : getString2(R.string.enter_valid_email));
        phoneError.set(TextUtils.isEmpty(phone.get()) ? AppUtils.getFormattedString(R.string.field_is_required, getString2(R.string.phone_number))
                : AppUtils.isValidPhone(phone.get()) ? "" : getString2(R.string.enter_valid_phone));
        messageError.set(TextUtils.isEmpty(message.get()) ? AppUtils.getFormattedString(R.string.field_is_required, getString2(R.string.message)) : "");
        // The form passes only when all four error fields are empty.
        return TextUtils.isEmpty(nameError.get()) && TextUtils.isEmpty(emailError.get())
                && TextUtils.isEmpty(phoneError.get()) && TextUtils.isEmpty(messageError.get());
    }

    public void sendMessage() {
        if (isSending.get() || !validateInputs()) {
            return;
        }
        isSending.set(true);
        getRepository().contactUs(name.get(), email.get(), phone.get(), message.get(), getLifecycleOwner(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                isSending.set(false);
                // Name, email and phone are kept after a send; only the message is cleared.
                message.set("");
                showSuccessMessage(answer);
            }

            @Override
            public void onError(ApiError error) {
                // On failure the message is kept so it can be sent again, and the error's message
                // is shown as a toast.
                isSending.set(false);
                showToast(error.getMessage());
            }
        });
    }
}
