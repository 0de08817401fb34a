// Stand-in for com.torvotra.pingplacepicker.ui.activity.PlacePickerActivity (place picker library,
// not served): the screen that lets the user pick a place on a map and returns it as its result.
package com.torvotra.pingplacepicker.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;
import com.zalranix.takewith.dm3;
import com.zalranix.takewith.rj1;
import com.zalranix.takewith.y82;
import com.zalranix.takewith.yt3;

import kotlin.Lazy;

public class PlacePickerActivity extends AppCompatActivity {
    /** Read by the app only to have the class initialized. */
    public static int p;

    /** The screen's bound views. */
    public dm3 b;
    /** The map, once the map view hands one out; with no map service here it stays null. */
    public yt3 c;
    /** Where nearby places are looked up while the device location is not known. */
    public LatLng f;
    /** Zoom level of camera moves to the device location. */
    public float j;
    /** The last device location, or null. */
    public LatLng k;
    /** The screen's view model (a y82), made on first use. */
    public final Lazy m = new rj1(() -> new ViewModelProvider(this).get(y82.class));

    /** Called when no device location could be had; this stand-in screen has nothing to update. */
    public void u() {
    }

    /**
     * An action of the screen (the library's own lambda, PlacePickerFunction kind 0, calls it with
     * true; the flag is the animate-camera flag that the location callbacks carry). The screen's
     * location lookup is not served here, so the stand-in does nothing, as n82's try-again does.
     */
    public void s(boolean animateCamera) {
    }

    /**
     * An action of the screen (PlacePickerFunction kind 2); the library's screen is not served
     * here, so the stand-in does nothing.
     */
    public void t() {
    }
}
