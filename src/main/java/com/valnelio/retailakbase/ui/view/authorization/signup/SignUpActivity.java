/*
 * Shows a sign-up location on an embedded Google map and hands map taps to SignUpViewModel, which
 * gets this activity as its MapLocationView host. The MapView is created in onCreate and then
 * receives each lifecycle call of the activity, with its saved state kept in a nested bundle. The
 * map arrives later in onMapReady, so showMapLocation may run first; the location is then parked
 * in the pending fields and shown once the map exists.
 */
package com.valnelio.retailakbase.ui.view.authorization.signup;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.MapDetailBinding;

import ui.signup.MapLocationView;
import ui.signup.SignUpViewModel;

import app.util.AppUtils;

public class SignUpActivity extends BaseBindingActivity<MapDetailBinding, SignUpViewModel> implements MapLocationView, OnMapReadyCallback {

    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * Location parked by showMapLocation while googleMap is still null; read only when
     * hasPendingLocation is true.
     */
    private String address;
    private double latitude, longitude;
    /**
     * Set when a location arrives before the map, and cleared in onMapReady before that location
     * is shown.
     */
    private boolean hasPendingLocation = false;

    @Override
    protected void bindViewModel(SignUpViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle mapViewBundle = null;
        if (bundle != null) {
            // The MapView's own state lives in a nested bundle under this key, written by
            // onSaveInstanceState; on a first launch it stays null.
            mapViewBundle = bundle.getBundle("MapViewBundleKey");
        }

        mapView = getBinding().mapView;
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(this);
    }


    @Override
    public void onDestroy() {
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses the nested bundle if one is already there, otherwise creates it under the same
        // key onCreate reads.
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
        return R.layout.sign_up_activity_layout;
    }

    @Override
    public String getToken() {
        return AppUtils.getFormattedString(R.string.sign_up);
    }

    @Override
    protected Class<SignUpViewModel> getViewModelClass() {
        return SignUpViewModel.class;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // A location requested before the map existed is drawn now; the flag is cleared first so
        // it is shown once.
        if (hasPendingLocation) {
            hasPendingLocation = false;
            showMapLocation(address, latitude, longitude);
        }
        this.googleMap.setOnMapClickListener(latLng -> SignUpActivity.this.onMapClick(latLng));
    }

    private void onMapClick(LatLng latLng) {
        // The tapped position is ignored; any tap opens the location picker through the view
        // model.
        getViewModel().openLocationPicker();
    }

    @Override
    public void showMapLocation(String addressName, Double latitude, Double longitude) {
       if(googleMap != null){
           // Bottom padding of half the map height moves the camera's centre up, e.g. an 800 px
           // map gets 400 px of padding, so the marker sits centred in the top 400 px. The map is
           // cleared first, so a null latitude or longitude leaves an empty map.
           int mapHeight = getBinding().mapView.getHeight();
           googleMap.clear();
           googleMap.setPadding(0, 0, 0, mapHeight / 2);
           if (latitude != null && longitude != null) {
               LatLng latLng = new LatLng(latitude, longitude);
               MarkerOptions markerOptions = new MarkerOptions();
               markerOptions.position(latLng);
               // Falls back to the address_location string when the name is null or empty.
               markerOptions.title(AppUtils.isNullOrEmptyText(addressName) ? AppUtils.getFormattedString(R.string.address_location) : addressName);

               googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
               googleMap.addMarker(markerOptions);
           }
       }else {
           // the map is not ready yet; show the location once it is
           if (latitude != null && longitude != null) {
               // With either coordinate null nothing is stored, so an earlier pending location is
               // kept.
               hasPendingLocation = true;
               address = addressName;
               this.latitude = latitude;
               this.longitude = longitude;
           }
       }
    }

    @Override
    protected boolean usesPageViewModel() {
        return false;
    }


}
