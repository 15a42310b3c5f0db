package callbacks;

import android.location.Location;

/**
 * This callback is meant to notify the implementing class whenever a location
 * is available.
 */
public interface LocationCallback {

    /**
     * Notifies with the new location.
     *
     * @param location the location
     */
    void onLocation(Location location);
}
