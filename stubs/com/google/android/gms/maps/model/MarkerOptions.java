// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Maps SDK, not served here): how a
// marker is to be placed.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng latLng) {
        // Takes null; the real one throws.
        this.position = latLng;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
