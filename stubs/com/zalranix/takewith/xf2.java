// Stand-in for the Maps SDK's CameraUpdateFactory under its R8 name xf2 (not served here): u makes a camera move to a point at a zoom level.
package com.zalranix.takewith;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

public final class xf2 {
    private xf2() {
    }

    public static io2 u(LatLng latLng, float zoom) {
        return new io2(new rc1(CameraUpdateFactory.newLatLngZoom(latLng, zoom)));
    }
}
