// Stand-in for com.google.android.gms.maps.model.LatLng (Maps SDK, not served here): a latitude
// and longitude in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0d, Math.min(90.0d, latitude));
        // The real LatLng wraps this into ±180.
        this.longitude = longitude;
    }
}
