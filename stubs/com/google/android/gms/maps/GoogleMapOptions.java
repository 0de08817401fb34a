// Stand-in for com.google.android.gms.maps.GoogleMapOptions (Maps SDK, not served here): the
// options a map view is created with.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    private Boolean liteMode;

    public GoogleMapOptions liteMode(boolean enabled) {
        this.liteMode = enabled;
        return this;
    }

    public Boolean getLiteMode() {
        return liteMode;
    }
}
