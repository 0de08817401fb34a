/*
 * Wraps one untyped target. accept casts it to Function1 and invoke casts it to Function0, so
 * calling the method that does not match the target's type throws ClassCastException. The target's
 * type, not kind, decides which method may be used.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Success side of a result: as a Consumer it hands the value to its Function1 target (kind 12);
 * invoke() runs a Function0 target.
 */
public final class SuccessCallback implements Consumer {
    public final Object target;
    public final int kind;

    public SuccessCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        ((Function1) this.target).invoke(value);
    }

    public final void invoke() {
        ((Function0) this.target).invoke();
    }
}
