/*
 * Checks whether location is on and, when it is not, asks the Play services settings client
 * whether a high-accuracy request can be met, letting the user turn location on through the system
 * dialog. The constructor builds the settings request once; checkLocationEnabled then either
 * answers at once or waits for the settings task, whose failure is routed to
 * handleResolutionError. The context must be an Activity, since it is cast for the task listeners
 * and the resolution dialog.
 */
package app.location2;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;

import app.util.Logger;

public class LocationSettingsChecker {
    private Context context;
    private LocationManager locationManager;
    private LocationSettingsRequest settingsRequest;
    private SettingsClient settingsClient;

    public LocationSettingsChecker(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        settingsClient = LocationServices.getSettingsClient(context);
        // High accuracy with a 10 s interval and a 2 s fastest interval is what the settings check
        // tests against.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(2000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        settingsRequest = builder.build();
        builder.setAlwaysShow(true);
    }

    private static void notifySatisfied(Callback callback, LocationSettingsResponse result) {
        // The response is not inspected; reaching the success listener means the settings already
        // satisfy the request.
        if (callback != null) callback.onResult(true);
    }

    private void handleResolutionError(Exception e) {
        // Expects an ApiException; status codes other than the two below are ignored.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Shows the system dialog; its outcome reaches the activity's onActivityResult
                // with request code 107, not this callback.
                try {
                    ((ResolvableApiException) e).startResolutionForResult((Activity) context, 107);
                } catch (IntentSender.SendIntentException sendEx) {
                    Logger.getInstance().log("Constraints", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Logger.getInstance().log("Constraints", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                Toast.makeText(context, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
        }
    }

    public void checkLocationEnabled(Callback callback) {
        // Check if location enabled in locationServiceEnabled
        boolean locationServiceEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // If location enabled call callback.onResult
        if (locationServiceEnabled) {
            if (callback != null) callback.onResult(true);
        } else {
            // On failure the callback is not invoked at all, so callers only ever receive true
            // from this class.
            settingsClient.checkLocationSettings(settingsRequest).addOnSuccessListener((Activity) context, locationSettingsResponse -> notifySatisfied(callback, locationSettingsResponse))
                    .addOnFailureListener((Activity) context, this::handleResolutionError);
        }
    }

    public interface Callback {
        void onResult(boolean isLocationEnabled);
    }
}
