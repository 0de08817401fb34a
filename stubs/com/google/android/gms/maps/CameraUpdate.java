// Stand-in for com.google.android.gms.maps.CameraUpdate (Maps SDK, not served here): a camera move
// to apply to a map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    /**
     * The real CameraUpdate exposes neither field.
     */
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
