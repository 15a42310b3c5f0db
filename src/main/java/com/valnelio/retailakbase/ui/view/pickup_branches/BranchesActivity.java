/*
 * Shows the pickup-branch list and supplies the branch list view model with device location and a
 * location-enabled check. The view model gets this activity as its host through the BranchActions
 * methods. A fused location client is created in onCreate, and requestLocation depends on it, so
 * it must not be called before onCreate. Only non-null last-known fixes are logged and passed on.
 * The location-enabled check goes through a new LocationSettingsChecker, and its result is
 * forwarded to the given callback.
 */
package com.valnelio.retailakbase.ui.view.pickup_branches;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.branches.BranchActions;
import app.branches.BranchListFragment;
import callbacks.BooleanCallback;
import callbacks.LocationCallback;
import app.databinding.RecyclerBinding;
import app.location2.LocationSettingsChecker;
import app.util.Logger;

public class BranchesActivity extends BaseBindingActivity<RecyclerBinding, BranchListFragment> implements BranchActions {

    /**
     * getLastLocation can succeed with a null result when no recent fix exists; in that case
     * nothing is logged and the callback is never called.
     */
    private static void dispatchLocation(LocationCallback locationCallback, Location location) {
        if (location != null) {
            Logger.getInstance().log("getLastLocation", "" + location.getLatitude());
            locationCallback.onLocation(location);
        }
    }

    /**
     * Set in onCreate and used only by requestLocation.
     */
    private FusedLocationProviderClient locationClient;

    @Override
    public int getLayoutId() {
        return R.layout.branches_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.find_store);
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected Class<BranchListFragment> getViewModelClass() {
        return BranchListFragment.class;
    }

    @Override
    protected int submitReview() {
        return R.layout.shimmer_product_layout;
    }

    @Override
    protected void bindViewModel(BranchListFragment viewModel) {
        // Passes this activity to the view model as its host, so the view model can reach
        // requestLocation, setPermissionCallback and getActivity2.
        viewModel.setHost(this);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void requestLocation(LocationCallback locationCallback) {
        // The success listener is registered against this activity, so the Play services task
        // detaches it when the activity stops.
        locationClient.getLastLocation().addOnSuccessListener(this, location -> dispatchLocation(locationCallback, location));
    }

    @Override
    public void setPermissionCallback(BooleanCallback callback) {
        // A new checker is built on each call; its boolean result goes straight to the caller's
        // onChanged.
        LocationSettingsChecker checker = new LocationSettingsChecker(getActivity2());
        checker.checkLocationEnabled(callback::onChanged);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
    }
}
