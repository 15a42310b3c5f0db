/*
 * Hosts the sign-up form with an embedded Google MapView, forwards each lifecycle callback to that
 * MapView and passes location display requests from SignUpViewModel to the map. The map is created
 * in onViewCreated and fetched asynchronously. A location that arrives before onMapReady is kept
 * in the pending fields and drawn once the map is ready. Tapping the map asks the view model to
 * open the location picker, whose result comes back through showMapLocation. The MapView state is
 * saved in a nested bundle under a fixed key and read back on recreation.
 */
package ui.signup;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.databinding.MapListBinding2;
import app.util.AppUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

public class SignUpFragment extends BaseFragment<MapListBinding2, SignUpViewModel> implements MapLocationView, OnMapReadyCallback {
    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * Set when a location arrived before the map was ready; the next three fields hold that
     * location for onMapReady.
     */
    private boolean pendingMapUpdate = false;
    private String pendingAddress;
    private double latitude, longitude;

    @Override
    protected void onViewModelReady(SignUpViewModel viewModel) {
        // Registers this fragment as the MapLocationView the view model calls back.
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sign_up_fragment_layout;
    }

    @Override
    public String getScreenName() {
        return AppUtils.getFormattedString(R.string.sign_up);
    }

    @Override
    public void showMapLocation(String addressLabel, Double latitude, Double longitude) {
        if (googleMap != null) {
            int mapHeight = getBinding().mapView.getHeight();
            // Clearing first leaves at most one marker on the map.
            googleMap.clear();
            // Bottom padding of half the map height moves the camera center into the upper half of
            // the view; for an 800-pixel-high map the target sits 200 pixels from the top.
            googleMap.setPadding(0, 0, 0, mapHeight / 2);
            // With a null coordinate the map is only cleared and padded, and no marker is added.
            if (latitude != null && longitude != null) {
                LatLng latLng = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title(AppUtils.isNullOrEmptyText(addressLabel) ? AppUtils.getFormattedString(R.string.address_location) : addressLabel);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                googleMap.addMarker(markerOptions);
            }
        } else if (latitude != null && longitude != null) {
            // Map not ready yet: keep the location until onMapReady
            pendingMapUpdate = true;
            pendingAddress = addressLabel;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    @Override
    protected Class<SignUpViewModel> getViewModelClass() {
        return SignUpViewModel.class;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // googleMap is nulled with the view, so later showMapLocation calls are buffered instead
        // of drawn; nulling mapView also makes onDestroy skip a second destroy.
        mapView.onDestroy();
        mapView = null;
        googleMap = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        // onPause, onResume, onStart and onStop use mapView without a null check, so they rely on
        // onViewCreated having set it.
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
        if (mapView == null) {
            return;
        }
        // Reuses a bundle already stored under the key, or adds a new one, and lets the MapView
        // write its state into it; onViewCreated reads that bundle back.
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
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle mapViewBundle = savedInstanceState != null ? savedInstanceState.getBundle("MapViewBundleKey") : null;
        mapView = getBinding().mapView;
        // onCreate receives the saved bundle before getMapAsync is called, so the map restores its
        // saved state first.
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The flag is cleared before replaying, and because googleMap is now set, the replay takes
        // the drawing branch of showMapLocation.
        if (pendingMapUpdate) {
            pendingMapUpdate = false;
            showMapLocation(pendingAddress, latitude, longitude);
        }
        googleMap.setOnMapClickListener(this::onLocationPicked);
    }

    /**
     * The tapped point is ignored: any tap opens the picker, which starts from the view model's
     * current selection.
     */
    private void onLocationPicked(LatLng clickedLocation) {
        getViewModel().openLocationPicker();
    }
}
