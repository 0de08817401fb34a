package com.zalranix.takewith;

import android.view.View;

public final class ZoomOutPageTransformer implements PageTransformer {

    @Override
    public final void transformPage(View view, float f) {
        // Scale shrinks linearly with distance from center: 0 gives 1.0, 1 or -1 (or beyond) gives 0.65, so pages
        // moving in either direction get scaled alike.
        float f2 = (-0.35000002f * Math.min(1.0f, Math.abs(f))) + 1.0f;
        view.setScaleX(f2);
        view.setScaleY(f2);
    }
}
