/*
 * Callback through which the sign-up view model asks its host screen to show a labeled location on
 * a map.
 */
package ui.signup;

public interface MapLocationView {
    void showMapLocation(String addressLabel, Double latitude, Double longitude);
}
