/*
 * Collects a name, email and phone, prefilled from the user's info when signed in, and validates
 * them in order. A signed-in user's details are saved through updateProfile before moving on; a
 * guest moves on at once. onContactReady then chooses by the arguments. With none, it finishes
 * with RESULT_OK and a result bundle. Otherwise it copies them to the order summary, adding for a
 * guest an ExtendedCheckoutRequest built from the keys checkout put.
 */
package contactinfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.RegisterRequest;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import java.util.Date;

import app.callbacks.ResultCallback;
import app.codec.StringDecoder;
import app.network.ApiError;
import app.order.ExtendedCheckoutRequest;
import app.order.Option;
import app.util.AppUtils;
import app.util.ScreenEvent;
import model.StoreDetail;

/**
 * Contact info before an order (CHECK_OUT_CONTACT_INFO). A guest gives name, email and phone; a
 * signed-in user missing email or phone completes the profile. Opened with checkout's choices it
 * goes on to the order summary (a guest's order then goes as an ExtendedCheckoutRequest); opened
 * for a result (112) it answers the contact details, or that the profile was updated.
 */
public class ContactInfoViewModel extends BaseViewModel<Object> {
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> error = new ObservableField<>("");
    /** The country code the phone number is in: the selected country's. */
    public ObservableArrayList<String> countryCodes = new ObservableArrayList<>();
    /**
     * Stays null when no country is selected; it is then left out of the result and passed as null
     * to both requests.
     */
    private Integer countryCodeId;

    public ContactInfoViewModel(Class type) {
        super(type);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        Country country = getRepository().getSelectedCountry();
        if (country != null) {
            countryCodes.add(country.getCountryCode());
            countryCodeId = country.getId();
        }
        // Only signed-in users are prefilled; a null user leaves the fields empty, and an error
        // only shows a toast.
        if (isAuthenticated()) {
            getRepository().getUserInfo(getLifecycleOwner(), new ResultCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    if (user != null) {
                        name.set(user.name);
                        email.set(user.email);
                        phone.set(user.phone);
                    }
                }

                @Override
                public void onError(ApiError apiError) {
                    showToast(apiError.getMessage());
                }
            });
        }
    }

    public void onSubmit() {
        // Checks stop at the first failing field and error holds only that message: name "A" with
        // email "x" gives enter_valid_email, and the phone is not checked.
        if (TextUtils.isEmpty(name.get())) {
            error.set(getString2(R.string.required_valid, getString2(R.string.user_name)));
        } else if (TextUtils.isEmpty(email.get()) || !Patterns.EMAIL_ADDRESS.matcher(email.get()).matches()) {
            error.set(getString2(R.string.enter_valid_email));
        } else if (TextUtils.isEmpty(phone.get()) || !Patterns.PHONE.matcher(phone.get()).matches()) {
            error.set(getString2(R.string.enter_valid_phone));
        } else {
            error.set("");
            // A signed-in user only moves on after the profile update succeeds.
            if (isAuthenticated()) {
                updateProfile();
            } else {
                onContactReady(false);
            }
        }
    }

    private void updateProfile() {
        // Loading is stopped on both the success and the error path, so a failed update leaves the
        // form usable with its values kept.
        setLoading(true);
        getRepository().updateProfile(getLifecycleOwner(), new RegisterRequest(email.get(), name.get(), phone.get(), countryCodeId),
                new ResultCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        stopLoading();
                        onContactReady(true);
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        stopLoading();
                        showToast(apiError.getMessage());
                    }
                });
    }

    /** Checkout's choices (the arguments) go on to the summary; without them the details are the result. */
    private void onContactReady(boolean profileUpdated) {
        Bundle arguments = getArguments2();
        // Empty arguments mean no checkout choices came in, so the screen answers its caller
        // instead of opening the summary.
        if (arguments.isEmpty()) {
            Bundle result = new Bundle();
            // After a profile update the result carries only a true flag; a guest's result carries
            // name, email, phone and, if known, the country id.
            if (profileUpdated) {
                result.putBoolean(StringDecoder.decode(9917079486464L), true);
            } else {
                result.putString(StringDecoder.decode(9985798963200L), name.get());
                result.putString(StringDecoder.decode(10011568766976L), email.get());
                result.putString(StringDecoder.decode(10033043603456L), phone.get());
                if (countryCodeId != null) {
                    result.putInt(StringDecoder.decode(10131827851264L), countryCodeId);
                }
            }
            navigateDirect(Activity.RESULT_OK, result);
            return;
        }
        // The copy keeps every checkout argument, so the summary gets the same choices plus
        // anything added here.
        Bundle summary = new Bundle(arguments);
        // Only a guest's summary gets the built order; a signed-in user's summary gets just
        // checkout's arguments.
        if (!profileUpdated) {
            summary.putSerializable(StringDecoder.decode(12889196855296L), guestOrder(arguments));
        }
        navigateToScreen(ScreenEvent.CHECK_OUT_ORDER_SUMMARY, summary);
    }

    /** The order checkout prepared (the keys it puts), with the guest's contact details. */
    private ExtendedCheckoutRequest guestOrder(Bundle order) {
        Option payment = (Option) order.getSerializable(StringDecoder.decode(10342281248768L));
        // A missing payment option gives a null payment id rather than failing.
        String paymentId = payment == null ? null : String.valueOf(payment.getId());
        String promoCode = order.getString(StringDecoder.decode(2482491097088L));
        String points = order.getString(StringDecoder.decode(2422361554944L));
        String note = order.getString(StringDecoder.decode(2529735737344L));
        // This flag picks the request form. When true, the form takes a date formatted by
        // AppUtils.formatIsoDate and the StoreDetail's id, with no country id. When false, it
        // takes an int defaulting to -1, the Address's id, one more string and countryCodeId. Both
        // forms carry the guest's email, name and phone.
        if (order.getBoolean(StringDecoder.decode(10758893076480L))) {
            StoreDetail branch = (StoreDetail) order.getSerializable(StringDecoder.decode(10853382356992L));
            return new ExtendedCheckoutRequest(AppUtils.formatIsoDate((Date) order.getSerializable(StringDecoder.decode(10801842749440L))),
                    branch.getId(), paymentId, promoCode, points, note, email.get(), name.get(), phone.get());
        }
        Address address = (Address) order.getSerializable(StringDecoder.decode(11076720656384L));
        return new ExtendedCheckoutRequest(order.getInt(StringDecoder.decode(10930691768320L), -1), address.getId(), paymentId,
                promoCode, points, note, order.getString(StringDecoder.decode(10672993730560L)), email.get(), name.get(),
                phone.get(), countryCodeId);
    }
}
