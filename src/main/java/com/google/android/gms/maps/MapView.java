// Stand-in for com.google.android.gms.maps.MapView (Maps SDK, not served here): a view that would
// show a map. With no map service here it stays empty and never hands out a map. It stands in
// src/pending because its lifecycle delegate is the app's own MapController.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import com.zalranix.takewith.MapViewWrapper;

public class MapView extends MapViewWrapper {
    public final GoogleMapOptions options;

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        this.options = options;
    }

    public void onCreate(Bundle savedInstanceState) {
        mapController.setLifecycleState(1);
    }

    /** There is no map service, so the callback is never called. */
    public void getMapAsync(Object callback) {
    }
}
