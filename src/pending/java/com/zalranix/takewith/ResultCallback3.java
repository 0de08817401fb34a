package com.zalranix.takewith;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Merged no-argument callback without captures (dialog canceled, permission denied, sub-tasks
 * saved, order changed). Every kind leaves the screen as it is.
 */
public final class ResultCallback3 implements Function0 {
    public final int kind;

    public ResultCallback3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
