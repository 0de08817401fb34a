/*
 * Wraps the Play services location APIs the app uses: a geofencing client made once from the
 * context, a lazily built pending intent shared by all geofence registrations, and a settings
 * check whose result goes to a SyncController. Geofences built by createGeofence are registered in
 * batches through addGeofences. Callers should check isEnabled first, since registration needs
 * location on and the fine-location permission. checkLocationSettings stores its callback before
 * the asynchronous check starts, so a later dialog answer can still reach it.
 */
package com.zalranix.takewith;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's location side: whether location is on, the device's location settings, and the place
 * geofences, which all report to GeofenceBroadcastReceiver through one pending intent.
 */
public final class LocationHelper {
    /** Radius of a place's geofence, in metres. */
    public static final float GEOFENCE_RADIUS = 100f;

    public final Context context;
    public final SyncPreferences preferences;
    public final PermissionUtils permissionUtils;
    public final GeofencingClient geofencingClient;
    /**
     * Created on the first getValue by the given ActionDispatcher and then cached, so every
     * addGeofences call passes the same pending intent.
     */
    public final Lazy pendingIntent = LazyKt.lazy(new ActionDispatcher(this, 5));
    /** Hears the answer to the last location-settings request. */
    public SyncController syncController;

    public LocationHelper(Context context, SyncPreferences preferences, PermissionUtils permissionUtils) {
        this.context = context;
        this.preferences = preferences;
        this.permissionUtils = permissionUtils;
        // Made once from the given context; every geofence registration goes through this client.
        this.geofencingClient = LocationServices.getGeofencingClient(context);
    }

    public static Geofence createGeofence(String id, double latitude, double longitude) {
        // The fence fires only on entering the 100 m circle and never expires, so it stays until
        // it is removed.
        return new Geofence.Builder()
                .setRequestId(id)
                .setCircularRegion(latitude, longitude, GEOFENCE_RADIUS)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .build();
    }

    public final boolean isLocationEnabled() {
        // LocationManagerCompat answers whether location is on across Android API levels.
        return LocationManagerCompat.isLocationEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    /** Geofences work only with location on and the location permission held. */
    public final boolean isEnabled() {
        // Fine location is the permission checked; coarse alone makes this false.
        return isLocationEnabled() && permissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public final void addGeofences(List geofences) {
        // INITIAL_TRIGGER_ENTER makes a fence fire at once if the device is already inside it when
        // it is added.
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(geofences)
                .build();
        geofencingClient.addGeofences(request, (PendingIntent) pendingIntent.getValue());
    }

    /**
     * Asks the system whether the location settings allow precise location; when they can be
     * fixed, FailureListener shows the system dialog, whose answer the activity passes on to
     * syncController (request code 28690).
     */
    public final void checkLocationSettings(Activity activity, SyncController callback) {
        // Stored before the asynchronous check, so the answer from the resolution dialog can be
        // routed back later.
        syncController = callback;
        // High accuracy with a 10000 ms interval is the request the device settings are checked
        // against.
        LocationRequest locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 10000L).build();
        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        // On success the settings already fit, so callback.start runs directly; on failure the
        // FailureListener with kind 0 takes over.
        LocationServices.getSettingsClient(activity).checkLocationSettings(request)
                .addOnSuccessListener(response -> callback.start())
                .addOnFailureListener(new FailureListener(0, activity, callback));
    }
}
