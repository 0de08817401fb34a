// Stand-in for com.google.android.gms.maps.MapView (Maps SDK, not served here): a view that would
// show a map. With no map service here it draws nothing; the map it hands to getMapAsync's callback
// (on the main thread, as the SDK does) only keeps its markers and camera. Its lifecycle delegate
// is the app's own MapController.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import com.zalranix.takewith.MapViewWrapper;

public class MapView extends MapViewWrapper {
    public final GoogleMapOptions options;
    public final GoogleMap map = new GoogleMap();

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        this.options = options;
    }

    public void onCreate(Bundle savedInstanceState) {
        mapController.setLifecycleState(1);
    }

    /**
     * Accepts any Object and casts it only when posted; the real method takes an
     * OnMapReadyCallback.
     */
    public void getMapAsync(Object callback) {
        post(() -> ((OnMapReadyCallback) callback).onMapReady(map));
    }
}
