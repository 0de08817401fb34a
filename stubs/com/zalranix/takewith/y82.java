// Stand-in for the place picker library's obfuscated view model y82 (not served here; the app's PlaceSearchViewModel is its decompiled form): a gives the nearby places of a point.
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;

public class y82 extends ViewModel {
    /** The nearby places of location; the place search is not served here, so no value is posted. */
    public bp1 a(LatLng location) {
        return new bp1();
    }
}
