// Stand-in for com.yarolegovich.slidingrootnav.transform.ScaleTransformation (SlidingRootNav
// library, not served): shrinks the content view as the menu opens, to 65 % when fully open.
package com.yarolegovich.slidingrootnav.transform;

import android.view.View;

public class ScaleTransformation implements RootTransformation {

    /**
     * Fixed here; the library's ScaleTransformation takes the end scale in its constructor.
     */
    private static final float END_SCALE = 0.65f;

    @Override
    public void transform(float dragProgress, View rootView) {
        float scale = 1f - (1f - END_SCALE) * dragProgress;
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
    }
}
