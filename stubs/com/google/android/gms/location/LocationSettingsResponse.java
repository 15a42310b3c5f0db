// Stand-in for play-services-location (locating needs Google Play services on a device): a
// successful settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
