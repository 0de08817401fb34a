// Stand-in for com.google.android.gms.location.LocationServices (play-services-location): hands out
// the stand-in geofencing and settings clients.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public final class LocationServices {
    private static final GeofencingClient geofencingClient = new GeofencingClient();

    public static GeofencingClient getGeofencingClient(Context context) {
        return geofencingClient;
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
