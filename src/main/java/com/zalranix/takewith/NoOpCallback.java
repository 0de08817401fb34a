/*
 * Kotlin function of zero or one argument that ignores its input and returns Unit. It is shared by
 * callback sites that need no reaction, and both invoke forms behave the same for every kind.
 */
package com.zalranix.takewith;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Merged callback without captures (dialog canceled or dismissed, permission answered, sub-tasks
 * saved, order changed, thing saved from a screen that reloads on its own). Every kind leaves the
 * screen as it is.
 */
public final class NoOpCallback implements Function0, Function1 {
    public final int kind;

    public NoOpCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
