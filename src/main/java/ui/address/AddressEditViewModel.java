/*
 * Drives the address add/edit form. It builds a list of input field view models either from server
 * configuration or from a fixed local set, fills them from an address passed in the arguments,
 * lets the user pick a map location, then validates the fields and submits them as an attribute
 * map. The constructor builds the fields first. getBackgroundRes then reads the edit flag and the
 * selected district and calls initAddressState, either directly or after loadDistricts has filled
 * the area options. fieldListener inserts or removes dependent fields as options change.
 * saveAddress either updates or creates the address, then finishWithResult returns to the caller.
 */
package ui.address;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.gms.maps.model.LatLng;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.ui.selection.ItemAdapter;

import attribute.AttributeChangeListener;
import attribute.AttributeInputViewModel;

import app.callbacks.ActionCallback;
import app.callbacks.ResultCallback;

import app.codec.StringDecoder;

import app.cart.CartItem;
import app.fields.FieldSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.network.ApiError;

import app.util.AppUtils;
import app.util.ScreenEvent;

public class AddressEditViewModel extends BaseViewModel<LocationCallback>
        implements ActionCallback {

    /**
     * Stays true unless the arguments carry an address. It decides whether saveAddress updates or
     * creates, and whether dependent fields take the existing address's district.
     */
    protected boolean isNewAddress = true;
    /**
     * Only read from the arguments when the key is present. Together with district, it enables
     * canSelectDistrict.
     */
    protected boolean isEditMode = false;

    public ObservableField<Address> address = new ObservableField<>(new Address());

    /**
     * Read from the repository in getBackgroundRes, before initAddressState uses it.
     */
    protected District district = null;

    /**
     * Shared with adapter, so every insert or remove here is followed by the matching adapter
     * notification.
     */
    private final ArrayList<AttributeInputViewModel> fieldItems = new ArrayList<>();

    public ItemAdapter<AttributeInputViewModel> adapter
            = new ItemAdapter<>(fieldItems, null);

    /**
     * Set only when a config field of the location type is found. It gates writing coordinates in
     * saveAddress.
     */
    public ObservableBoolean hasDistrictField = new ObservableBoolean(false);
    /**
     * Key of that location field. When it is non-empty, coordinates are nested under it instead of
     * being put at the top level.
     */
    private String districtKey = null;
    /**
     * Null means no point chosen. It is set by the picker result or from an existing address's
     * coordinates.
     */
    protected LatLng selectedLocation = null;
    /**
     * Copied from the location field's required flag, so it stays false on the local-spec path.
     */
    private boolean requiresLocation;
    /**
     * Position of the area spec in the local list. loadDistricts reuses it as an index into
     * fieldItems.
     */
    private int areaIndex;

    public AddressEditViewModel(Class callback) {
        super(callback);

        List<FieldSpec> fields = null;

        // The server-driven path parses the field list out of the stored server config under a
        // decoded key. Otherwise the fixed local specs are used.
        if (isFeatureEnabled(R.bool.is_revamp_server)) {
            CartItem configAttributes = CartItem.parseFields(getRepository().getServerConfig(),
                    StringDecoder.decode(717259538432L));

            fields = configAttributes.getFields();
        } else {
            fields = createFieldSpecs();
        }

        fieldItems.clear();
        if (!AppUtils.isListEmpty(fields)) {
            for (FieldSpec item : fields) {
                // This field is not shown as an input; it only configures the location data
                if (Objects.equals(item.getType(), StringDecoder.decode(751619276800L))) {
                    districtKey = item.getKey();
                    hasDistrictField.set(true);
                    requiresLocation = item.isRequired();
                    continue;
                }

                // fieldItems.size() before the add is the new model's position, and each model
                // shares fieldListener so that option changes insert dependents.
                fieldItems.add(new AttributeInputViewModel(
                        item, fieldItems.size(), fieldListener
                ));
            }
        }

        // One bulk refresh after the whole list is built.
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts the district tree into option specs. Each district keeps its id and name, gets the
     * district label, and carries its sub-districts converted the same way. The recursion ends at
     * districts with no sub-districts, and an empty list yields an empty result.
     */
    private List<FieldSpec> buildDistrictSpecs(List<District> districts) {
        List<FieldSpec> attributes = new ArrayList<>();

        if (!AppUtils.isListEmpty(districts)) {
            for (District item : districts) {
                attributes.add(new FieldSpec(item.getDistrictId(),
                        item.getName(), getString2(R.string.district),
                        StringDecoder.decode(1636382539776L), StringDecoder.decode(1687922147328L), buildDistrictSpecs(item.getSubDistricts()))
                );
            }
        }

        return attributes;
    }

    /**
     * Fixed field order. The title, phone and landmark fields are added only when their feature
     * flags are on and get false as the last argument, while the area, street, building, floor and
     * flat fields get true.
     */
    private List<FieldSpec> createFieldSpecs() {
        List<FieldSpec> list = new ArrayList<>();

        if (isFeatureEnabled(R.bool.enable_address_title)) {
            list.add(new FieldSpec(getString2(R.string.address_title),
                    StringDecoder.decode(768799145984L), StringDecoder.decode(828928688128L), false)
            );
        }

        list.add(new FieldSpec(getString2(R.string.area),
                StringDecoder.decode(850403524608L), StringDecoder.decode(884763262976L), true)
        );

        // With the title flag on, the area is the second spec, so areaIndex is 1. Otherwise it is
        // 0.
        areaIndex = list.size() - 1;

        list.add(new FieldSpec(getString2(R.string.street_name),
                StringDecoder.decode(923417968640L), StringDecoder.decode(953482739712L), true)
        );

        list.add(new FieldSpec(getString2(R.string.building_number),
                StringDecoder.decode(974957576192L), StringDecoder.decode(1026497183744L), true)
        );

        list.add(new FieldSpec(getString2(R.string.floor_number),
                StringDecoder.decode(1047972020224L), StringDecoder.decode(1086626725888L), true)
        );

        list.add(new FieldSpec(getString2(R.string.flat_number),
                StringDecoder.decode(1108101562368L), StringDecoder.decode(1163936137216L), true)
        );

        if (isFeatureEnabled(R.bool.enable_address_phone)) {
            list.add(new FieldSpec(getString2(R.string.mobile_number),
                    StringDecoder.decode(1185410973696L), StringDecoder.decode(1245540515840L), false)
            );
        }

        if (isFeatureEnabled(R.bool.enable_address_landmark)) {
            list.add(new FieldSpec(getString2(R.string.nearest_landmark),
                    StringDecoder.decode(1271310319616L), StringDecoder.decode(1344324763648L), false)
            );
        }

        return list;
    }

    // Inserts the dependent field for a selected option, or removes it when the option is cleared
    private final AttributeChangeListener fieldListener = new AttributeChangeListener() {
        @Override
        public void onOptionChanged(int index, FieldSpec field) {
            // A null spec means the option was cleared, so the field at index and its dependents
            // are dropped.
            if (field == null) {
                removeField(index);
            } else {
                AttributeInputViewModel model = new AttributeInputViewModel(field, index, fieldListener);

                // Starts from a decoded default, which is replaced when a district applies.
                String districtId = StringDecoder.decode(2383706849280L);
                // When editing from a selected district, a sub-district (non-zero parent) fills in
                // its own id and a top-level district fills in a decoded value. Either way the
                // field is locked.
                if (canSelectDistrict()) {
                    if (district.getParentId() != 0) {
                        districtId = String.valueOf(district.getDistrictId());
                    } else {
                        districtId = StringDecoder.decode(2388001816576L);
                    }
                    model.editable.set(false);
                } else if (!isNewAddress
                        && address.get().getDistrict() != null
                        && address.get().getDistrict().getParentId() != 0) {
                    districtId = String.valueOf(address.get().getDistrictId());
                }

                // An empty id leaves the new field without a preset value.
                if (!TextUtils.isEmpty(districtId)) {
                    model.getAttribute().setValue(districtId);
                    model.setValue(districtId);
                }

                // Inserting at index shifts later items down, and the adapter is told about that
                // single insert.
                fieldItems.add(index, model);
                adapter.notifyItemInserted(index);
            }
        }
    };

    /**
     * Prefills the top-level district field for a new address. Example: district id 12 with parent
     * 3 puts "3" here, and fieldListener later fills the dependent field with "12". District id 7
     * with parent 0 puts "7". The field is then made read-only.
     */
    private void updateDistrictValues() {
        if (canSelectDistrict()) {
            for (AttributeInputViewModel item : fieldItems) {
                if (Objects.equals(item.getAttributeName(),
                        StringDecoder.decode(1602022801408L))) {

                    String pk = district.getParentId() == 0
                            ? String.valueOf(district.getDistrictId())
                            : String.valueOf(district.getParentId());

                    item.getAttribute().setValue(pk);
                    item.setValue(pk);
                    item.editable.set(false);
                }
            }
        }
    }

    // Removes the field and, recursively, the fields that depend on its selection
    private void removeField(int index) {
        // -1 means no dependent field. A dependent is removed before this field, and the recursion
        // follows the whole chain of selections.
        if (fieldItems.get(index).selectedOptionIndex != -1) {
            removeField(fieldItems.get(index).selectedOptionIndex);
        }
        fieldItems.remove(index);
        adapter.notifyItemRemoved(index);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();

        if (getArguments2().containsKey(StringDecoder.decode(15650860826624L))) {
            isEditMode = getArguments2().getBoolean(StringDecoder.decode(15650860826624L));
        }

        district = getRepository().getSelectedDistrict();

        if (isFeatureEnabled(R.bool.is_revamp_server)) {
            initAddressState();
        } else {
            loadDistricts();
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // 104 is the request code openLocationPicker uses for the map screen.
        if (requestCode == 104) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            double lat = data.getDouble(StringDecoder.decode(1919850381312L), 0);
            double lng = data.getDouble(StringDecoder.decode(1971389988864L), 0);
            // A zero latitude or longitude is treated as no location, so the result is ignored and
            // selectedLocation keeps its previous value.
            if (lat == 0 || lng == 0) {
                return;
            }

            selectedLocation = new LatLng(lat, lng);

            // The host is told about the new point with a decoded type label.
            getHost().onLocationPicked(StringDecoder.decode(2126008811520L), lat, lng);

        } else {
            super.onResult(requestCode, resultCode, data);
        }
    }

    /**
     * On success, the area field's options are replaced with the district tree before
     * initAddressState runs, so prefilled values can match options. On error, only the message is
     * shown and initAddressState is not called.
     */
    protected void loadDistricts() {
        getRepository().fetchDistricts(getLifecycleOwner(),
                new ResultCallback<List<District>>() {
                    @Override
                    public void onSuccess(List<District> response) {
                        fieldItems.get(areaIndex).getAttribute().setValues(buildDistrictSpecs(response));
                        fieldItems.get(areaIndex)
                                .populateOptions(fieldItems.get(areaIndex).getAttribute());

                        initAddressState();
                    }

                    @Override
                    public void onError(ApiError error) {
                        showError(error.getMessage());
                    }
                }
        );
    }

    /**
     * An address in the arguments means edit mode. Its values fill the fields, its coordinates
     * become selectedLocation, and a delete action routed to onAction is added. Without an
     * address, only the district prefill runs before the page opens with the add title.
     */
    protected void initAddressState() {
        if (getArguments2().containsKey(StringDecoder.decode(1494648619008L))) {
            isNewAddress = false;

            Address customerAddress = (Address) getArguments2().getSerializable(StringDecoder.decode(1494648619008L));

            if (customerAddress != null) {
                address.set(customerAddress);
                fillFieldValues(customerAddress);

                if (customerAddress.getLat() != null && customerAddress.getLng() != null) {
                    // The coordinates are stored as strings. Double.parseDouble throws
                    // NumberFormatException if either string is not a number.
                    selectedLocation = new LatLng(
                            Double.parseDouble(customerAddress.getLat()),
                            Double.parseDouble(customerAddress.getLng())
                    );
                    getHost().onLocationPicked(StringDecoder.decode(1563368095744L), selectedLocation.latitude, selectedLocation.longitude);
                }
            }

            setAction(getString2(R.string.delete), this);

            openPageWithOptions(getString2(R.string.edit_address), false, false, true);
        } else {
            isNewAddress = true;
            updateDistrictValues();

            openPageWithOptions(getString2(R.string.add_new_address_title), false, false, true);
        }
    }

    protected void fillFieldValues(Address customerAddress) {
        // Values are looked up by attribute name in the address's map, except for the district
        // field.
        Map<String, String> fetchedValues = customerAddress.toMap();

        for (AttributeInputViewModel item : fieldItems) {

            String lookupValue = null;

            // The district field prefers the nested district's id and falls back to a non-zero
            // districtId.
            if (Objects.equals(item.getAttributeName(), StringDecoder.decode(1602022801408L))) {
                if (customerAddress.getDistrict() != null) {
                    lookupValue = String.valueOf(customerAddress.getDistrict().getDistrictId());
                } else if (customerAddress.getDistrictId() != 0) {
                    lookupValue = String.valueOf(customerAddress.getDistrictId());
                }
            } else {
                lookupValue = fetchedValues.get(item.getAttributeName());
            }

            // Missing or empty values leave the field's current value untouched.
            if (!TextUtils.isEmpty(lookupValue)) {
                item.getAttribute().setValue(lookupValue);
                item.setValue(lookupValue);
            }
        }
    }

    /**
     * True only while editing with a district selected in the repository.
     */
    protected boolean canSelectDistrict() {
        return isEditMode && district != null;
    }

    /**
     * Passes the current point under the same keys onResult reads, so the picker can start from
     * it. The bundle is null when nothing has been picked.
     */
    public void openLocationPicker() {
        Bundle b = null;

        if (selectedLocation != null) {
            b = new Bundle();

            b.putDouble(StringDecoder.decode(1919850381312L), selectedLocation.latitude);
            b.putDouble(StringDecoder.decode(1971389988864L), selectedLocation.longitude);
        }

        navigateToScreenForResult(ScreenEvent.ADDRESS_LOCATION, 104, b);
    }

    public void saveAddress() {
        // Nothing is sent unless every field and the location check pass.
        if (!validateFields()) {
            return;
        }

        // Cleared in both the success and error callbacks of either request.
        loading.set(true);

        Map<String, Object> attributes = new HashMap<>();

        // Values of fields with a parent attribute are grouped into a nested map under that parent
        for (AttributeInputViewModel item : fieldItems) {

            // Example: a field with attribute id "p", name "a" and value "x" ends up as attributes
            // {"p": {"a": "x"}}, merged with any other fields already under "p".
            String parentAttribute = item.getAttributeId();
            if (TextUtils.isEmpty(parentAttribute)) {
                attributes.put(item.getAttributeName(), item.getValue());
            } else {
                Map<String, Object> nestedMap = null;
                if (attributes.containsKey(parentAttribute)) {
                    nestedMap = (Map<String, Object>) attributes.get(parentAttribute);
                }
                if (nestedMap == null) {
                    nestedMap = new HashMap<>();
                }

                nestedMap.put(item.getAttributeName(), item.getValue());
                attributes.put(parentAttribute, nestedMap);
            }
        }

        // Coordinates go in only when a location field exists and a point was picked. They are
        // top-level keys when the field has no key, otherwise they are merged into the map under
        // districtKey.
        if (hasDistrictField.get() && selectedLocation != null) {
            if (TextUtils.isEmpty(districtKey)) {
                attributes.put(StringDecoder.decode(1791001362432L), selectedLocation.latitude);
                attributes.put(StringDecoder.decode(1808181231616L), selectedLocation.longitude);
            } else {
                Map<String, Object> nestedMap = null;
                if (attributes.containsKey(districtKey)) {
                    nestedMap = (Map<String, Object>) attributes.get(districtKey);
                }
                if (nestedMap == null) {
                    nestedMap = new HashMap<>();
                }

                nestedMap.put(StringDecoder.decode(1825361100800L), selectedLocation.latitude);
                nestedMap.put(StringDecoder.decode(1842540969984L), selectedLocation.longitude);
                attributes.put(districtKey, nestedMap);
            }
        }

        // An existing address adds its id under a key that depends on the server flag and is sent
        // with that id. A new address goes through the other repository call.
        if (!isNewAddress) {
            attributes.put(isFeatureEnabled(R.bool.is_revamp_server) ?
                            StringDecoder.decode(1859720839168L) : StringDecoder.decode(1872605741056L),
                    address.get().getId());

            getRepository().fetchShippingRates(address.get().getId(),
                    attributes, getLifecycleOwner(), new ResultCallback<List<Address>>() {
                        @Override
                        public void onSuccess(List<Address> response) {
                            loading.set(false);
                            finishWithResult();
                        }

                        @Override
                        public void onError(ApiError error) {
                            loading.set(false);
                            showToast(error.getMessage());
                        }
                    }
            );
        } else {
            getRepository().observeSearchResults(attributes, getLifecycleOwner(),
                    new ResultCallback<List<Address>>() {
                        @Override
                        public void onSuccess(List<Address> response) {
                            loading.set(false);
                            finishWithResult();
                        }

                        @Override
                        public void onError(ApiError error) {
                            loading.set(false);
                            showToast(error.getMessage());
                        }
                    }
            );
        }
    }

    protected void finishWithResult() {
        // The result always carries one decoded flag, plus a second flag whose key depends on
        // whether the arguments contain a decoded key.
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(15522011807744L), true);

        if (getArguments2().containsKey(StringDecoder.decode(2194728288256L))) {
            bundle.putBoolean(StringDecoder.decode(2254857830400L), true);
        } else {
            bundle.putBoolean(StringDecoder.decode(2319282339840L), true);
        }

        navigateAuto(Activity.RESULT_OK, bundle);
    }

    public boolean validateFields() {
        boolean flag = true;
        // Every field is validated without stopping early, so each invalid field can show its own
        // error.
        for (AttributeInputViewModel item : fieldItems) {
            if (!item.validate()) {
                flag = false;
            }
        }
        // A missing point fails validation only when the location field was marked required.
        if (requiresLocation && selectedLocation == null) {
            showToast(getString2(R.string.please_select_location_map));
            flag = false;
        }
        return flag;
    }

    @Override
    public void onAction() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(1726576852992L), true);

        navigateDirect(Activity.RESULT_OK, bundle);
    }
}
