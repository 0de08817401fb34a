// Stand-in for com.google.android.gms.location.GeofencingClient (play-services-location; the real
// client needs Google's services on a device). Added geofences are kept, as on a device, but with
// no location fix none of them ever triggers; a test reads them with getGeofences().
package com.google.android.gms.location;

import android.app.PendingIntent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class GeofencingClient {
    private final ArrayList<Geofence> geofences = new ArrayList<>();

    public synchronized Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        // Appends a geofence even when its request id repeats, where the real client replaces the
        // old one; never fails and checks no location permission.
        geofences.addAll(request.getGeofences());
        return Tasks.forResult(null);
    }

    /**
     * Removes the geofences registered with pendingIntent. The stand-in doesn't keep which intent
     * each geofence came with; the app registers all of its geofences with one intent, so all go.
     */
    public synchronized Task<Void> removeGeofences(PendingIntent pendingIntent) {
        geofences.clear();
        return Tasks.forResult(null);
    }

    public synchronized List<Geofence> getGeofences() {
        return new ArrayList<>(geofences);
    }
}
