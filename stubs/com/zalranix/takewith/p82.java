// Stand-in for the place picker library's obfuscated result callback p82 (not served here); kind picks which list of the screen it fills, which the stand-in screen does not have.
package com.zalranix.takewith;

import com.torvotra.pingplacepicker.ui.activity.PlacePickerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class p82 implements Function1 {
    public final PlacePickerActivity activity;
    public final int kind;

    public p82(PlacePickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
