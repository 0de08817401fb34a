// Stand-in for the place picker library's obfuscated try-again click listener n82 (not served here); its location lookup is not served, so a click does nothing.
package com.zalranix.takewith;

import android.view.View;

import com.torvotra.pingplacepicker.ui.activity.PlacePickerActivity;

public final class n82 implements View.OnClickListener {
    public final PlacePickerActivity activity;
    public final boolean animateCamera;

    public n82(PlacePickerActivity activity, boolean animateCamera) {
        this.activity = activity;
        this.animateCamera = animateCamera;
    }

    @Override
    public void onClick(View view) {
    }
}
