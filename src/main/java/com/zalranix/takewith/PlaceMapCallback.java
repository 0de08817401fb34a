/*
 * Map-ready callback that places a marker at the stored place's coordinates and moves the camera
 * there.
 */
package com.zalranix.takewith;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalranix.takewith.datasource.db.table.Place;

/** Shows the place on the map once it is ready (kind 0): a marker, centred and zoomed in. */
public final class PlaceMapCallback implements OnMapReadyCallback {
    public final Place place;
    public final int kind;

    public PlaceMapCallback(Place place, int kind) {
        this.place = place;
        this.kind = kind;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        // Built from the place's latitude and longitude as they are when the map becomes ready.
        LatLng position = new LatLng(this.place.getLocationLatitude(), this.place.getLocationLongitude());
        map.addMarker(new MarkerOptions().position(position));
        // Jumps without animation to zoom level 15, centred on the marker.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15.0f));
    }
}
