/*
 * Handles the result of a location lookup for PlacePickerActivity. When the location is missing,
 * it calls u on the activity and shows a snackbar with a try-again action. When a location is
 * present, it stores that position on the activity and moves the map camera there, animated or not
 * depending on the flag it was built with. It then passes the position to the activity's view
 * model through a and observes the result with p82.
 */
package com.zalranix.takewith;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.torvotra.pingplacepicker.ui.activity.PlacePickerActivity;

public final class PlaceLocationCallback extends hj1 implements h51 {
    public final PlacePickerActivity activity;
    public final boolean animateCamera;

    public PlaceLocationCallback(PlacePickerActivity activity, boolean animateCamera) {
        super(1);
        this.activity = activity;
        this.animateCamera = animateCamera;
    }

    @Override
    public final Object invoke(Object obj) {
        Location location = (Location) obj;
        boolean animate = this.animateCamera;
        PlacePickerActivity placePickerActivity = this.activity;
        // With no location, the unavailable message is shown; its try-again listener is given the
        // activity and the same animate flag.
        if (location == null) {
            int i = PlacePickerActivity.p;
            placePickerActivity.u();
            dm3 binding = placePickerActivity.b;
            ff1.c(binding);
            oz2 snackbar = oz2.f(((b5) binding).a, R.string.picker_location_unavailable, -2);
            n82 clickListener = new n82(placePickerActivity, animate);
            snackbar.h(snackbar.h.getText(R.string.places_try_again), clickListener);
            snackbar.i();
        } else {
            // The assignment inside the call stores the new position on the activity first, and
            // the view-model request below reads it back from there.
            io2 cameraUpdate = xf2.u(placePickerActivity.k = new LatLng(location.getLatitude(), location.getLongitude()), placePickerActivity.j);
            if (animate) {
                yt3 map = placePickerActivity.c;
                if (map != null) {
                    // The animated path sends the camera update through the map delegate as
                    // transaction 5; a RemoteException is rethrown as the unchecked
                    // RuntimeRemoteException.
                    try {
                        zza delegate = (z34) map.b;
                        Parcel parcel = delegate.zza();
                        zzc.zzg(parcel, (rc1) cameraUpdate.b);
                        delegate.zzc(5, parcel);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            } else {
                yt3 map2 = placePickerActivity.c;
                if (map2 != null) {
                    map2.K(cameraUpdate);
                }
            }
            y82 viewModel = (y82) ((rj1) placePickerActivity.m).getValue();
            LatLng latLng = placePickerActivity.k;
            // The activity's field f is used instead only when k is null.
            bp1 nearbyPlaces = viewModel.a(latLng == null ? placePickerActivity.f : latLng);
            p82 observer = new p82(placePickerActivity, 1);
            nearbyPlaces.e(placePickerActivity, new m7(observer));
        }
        return si3.a;
    }
}
