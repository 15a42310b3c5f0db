// Stand-in for play-services-location (locating needs Google Play services on a device): told of
// new places.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
