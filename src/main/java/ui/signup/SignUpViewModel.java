/*
 * Drives the sign-up screen. It builds the form fields from server configuration or a fixed
 * default set, validates them, collects their values into a nested request map and registers the
 * user through the repository. A location spec in the configuration does not become an input row;
 * it turns on the map instead. The chosen point comes back from the picker in onResult, is shown
 * through the host MapLocationView and is added to the request. getBackgroundRes fills formFields
 * and the location settings that validation and submission read. After a successful registration
 * it logs an event and navigates to a success result or to the start screen.
 */
package ui.signup;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.codec.StringDecoder;
import app.callbacks.ResultCallback;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import app.util.ScreenEvent;
import app.util.WebLinks;

import com.google.android.gms.maps.model.LatLng;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.view.web_view.WebViewActivity;

import attribute.AttributeInputViewModel;

import app.cart.CartItem;
import app.fields.FieldSpec;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SignUpViewModel extends BaseViewModel<MapLocationView> {
    /**
     * getBackgroundRes sets either logoResId or logoUrl to choose the logo.
     */
    public ObservableField<Integer> logoResId = new ObservableField<>();
    public ObservableField<String> logoUrl = new ObservableField<>(StringDecoder.decode(19559281065984L));
    public ObservableBoolean confirmPasswordVisible = new ObservableBoolean(AppContext.getBoolean(R.bool.enable_confirm_password));
    /**
     * Backs fieldAdapter; each change to it is followed by a matching adapter notification.
     */
    private final ArrayList<AttributeInputViewModel> formFields = new ArrayList<>();
    public ItemAdapter<AttributeInputViewModel> fieldAdapter = new ItemAdapter<>(formFields, null);
    public ObservableBoolean addressEnabled = new ObservableBoolean(false);

    /**
     * The point chosen in the location picker; it stays null until a result with non-zero
     * coordinates arrives.
     */
    protected LatLng selectedLocation = null;
    /**
     * Key under which the coordinates are nested in the request; when null or empty they go at the
     * top level.
     */
    private String locationKey = null;
    /**
     * When set, validation fails with a toast if no point has been chosen.
     */
    private boolean locationRequired;

    public SignUpViewModel(Class<?> hostClass) {
        super(hostClass);
    }

    /**
     * Finds the first field of one fixed attribute type and compares its value with the given
     * password; with no such field it returns false, so that check fails.
     */
    private boolean matchesConfirmPassword(String password) {
        for (AttributeInputViewModel field : formFields) {
            if (Objects.equals(field.getAttribute().getType(), StringDecoder.decode(20186346291200L))) {
                return Objects.equals(field.getValue(), password);
            }
        }
        return false;
    }

    /**
     * Used when the revamp flag is off: four fields, plus a fifth when confirmPasswordVisible is
     * set.
     */
    private List<FieldSpec> buildDefaultFields() {
        List<FieldSpec> defaultFields = new ArrayList<>();
        defaultFields.add(new FieldSpec(getString2(R.string.user_name), StringDecoder.decode(19619410608128L), StringDecoder.decode(19640885444608L), true));
        defaultFields.add(new FieldSpec(getString2(R.string.email), StringDecoder.decode(19662360281088L), StringDecoder.decode(19688130084864L), true));
        defaultFields.add(new FieldSpec(getString2(R.string.phone_number), StringDecoder.decode(19713899888640L), StringDecoder.decode(19739669692416L), true));
        defaultFields.add(new FieldSpec(getString2(R.string.password), StringDecoder.decode(19765439496192L), StringDecoder.decode(19804094201856L), true));
        if (confirmPasswordVisible.get()) {
            defaultFields.add(new FieldSpec(getString2(R.string.confirm_password), StringDecoder.decode(19842748907520L), StringDecoder.decode(19915763351552L), true));
        }
        return defaultFields;
    }

    /**
     * Called by a field with an index: a null spec removes the row at that index, any other spec
     * inserts a new field there, and the adapter is told about that single row.
     */
    private void updateField(int index, FieldSpec spec) {
        if (spec == null) {
            formFields.remove(index);
            fieldAdapter.notifyItemRemoved(index);
        } else {
            formFields.add(index, new AttributeInputViewModel(spec));
            fieldAdapter.notifyItemInserted(index);
        }
    }

    private void navigateToStartScreen() {
        District selectedDistrict = getRepository().getSelectedDistrict();
        // -1 marks that no district has been chosen yet.
        int districtId = (selectedDistrict == null) ? -1 : selectedDistrict.getDistrictId();
        // With serving-area selection enabled and no district, the user is sent to choose one
        // first; otherwise the app restarts on its default view.
        if (isFeatureEnabled(R.bool.enable_serving_area_selection) && districtId == -1) {
            navigateToScreen(ScreenEvent.INIT_SERVING_AREA_SELECTOR, null);
        } else {
            navigateToScreen(ScreenEvent.APP_RESTART_DEFAULT_VIEW, null);
        }
    }

    private boolean validateFields() {
        boolean valid = true;
        // Every field is validated even after one fails, so each field shows its own error state.
        for (AttributeInputViewModel field : formFields) {
            boolean fieldValid = field.validate();
            // A field of this type that passes its own checks must also equal the value found by
            // matchesConfirmPassword; its success flag and error message are overwritten with that
            // result.
            if (fieldValid && Objects.equals(field.getAttribute().getType(), StringDecoder.decode(20083267076096L))) {
                fieldValid = matchesConfirmPassword(field.getValue());
                field.isSuccess.set(fieldValid);
                field.errorMessage.set(fieldValid ? StringDecoder.decode(20182051323904L) : getString2(R.string.passwords_dont_match));
            }
            if (!fieldValid) {
                valid = false;
            }
        }
        // A required location is checked separately because it has no row in formFields.
        if (locationRequired && selectedLocation == null) {
            showToast(getString2(R.string.please_select_location_map));
            valid = false;
        }
        return valid;
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // A non-empty logo URL from dynamic settings is used; otherwise, or with dynamic settings
        // off, the bundled logo resource is used.
        if (AppSettings.isDynamicEnabled()) {
            String appLogoUrl = getThemeString(AppSettingKey.APP_LOGO_URL);
            if (!TextUtils.isEmpty(appLogoUrl)) {
                logoUrl.set(appLogoUrl);
            } else {
                logoResId.set(R.drawable.ic_logo_toolbar);
            }
        } else {
            logoResId.set(R.drawable.ic_logo_toolbar);
        }
        List<FieldSpec> fieldSpecs = isFeatureEnabled(R.bool.is_revamp_server)
                ? CartItem.parseFields(getRepository().getServerConfig(), StringDecoder.decode(19563576033280L)).getFields()
                : buildDefaultFields();
        // Clearing first lets repeated calls rebuild the list instead of appending duplicates.
        formFields.clear();
        if (!AppUtils.isListEmpty(fieldSpecs)) {
            for (FieldSpec spec : fieldSpecs) {
                // The location field is shown as a map, not as an input row
                if (Objects.equals(spec.getType(), StringDecoder.decode(19602230738944L))) {
                    locationKey = spec.getKey();
                    addressEnabled.set(true);
                    locationRequired = spec.isRequired();
                } else {
                    // Each field gets the current size of formFields as its position, which skips
                    // the location spec; for specs [name, location, email], name gets 0 and email
                    // gets 1.
                    formFields.add(new AttributeInputViewModel(spec, formFields.size(), this::updateField));
                }
            }
        }
        fieldAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // 104 is the request code openLocationPicker uses.
        if (requestCode == 104) {
            // -1 is Activity.RESULT_OK; a cancelled picker or missing data leaves the selection
            // unchanged.
            if (resultCode == -1 && data != null) {
                double latitude = data.getDouble(StringDecoder.decode(1919850381312L), 0.0);
                double longitude = data.getDouble(StringDecoder.decode(1971389988864L), 0.0);
                // A coordinate of exactly 0.0 matches the getDouble default and is treated as
                // missing, so such results are ignored.
                if (latitude != 0.0 && longitude != 0.0) {
                    selectedLocation = new LatLng(latitude, longitude);
                    getHost().showMapLocation(StringDecoder.decode(20534238642176L), latitude, longitude);
                }
            }
        } else {
            super.onResult(requestCode, resultCode, data);
        }
    }

    public void openLocationPicker() {
        Bundle mapBundle = null;
        // The current selection is passed so the picker opens on it; with no selection, a null
        // bundle is sent.
        if (selectedLocation != null) {
            mapBundle = new Bundle();
            mapBundle.putDouble(StringDecoder.decode(1919850381312L), selectedLocation.latitude);
            mapBundle.putDouble(StringDecoder.decode(1971389988864L), selectedLocation.longitude);
        }
        navigateToScreenForResult(ScreenEvent.ADDRESS_LOCATION, 104, mapBundle);
    }

    public void openPrivacyPolicy() {
        // With the revamp flag the page opens in the in-app web view; otherwise it opens through
        // openLink with a fixed URL.
        if (isFeatureEnabled(R.bool.is_revamp_server)) {
            openWebPage(getString2(R.string.privacy_policy_title), StringDecoder.decode(20538533609472L));
        } else {
            openLink(WebLinks.privacyPolicyUrl);
        }
    }

    public void openSignIn() {
        navigateToScreen(ScreenEvent.AUTHORIZATIONS_SIGN_IN, null);
    }

    public void openTerms() {
        if (isFeatureEnabled(R.bool.is_revamp_server)) {
            openWebPage(getString2(R.string.terms_conditions_title), StringDecoder.decode(20602958118912L));
        } else {
            openLink(WebLinks.termsUrl);
        }
    }

    protected void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        // WebViewActivity receives the title, a flag that is always true here, and the URL.
        bundle.putString(StringDecoder.decode(23046794510336L), title);
        bundle.putBoolean(StringDecoder.decode(23072564314112L), true);
        bundle.putString(StringDecoder.decode(23111219019776L), url);
        navigate(WebViewActivity.class, bundle);
    }

    public void submitSignUp() {
        // Ignores taps while a registration is already in flight.
        if (loading.get()) {
            return;
        }
        if (validateFields()) {
            setLoading(true);
            Map<String, Object> formData = new HashMap<>();
            for (AttributeInputViewModel field : formFields) {
                Map<String, Object> fieldGroup;
                // Fields named a and b in group g plus an ungrouped field c give {c: ..., g: {a:
                // ..., b: ...}}.
                String groupKey = field.getAttributeId();
                // Fields with a group key are nested in a map under that key
                if (TextUtils.isEmpty(groupKey)) {
                    formData.put(field.getAttributeName(), field.getValue());
                } else {
                    // An existing group map is reused, so later fields of the same group join it.
                    fieldGroup = formData.containsKey(groupKey) ? (Map) formData.get(groupKey) : null;
                    if (fieldGroup == null) {
                        fieldGroup = new HashMap<>();
                    }
                    fieldGroup.put(field.getAttributeName(), field.getValue());
                    formData.put(groupKey, fieldGroup);
                }
            }
            // Coordinates are sent only when the map is enabled and a point has been chosen.
            if (addressEnabled.get() && selectedLocation != null) {
                if (TextUtils.isEmpty(locationKey)) {
                    formData.put(StringDecoder.decode(20014547599360L), selectedLocation.latitude);
                    formData.put(StringDecoder.decode(20031727468544L), selectedLocation.longitude);
                } else {
                    // If fields already created a map under locationKey, the coordinates are added
                    // to it rather than replacing it.
                    Map<String, Object> locationGroup = formData.containsKey(locationKey) ? (Map) formData.get(locationKey) : null;
                    if (locationGroup == null) {
                        locationGroup = new HashMap<>();
                    }
                    locationGroup.put(StringDecoder.decode(20048907337728L), selectedLocation.latitude);
                    locationGroup.put(StringDecoder.decode(20066087206912L), selectedLocation.longitude);
                    formData.put(locationKey, locationGroup);
                }
            }
            // loading stays set until onSuccess or onError clears it.
            getRepository().register(getLifecycleOwner(), formData, new ResultCallback<User>() {
                @Override
                public void onSuccess(User data) {
                    onSignUpSuccess();
                }

                @Override
                public void onError(ApiError error) {
                    loading.set(false);
                    showToast(error.getMessage());
                }
            });
        }
    }

    protected void onSignUpSuccess() {
        loading.set(false);
        logSimpleEvent(StringDecoder.decode(20225000996864L));
        // When the arguments carry this key, a success result is returned to the caller; otherwise
        // the normal start-screen routing runs.
        if (getArguments2().containsKey(StringDecoder.decode(20280835571712L))) {
            navigateToSection(ScreenEvent.AUTHORIZATIONS_SUCCESS_RESULT, -1, null);
        } else {
            navigateToStartScreen();
        }
    }
}
