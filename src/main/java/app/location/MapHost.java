/*
 * Declares what a map host provides: its Activity, two callback-driven display calls, and setting
 * and reading a coordinate pair.
 */
package app.location;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;

import callbacks.BooleanCallback;
import callbacks.LocationCallback;

public interface MapHost {
    Activity getActivity();

    void showSection(LocationCallback callback);

    void showItem(BooleanCallback callback);

    void setCoordinates(Double lat, Double lng);

    LatLng getLatLng();
}
