// Stand-in for com.google.android.gms.maps.model.CameraPosition (Maps SDK, not served here): the
// point a map's camera looks at and its zoom level.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        // Accepts a null target; the real one throws.
        return new CameraPosition(target, zoom);
    }
}
