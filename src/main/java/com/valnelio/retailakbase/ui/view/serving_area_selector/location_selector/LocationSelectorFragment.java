/*
 * Shows districts on a Google map inside the location selector. onCreateView embeds a
 * SupportMapFragment in the mapView container and requests the map asynchronously, and onMapReady
 * stores it. The LocationListener callbacks then clear the map and pad its lower half. For a
 * district with coordinates, they also add a marker and animate the camera to it. Until the map
 * arrives, both callbacks do nothing.
 */
package com.valnelio.retailakbase.ui.view.serving_area_selector.location_selector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import location.LocationListener;
import location.LocationViewModel;

import app.databinding.MapFormBinding;

public class LocationSelectorFragment extends BaseFragment<MapFormBinding, LocationViewModel>
        implements LocationListener, OnMapReadyCallback {

    /**
     * Null until onMapReady runs; both listener callbacks check it before touching the map.
     */
    private GoogleMap map;

    @Override
    protected void onViewModelReady(LocationViewModel presenter) {
        presenter.setHost(this);
    }


    @Override
    public void onCurrentLocationSelected() {
        if (map != null) {
            int scrollY = getBinding().map.getHeight();
            map.clear();
            // Keep the lower half of the map free for the overlaying content
            map.setPadding(0, 0, 0, scrollY / 2);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.location_selector_layout;
    }

    @Override
    protected Class<LocationViewModel> getViewModelClass() {
        return LocationViewModel.class;
    }

    @Override
    public void onLocationSelected(District location) {
        if (map != null) {
            int scrollY = getBinding().map.getHeight();
            map.clear();
            // Uses the same padding as onCurrentLocationSelected. For example, a 1200 px tall map
            // view gets 600 px at the bottom, so camera moves centre the district in the upper
            // half.
            map.setPadding(0, 0, 0, scrollY / 2);
            // Both coordinates are boxed and may be null. If either is missing, the map stays
            // cleared with no marker and the camera does not move.
            if (location.getLatitude() != null && location.getLongitude() != null) {
                LatLng geo = new LatLng(location.getLatitude(), location.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(geo);
                markerOptions.title(location.getName());
                // The argument is a hue in degrees, within the 0 to 360 range the maps API
                // accepts.
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(300));

                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(geo, 12);

                map.animateCamera(update);
                map.addMarker(markerOptions);
            }
        }
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        SupportMapFragment mapFragment = new SupportMapFragment();
        // commit() only schedules the transaction, so the mapView container is resolved later,
        // after super.onCreateView has returned the inflated layout.
        transaction.replace(R.id.mapView, mapFragment).commit();
        // The request is made right away on the new fragment, and the map is delivered to
        // onMapReady once it is available.
        mapFragment.getMapAsync(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
    }
}
