// Stand-in for play-services-location (locating needs Google Play services on a device): answers
// with the place set by setLocation (none until then, like a device without a fix).
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FusedLocationProviderClient {
    private static Location location;
    private final Set<LocationCallback> callbacks = new HashSet<>();

    FusedLocationProviderClient() {
    }

    /** Where the device is from now on; null: no fix. */
    public static void setLocation(Location place) {
        location = place;
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(location);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Location place = location;
        callbacks.add(callback);
        if (place != null) {
            Looper target = looper != null ? looper : Looper.getMainLooper();
            new Handler(target).post(() -> {
                if (callbacks.contains(callback)) {
                    callback.onLocationResult(new LocationResult(Collections.singletonList(place)));
                }
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
        return Tasks.forResult(null);
    }
}
