/*
 * Function0 lets the activity's Kotlin code hold this object and call it as a no-argument lambda;
 * invoke returns Unit.
 */
package com.zalranix.takewith;

import android.app.Activity;

import com.zalranix.takewith.ui.activity.SimpleDateChooserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once a quick date option of SimpleDateChooserActivity is saved (kind tells the option): the
 * task's dates go back to the caller and the screen closes.
 */
public final class DateCallback implements Function0 {
    public final SimpleDateChooserActivity activity;
    public final int kind;

    public DateCallback(SimpleDateChooserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // kind is not read here, so every option ends the same way. The result is set before
        // finish so that the caller receives the view model's intent with RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK, this.activity.getViewModel().buildIntent());
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
