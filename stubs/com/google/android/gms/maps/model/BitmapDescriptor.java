// Stand-in for play-services-maps (a map needs Google Play services on a device): a marker image.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
