/*
 * Lets the user pick a point on a map and exposes it through getLatLng. It serves as the MapHost
 * that AddressLocationViewModel drives: setCoordinates places a marker and moves the camera,
 * showSection fetches the device location, and showItem checks the location settings. showSection
 * asks the fused provider for the last known location and falls back to continuous updates when
 * that is null. Map taps move the marker and drag end updates the selection. Map setup waits for
 * onMapReady, which asks the view model for the initial position, and onDestroy unregisters any
 * location updates before tearing down the MapView.
 */
package com.valnelio.retailakbase.ui.view.address_details.address_location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import callbacks.BooleanCallback;
import app.databinding.AddressLocationBinding;
import app.location.MapHost;
import app.location2.LocationSettingsChecker;
import app.util.Logger;

public class AddressLocationActivity extends BaseBindingActivity<AddressLocationBinding, AddressLocationViewModel> implements MapHost, OnMapReadyCallback, OnMapsSdkInitializedCallback {

    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * Stays null until a marker is shown. It is updated by showMarker and by drag end, and the
     * view model reads it through getLatLng.
     */
    private LatLng selectedLatLng = null;
    /**
     * Created at the start of onCreate so that showSection, requestLocationUpdates and onDestroy
     * can rely on it.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Holds at most one registered update callback. It is replaced in requestLocationUpdates and
     * removed and nulled in onDestroy.
     */
    private LocationCallback locationCallback;

    /**
     * Does nothing while the map is not ready, and in that case selectedLatLng is not updated
     * either. annotate decides whether the camera animates to the point at zoom 15: setCoordinates
     * passes true, while map taps pass false so the camera stays put.
     */
    private void showMarker(LatLng position, boolean annotate) {
        if (googleMap != null) {
            selectedLatLng = position;
            int height = getBinding().map.getHeight();
            googleMap.clear();
            // Bottom padding keeps the marker in the upper half of the map
            googleMap.setPadding(0, 0, 0, height / 2);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(position);
            // The value is a hue on BitmapDescriptorFactory's 0–360 colour wheel.
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(300.0f));
            if (annotate) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));
            }
            // Draggable so that the drag listener set in onMapReady can update the selection.
            googleMap.addMarker(markerOptions).setDraggable(true);
        }
    }

    private void deliverLocation(callbacks.LocationCallback callback, Location location) {
        // The last known location can be null when the provider has no cached fix. In that case
        // the callback is served later by continuous updates.
        if (location != null) {
            callback.onLocation(location);
        } else {
            requestLocationUpdates(callback);
        }
    }

    private void showLocationError(Exception e){
        // Passes the exception's message, with 1, to navigateToTab.
        navigateToTab(e.getMessage(), 1);
    }

    private void onMapClicked(final LatLng latLng) {
        showMarker(latLng, false);
    }

    /**
     * Requests high-accuracy updates at 60000 ms (one minute) intervals, but accepts them as often
     * as every 5000 ms (five seconds). The previous registration is removed first, so only one is
     * ever active. Each location in each result reaches callback, so it can run repeatedly until
     * onDestroy removes the registration.
     */
    private void requestLocationUpdates(final callbacks.LocationCallback callback) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(60000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location != null && callback != null) {
                        callback.onLocation(location);
                    }
                }
            }
        };
        // Both permissions must be held. If either is missing, the new callback is stored but
        // never registered, and nothing is delivered. The null looper makes the provider call back
        // on the calling thread's looper.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void setCoordinates(Double lat, Double lng) {
        // A call with either coordinate null is ignored.
        if (lat != null && lng != null) {
            showMarker(new LatLng(lat, lng), true);
        }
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
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showSection(callbacks.LocationCallback callback) {
        // If either permission is missing, nothing is requested and callback is never invoked.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Listeners bound to this activity are removed automatically when it stops, so no
            // result arrives after onStop. A failure is passed to showLocationError.
            locationClient.getLastLocation()
                    .addOnSuccessListener(this, location -> deliverLocation(callback, location))
                    .addOnFailureListener(this, this::showLocationError);
        }
    }

    @Override
    public void showItem(BooleanCallback callback) {
        // A new checker is created on every call, and its result is passed straight to
        // callback.onChanged.
        LocationSettingsChecker locationSettingsChecker = new LocationSettingsChecker(getActivity());
        locationSettingsChecker.checkLocationEnabled(callback::onChanged);
    }

    @Override
    protected void onCreate(Bundle instance) {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        super.onCreate(instance);
        Bundle mapViewBundle = null;
        if (instance != null) {
            mapViewBundle = instance.getBundle("MapViewBundleKey");
        }
        // Unlike AddressDetailsActivity, the MapView here is looked up by id rather than taken
        // from the binding.
        mapView = findViewById(R.id.mapView);
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(this);
    }

    @Override
    protected void bindViewModel(AddressLocationViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public LatLng getLatLng() {
        return selectedLatLng;
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no further locations are delivered into a destroyed activity.
        // Nulling the field keeps the removal from repeating.
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Saves the map view's state in its own nested bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundle mapViewBundle = outState.getBundle("MapViewBundleKey");
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewBundle);
        }

        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_location_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.address_location);
    }

    @Override
    protected boolean usesPageViewModel() {
        return true;
    }

    @Override
    protected Class<AddressLocationViewModel> getViewModelClass() {
        return AddressLocationViewModel.class;
    }

    /**
     * Manipulates the map when it's available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        getViewModel().applyInitialAddress();
        // applyInitialAddress runs only here, because showMarker ignores calls while googleMap is
        // null.
        googleMap.setOnMapClickListener(this::onMapClicked);
        googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // The selection is updated without redrawing the marker. newLatLng recentres the
                // camera and keeps the current zoom.
                selectedLatLng = marker.getPosition();
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
            }
        });
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }
}
