// Stand-in for the Maps SDK's GoogleMap under its R8 name yt3 (not served here): b is its delegate, K moves its camera; with no map service the move is only kept.
package com.zalranix.takewith;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;

public final class yt3 {
    public final z34 b;
    private io2 camera;

    public yt3(z34 b) {
        this.b = b;
    }

    public void K(io2 update) {
        this.camera = update;
    }

    /** Where the last kept camera move points (GoogleMap.getCameraPosition); null before any move. */
    public CameraPosition getCameraPosition() {
        if (this.camera == null) {
            return null;
        }
        CameraUpdate update = (CameraUpdate) this.camera.b.value;
        return CameraPosition.fromLatLngZoom(update.target, update.zoom);
    }
}
