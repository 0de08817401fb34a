/*
 * A stateless singleton CoroutineContext with no elements. fold returns the initial value, get
 * finds nothing, minusKey returns the context itself, and plus returns the other context
 * unchanged.
 */
package com.zalranix.takewith;

import java.io.Serializable;
import kotlin.jvm.functions.Function2;

public final class MainDispatcherHolder implements CoroutineContext, Serializable {
    public static final MainDispatcherHolder INSTANCE = new MainDispatcherHolder();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        Intrinsics.checkParameterNotNull(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        Intrinsics.checkParameterNotNull(key, "key");
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkParameterNotNull(context, "context");
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    /**
     * Returning INSTANCE on deserialization keeps a single shared instance, so identity checks
     * against it still hold.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
