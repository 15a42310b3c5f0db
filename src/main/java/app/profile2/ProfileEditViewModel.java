package app.profile2;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.RegisterRequest;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.util.AppUtils;
import app.util.ScreenEvent;

import java.util.Objects;

import app.network.ApiError;

/**
 * ViewModel for editing user profile information.
 * <p>
 * Handles validation, observing profile data, and saving changes to the user's name and phone.
 */
public class ProfileEditViewModel extends BaseViewModel<Object> {

    /**
     * Indicates if the profile save operation is in progress.
     */
    public ObservableBoolean isSaving = new ObservableBoolean(false);

    /**
     * Indicates if the entered name is valid.
     */
    public ObservableBoolean nameValid = new ObservableBoolean(false);

    /**
     * Indicates if the entered phone number is valid.
     */
    public ObservableBoolean phoneValid = new ObservableBoolean(false);

    /**
     * The user's name, bound to the input field.
     */
    public ObservableField<String> name = new ObservableField<>("");

    /**
     * The user's phone number, bound to the input field.
     */
    public ObservableField<String> phone = new ObservableField<>("");

    /**
     * Error message or success text shown next to the name field.
     */
    public ObservableField<String> nameError = new ObservableField<>("");

    /**
     * Error message or success text shown next to the phone field.
     */
    public ObservableField<String> phoneError = new ObservableField<>("");

    /**
     * Parameterized constructor
     * @param nextGlazeClass - class passed on to the base view model.
     */
    public ProfileEditViewModel(Class nextGlazeClass) {
        super(nextGlazeClass);
    }

    /**
     * Observes the user's profile data from the repository and populates the input fields.
     */
    private void observeProfile() {
        getRepository().getProfile(getLifecycleOwner(), new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Each successful result overwrites the name and phone fields with the server
                // values.
                name.set(user.name);
                phone.set(user.getPhoneNumber());
            }

            @Override
            public void onError(ApiError error) {
                showToast(error.getMessage());
            }
        });
    }


    /**
     * Validates the user's name and phone fields.
     *
     * @return true if all inputs are valid, false otherwise
     */
    private boolean validateInputs() {
        // Both flags are cleared first, so after this call they can be true only for a field that
        // passed in this call.
        nameValid.set(false);
        phoneValid.set(false);
        boolean isValid = false;
        String validInputMessage = getString2(R.string.looks_great);
        // nameValid and the success text are set only when the field already shows some message; a
        // valid name with an empty message leaves both unchanged. A field already showing the
        // success text is cleared instead.
        if (!TextUtils.isEmpty(name.get()) && AppUtils.isValidName(name.get())) {
            isValid = true;
            if (!TextUtils.isEmpty(nameError.get())) {
                nameValid.set(true);
                nameError.set(Objects.equals(nameError.get(), validInputMessage) ? "" : validInputMessage);
            }
        } else {
            // Example: an empty name asks for the field, 1 or 2 characters is too short, over 20
            // is too long, and 3 to 20 characters failing isValidName get the special-characters
            // message.
            nameError.set(TextUtils.isEmpty(name.get()) ? AppUtils.getFormattedString(R.string.field_is_required, getString2(R.string.user_name)) : name.get().length() > 2 ? (name.get().length() > 20 ? getString2(R.string.user_name_length_long) : getString2(R.string.start_special_characters)) : getString2(R.string.user_name_length_short));
        }
        if (!TextUtils.isEmpty(phone.get()) && AppUtils.isValidPhone(phone.get())) {
            if (!TextUtils.isEmpty(phoneError.get())) {
                phoneValid.set(true);
                phoneError.set(Objects.equals(phoneError.get(), validInputMessage) ? "" : validInputMessage);
            }
        } else {
            phoneError.set(TextUtils.isEmpty(phone.get()) ? AppUtils.getFormattedString(R.string.field_is_required, getString2(R.string.phone_number)) : getString2(R.string.enter_valid_phone));
            // isValid is set true only by the name check, so it ends true only when both name and
            // phone pass.
            isValid = false;
        }
        return isValid;
    }

    /**
     * Called on start. Triggers profile observation.
     */
    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        observeProfile();
    }

    /**
     * Saves the updated profile data to the repository.
     */
    public void saveProfile() {
        // Invalid input stops here, before isSaving is set or any request is sent.
        if (!validateInputs()) {
            return;
        }
        isSaving.set(true);
        RegisterRequest request = new RegisterRequest();
        request.name = name.get();
        request.phone = phone.get();
        getRepository().updateProfile(getLifecycleOwner(), request, new ResultCallback<User>() {
            @Override
            public void onSuccess(User data) {
                // isSaving is reset on both success and error, so it never stays true after a
                // response.
                isSaving.set(false);
                showSuccessMessage(getString2(R.string.updated_successfully));
                navigateToScreen(ScreenEvent.PROFILE_EDIT_SUCCESS, null);
            }

            @Override
            public void onError(ApiError error) {
                isSaving.set(false);
                showToast(error.getMessage());
            }
        });
    }
}
