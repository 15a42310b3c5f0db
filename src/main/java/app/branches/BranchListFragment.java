/*
 * Loads the store branches, shows them as selectable rows and reorders them by distance once a
 * location fix arrives. A successful fetch rebuilds the rows and, if any exist, asks the host for
 * location, requesting permissions first when they or the network are not ready; the permission
 * result or the host's callback retries that request. The fix sorts the shared branches list in
 * place and the rows are rebuilt from it. Tapping a row passes its store onward in a bundle.
 */
package app.branches;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import callbacks.BooleanCallback;
import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

import app.codec.StringDecoder;

import app.ui.selection.ItemAdapter;

import app.util.AppUtils;

import model.Store;
import model.StoreDetail;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BranchListFragment extends BaseViewModel<BranchActions> implements ViewIdListener, BooleanCallback {
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never replaced.
     */
    private ArrayList<BranchItem> items = new ArrayList<>();
    private List<StoreDetail> branches = new ArrayList<>();
    public ItemAdapter<BranchItem> adapter18 = new ItemAdapter<>(items, this);

    /**
     * Requests location only when the network is ready and both permissions are granted; otherwise
     * registers this as the host's permission callback and asks for both permissions under request
     * code 107, the code onRequestPermissionsResult2 checks.
     */
    private void requestLocation() {
        if (isNetworkReady(getHost().getActivity2()) && isPermissionGranted(StringDecoder.decode(23798413787136L)) && isPermissionGranted(StringDecoder.decode(23970212478976L)))
            getHost().requestLocation(this::onLocationReceived);
        else {
            getHost().setPermissionCallback(this);
            requestPermissions2(new String[]{StringDecoder.decode(23798413787136L), StringDecoder.decode(23970212478976L)}, 107);
        }
    }

    private void loadBranches() {
        showPageLoading();
        getRepository().fetchBranches(getLifecycleOwner(), new ResultCallback<List<StoreDetail>>() {
            @Override
            public void onSuccess(List<StoreDetail> result) {
                showBranches(result);
            }

            @Override
            public void onError(ApiError e) {
                // On failure the previous rows stay as they were.
                stopLoading();
                showToast(e.getMessage());
            }
        });
    }

    // Sets the distance text of both stores and compares them by distance from the given location
    private static int compareDistances(double locationLatitude,
                                        double locationLongitude, Store lhs, Store rhs) {
        float[] results = new float[3];
        // Empty coordinates skip the calculation, so results[0] stays 0 and the store counts as 0
        // km away; non-numeric text makes parseDouble throw.
        if (!TextUtils.isEmpty(lhs.getLongitude()) && !TextUtils.isEmpty(lhs.getLatitude()))
            Location.distanceBetween(locationLatitude, locationLongitude,
                    Double.parseDouble(lhs.getLatitude()), Double.parseDouble(lhs.getLongitude()), results);
        Float distanceLhs = results[0];
        // distanceBetween gives meters, so 2500 m becomes 2.5 km before it is formatted into the
        // store's distance text.
        Float distanceLhsKm = distanceLhs / 1000;
        lhs.setDistance(AppUtils.getFormattedString(R.string.distance, String.format(Locale.getDefault(), StringDecoder.decode(24704651886592L),
                distanceLhsKm)));
        float[] results2 = new float[3];
        if (!TextUtils.isEmpty(rhs.getLongitude()) && !TextUtils.isEmpty(rhs.getLatitude()))
            Location.distanceBetween(locationLatitude, locationLongitude,
                    Double.parseDouble(rhs.getLatitude()), Double.parseDouble(rhs.getLongitude()), results2);
        Float distanceRhs = results2[0];
        Float distanceRhsKm = distanceRhs / 1000;
        rhs.setDistance(AppUtils.getFormattedString(R.string.distance, String.format(Locale.getDefault(), StringDecoder.decode(24730421690368L),
                distanceRhsKm)));
        // Orders by raw meters; each comparison also rewrites both stores' distance text while the
        // sort runs.
        return distanceLhs.compareTo(distanceRhs);
    }

    private void showBranches(List<StoreDetail> result) {
        stopLoading();
        items.clear();
        branches.clear();
        if (!AppUtils.isListEmpty(result)) {
            branches.addAll(result);
            for (StoreDetail branch : result) {
                BranchItem item = new BranchItem(branch, themeManager);
                items.add(item);
            }
        }
        postMessage(items.size());
        // Location is only requested when at least one row exists, so an empty list is never
        // sorted.
        if (items.size() > 0) requestLocation();
        adapter18.notifyDataSetChanged();
    }

    private void refreshItems() {
        items.clear();
        for (StoreDetail branch : branches) {
            // New rows are built because each row copies the store's texts at bind time; they
            // follow the current order of branches.
            items.add(new BranchItem(branch, themeManager));
        }
        adapter18.notifyDataSetChanged();
    }

    private static void sortByDistance(List<? extends Store> followedStores,
                                       double locationLatitude, double locationLongitude) {
        // Sorting only happens when every store has coordinates
        for (Store item : followedStores) {
            // One store without coordinates leaves the whole list in its fetched order and no
            // distance text is set.
            if (TextUtils.isEmpty(item.getLongitude()) || TextUtils.isEmpty(item.getLatitude()))
                return;
        }
        Collections.sort(followedStores, (lhs, rhs) ->
                compareDistances(locationLatitude, locationLongitude, lhs, rhs));
    }

    private void onLocationReceived(Location location) {
        // Sorting reorders branches, the list the rows are rebuilt from, so refreshItems must run
        // after it.
        sortByDistance(branches, location.getLatitude(), location.getLongitude());
        refreshItems();
    }

    public BranchListFragment(Class repository) {
        super(repository);
    }

    @Override
    public void onRequestPermissionsResult2(int requestCode,
                                            String[] permissions, int[] grantResults) {
        // Only code 107 with a non-empty grant array is handled; the first entry must be granted,
        // the second permission and the network are checked directly.
        if (requestCode == 107 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && isPermissionGranted(StringDecoder.decode(23970212478976L))) {
                if (isNetworkReady(getHost().getActivity2()))
                    getHost().requestLocation(this::onLocationReceived);
            }
        }
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // Each call reloads the branches after the base behavior runs.
        loadBranches();
    }

    @Override
    public void onIdChanged(int id, int val) {
        Bundle b = new Bundle();
        // id is used as an index into items, so it must lie in 0..size-1.
        b.putSerializable(StringDecoder.decode(24322399797248L), items.get(id).getBranch());
        navigateAuto(-1, b);
    }

    @Override
    public void onChanged(boolean value) {
        // Receives the outcome registered in requestLocation; unlike that path, the network is not
        // checked here.
        if (value && isPermissionGranted(StringDecoder.decode(23798413787136L))
                && isPermissionGranted(StringDecoder.decode(23970212478976L)))
            getHost().requestLocation(this::onLocationReceived);
    }

    @Override
    public void onViewEvent(View view, int eventId) {
        ViewIdDispatcher.dispatchViewId(this, view, eventId);
    }
}
