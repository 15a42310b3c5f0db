// Stand-in for play-services-maps (a map needs Google Play services on a device): a marker on
// the map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private boolean draggable;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
