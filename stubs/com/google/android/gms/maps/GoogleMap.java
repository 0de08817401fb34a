// Stand-in for com.google.android.gms.maps.GoogleMap (Maps SDK, not served here): a map's markers
// and camera. With no map service here nothing is drawn; the state is only kept.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;

    /**
     * Works from any thread; the real map requires the main thread.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        this.camera = update;
    }
}
