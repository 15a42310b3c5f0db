/*
 * Host callback that receives a type label and coordinates whenever the address screen sets a
 * location.
 */
package ui.address;

public interface LocationCallback {
  void onLocationPicked(String type, Double lat, Double lng);
}
