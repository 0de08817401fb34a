// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Maps SDK, not served here): makes
// camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        // Needs no MapsInitializer, unlike the real factory.
        return new CameraUpdate(latLng, zoom);
    }
}
