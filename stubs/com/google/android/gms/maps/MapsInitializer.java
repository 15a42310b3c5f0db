// Stand-in for play-services-maps (a map needs Google Play services on a device): reports the
// renderer at once.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public enum Renderer { LEGACY, LATEST }

    private MapsInitializer() {
    }

    public static int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        Renderer renderer = preferredRenderer == null ? Renderer.LATEST : preferredRenderer;
        if (callback != null) {
            callback.onMapsSdkInitialized(renderer);
        }
        return 0;
    }
}
