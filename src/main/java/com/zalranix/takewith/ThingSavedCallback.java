/*
 * A Function1 handed to the thing editor as its saved callback; invoke answers every thing with
 * Unit.
 */
package com.zalranix.takewith;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A thing was saved from the things sheet (kind 2); the sheet's list reloads by itself. */
public final class ThingSavedCallback implements Function1 {
    public final ContextHolder holder;
    public final int kind;

    public ThingSavedCallback(ContextHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object thing) {
        return Unit.INSTANCE;
    }
}
