// Stand-in for com.yarolegovich.slidingrootnav.transform.ElevationTransformation (SlidingRootNav
// library, not served): raises the content view as the menu opens, to the given elevation.
package com.yarolegovich.slidingrootnav.transform;

import android.view.View;

public class ElevationTransformation implements RootTransformation {

    private final float endElevation;

    public ElevationTransformation(float endElevation) {
        this.endElevation = endElevation;
    }

    @Override
    public void transform(float dragProgress, View rootView) {
        rootView.setElevation(endElevation * dragProgress);
    }
}
