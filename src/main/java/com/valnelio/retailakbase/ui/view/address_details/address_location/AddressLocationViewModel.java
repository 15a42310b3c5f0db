/*
 * Holds the picker's logic while every map and location action goes through the MapHost. Initial
 * coordinates are read from the arguments in getBackgroundRes. When the map is ready,
 * applyInitialAddress either shows those coordinates or starts a lookup. A lookup with network and
 * both permissions goes host.showSection, then onLocationReceived, then setCoordinates. Otherwise
 * it calls showItem and requests the permissions under code 107, and either result path can
 * restart the lookup. confirmSelection returns the chosen point through navigateDirect.
 */
package com.valnelio.retailakbase.ui.view.address_details.address_location;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.google.android.gms.maps.model.LatLng;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.codec.StringDecoder;
import app.location.MapHost;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

public class AddressLocationViewModel extends BaseViewModel<MapHost> {

    public ObservableInt buttonColor = new ObservableInt();
    /**
     * Set to true when a request starts and back to false when a location arrives, so
     * startLocationLookup ignores calls in between.
     */
    public ObservableBoolean isLocating = new ObservableBoolean(false);
    /**
     * Zero is the default when the argument is absent, and it means no initial position.
     */
    private double addressLat;
    private double addressLng;

    public AddressLocationViewModel(Class modelClass) {
        super(modelClass);
    }

    private void requestCurrentLocation() {
        isLocating.set(true);
        getHost().showSection(this::onLocationReceived);
    }

    private void onPermissionResult(boolean granted) {
        // The settings callback must report true and both permissions must actually be held.
        if (granted && isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) && isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestCurrentLocation();
        }
    }

    private void onLocationReceived(Location location) {
        isLocating.set(false);
        getHost().setCoordinates(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onRequestPermissionsResult2(int requestCode, String[] permissions, int[] grantResults) {
        // 107 is the request code used for the location permissions
        if (requestCode == 107 && grantResults.length > 0 && grantResults[0] == 0) {
            if (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) && isNetworkReady(getHost().getActivity())) {
                requestCurrentLocation();
            }
        }
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        addressLat = getArguments2().getDouble(StringDecoder.decode(1919850381312L), 0D);
        addressLng = getArguments2().getDouble(StringDecoder.decode(1971389988864L), 0D);

        if (AppSettings.isDynamicEnabled()) {
            // When dynamic settings are off, buttonColor keeps its default of 0.
            buttonColor.set(getThemeColor(AppSettingKey.BUTTON_ACTIVE_COLOR));
        }
    }

    void applyInitialAddress() {
        // Both coordinates must be non-zero. For example, (0.0, 31.2) starts a lookup instead of
        // showing that point.
        if (addressLat != 0D && addressLng != 0D) {
            getHost().setCoordinates(addressLat, addressLng);
        } else {
            startLocationLookup();
        }
    }

    public void confirmSelection() {
        final LatLng latLng = getHost().getLatLng();
        Bundle bundle = null;
        // With no selection the bundle stays null. Otherwise it uses the same keys that
        // getBackgroundRes reads.
        if (latLng != null) {
            bundle =  new Bundle();
            bundle.putDouble(StringDecoder.decode(1919850381312L), latLng.latitude);
            bundle.putDouble(StringDecoder.decode(1971389988864L), latLng.longitude);
        }
        navigateDirect(-1, bundle);
    }

    public void startLocationLookup() {
        if (isLocating.get()) {
            return;
        }
        if (isNetworkReady(getHost().getActivity()) && isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) && isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestCurrentLocation();
        } else {
            // Both steps run: the settings check through showItem and the permission request with
            // code 107.
            getHost().showItem(this::onPermissionResult);
            requestPermissions2(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 107);
        }
    }
}
