/*
 * Forwards each value to collector.c and returns the suspension marker when that call suspends,
 * otherwise si3.a.
 */
package com.zalranix.takewith;

public final class EmitAdapter implements kz0 {
    public final lt2 collector;

    public EmitAdapter(zb2 scope) {
        this.collector = scope;
    }

    @Override
    public final Object b(Object value, a60 continuation) {
        Object emit = collector.c(continuation, value);
        if (emit == c70.COROUTINE_SUSPENDED) {
            return emit;
        }
        return si3.a;
    }
}
