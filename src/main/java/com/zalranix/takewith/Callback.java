/*
 * Ignores its argument and returns Unit, so it can go wherever a one-argument Kotlin callback is
 * required.
 */
package com.zalranix.takewith;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Merged one-argument callback without captures (sub-task changes of the quick-add screen, a
 * thing or sub-task dialog result, a dialog button). Having no state, every kind leaves the screen
 * as it is.
 */
public final class Callback implements Function1 {
    public final int kind;

    public Callback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
