package com.zalranix.takewith;

import android.view.View;

public final class ZoomOutPageTransformer implements PageTransformer {

    @Override
    public final void transformPage(View view, float f) {
        // Scale shrinks linearly with position: 0 gives 1.0, 1 or -1 gives 0.65 or 1.35, so pages
        // moving in either direction get scaled differently.
        float f2 = (-0.35000002f * f) + 1.0f;
        view.setScaleX(f2);
        view.setScaleY(f2);
    }
}
