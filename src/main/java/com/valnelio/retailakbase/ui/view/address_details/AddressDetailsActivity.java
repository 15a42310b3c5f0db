/*
 * Shows one map marker for a location that arrives through onLocationPicked, and hands map taps to
 * the view model's openLocationPicker. The map is loaded asynchronously, so a location that
 * arrives before onMapReady is kept in the pending fields and replayed once the map exists. Every
 * activity lifecycle event is forwarded to the MapView, and the map's saved state lives in its own
 * bundle under "MapViewBundleKey". The Maps SDK is initialised with the latest renderer before
 * super.onCreate, and onMapsSdkInitialized logs which renderer was granted.
 */
package com.valnelio.retailakbase.ui.view.address_details;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import ui.address.LocationCallback;
import ui.address.AddressEditViewModel;
import app.databinding.MapListBinding;
import app.util.AppUtils;
import app.util.Logger;

public class AddressDetailsActivity extends BaseBindingActivity<MapListBinding, AddressEditViewModel> implements LocationCallback, OnMapReadyCallback, OnMapsSdkInitializedCallback {

    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * Together with the three pending fields, this holds a location delivered while googleMap is
     * still null. It is set only when both coordinates are non-null, and it is cleared in
     * onMapReady just before the replay.
     */
    private boolean hasPendingAddress = false;
    private String pendingAddress;
    private double pendingLat;
    private double pendingLng;

    /**
     * The tapped position is ignored, so any tap on the map only asks the view model to open the
     * picker.
     */
    private void onMapClick(final LatLng latLng) {
        getViewModel().openLocationPicker();
    }

    @Override
    public boolean showsToolbar() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle, @Nullable PersistableBundle persistentState) {
        super.onCreate(bundle, persistentState);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // The renderer is requested before anything touches the map. The callback reports the
        // renderer that was actually used, which may be LEGACY.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        super.onCreate(bundle);
        Bundle mapViewBundle = null;
        if (bundle != null) {
            // This reads the state written in onSaveInstanceState. On a first launch it stays
            // null, and MapView.onCreate accepts null.
            mapViewBundle = bundle.getBundle("MapViewBundleKey");
        }

        mapView = getBinding().map;
        // MapView needs onCreate before getMapAsync, and the map itself only arrives later in
        // onMapReady.
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(this);
    }

    @Override
    public void onLocationPicked(String result, Double lat, Double lng) {
        if (googleMap != null) {
            int height = getBinding().map.getHeight();
            // Clearing first keeps at most one marker on the map. If either coordinate is null,
            // the map is still cleared and padded but no marker is added.
            googleMap.clear();
            // Bottom padding keeps the marker in the upper half of the map
            googleMap.setPadding(0, 0, 0, height / 2);
            if (lat != null && lng != null) {
                LatLng latLng = new LatLng(lat, lng);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                // The title falls back to the address_location string when result is null or
                // empty.
                markerOptions.title(AppUtils.isNullOrEmptyText(result) ? AppUtils.getFormattedString(R.string.address_location) : result);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                googleMap.addMarker(markerOptions);
                return;
            }
            return;
        }
        // Before the map is ready, a call with a null coordinate is dropped. A later call
        // overwrites earlier pending values, so only the last location is replayed.
        if (lat != null && lng != null) {
            hasPendingAddress = true;
            pendingAddress = result;
            pendingLat = lat;
            pendingLng = lng;
        }
    }

    @Override
    protected void bindViewModel(AddressEditViewModel viewModel) {
        // Registers this activity, which implements LocationCallback, as the view model's host.
        viewModel.setHost(this);
    }

    @Override
    public void onMapsSdkInitialized(@NonNull MapsInitializer.Renderer renderer) {
        Logger logger = Logger.getInstance();
        String message = "MapsDemo";
        switch (renderer) {
            case LEGACY:
                logger.log(message, "The legacy version of the renderer is used.");
                break;
            case LATEST:
                logger.log(message, "The latest version of the renderer is used.");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // MapView is torn down before the activity's own onDestroy. The other lifecycle overrides
        // forward in the same way.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Saves the map view's state in its own nested bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // An existing nested bundle is reused, otherwise a new one is attached. This keeps
        // MapView's keys apart from the activity's own saved state.
        Bundle mapViewBundle = outState.getBundle("MapViewBundleKey");
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewBundle);
        }

        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_details_layout;
    }

    @Override
    protected Class<AddressEditViewModel> getViewModelClass() {
        return AddressEditViewModel.class;
    }

    /**
     * Manipulates the map when it's available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (hasPendingAddress) {
            // The flag is cleared before the replay. Because googleMap is now set,
            // onLocationPicked takes the drawing branch and does not buffer the location again.
            hasPendingAddress = false;
            onLocationPicked(pendingAddress, pendingLat, pendingLng);
        }
        // The click listener can only be attached once a GoogleMap instance exists.
        googleMap.setOnMapClickListener(this::onMapClick);
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }
}
