// Stand-in for kotlin.SynchronizedLazyImpl under its R8 name rj1 (the Kotlin class is not public): a value made by initializer on first getValue, once.
package com.zalranix.takewith;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class rj1 implements Lazy {
    private Function0 initializer;
    private Object value;
    private boolean initialized;

    public rj1(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized Object getValue() {
        if (!initialized) {
            value = initializer.invoke();
            initialized = true;
            initializer = null;
        }
        return value;
    }

    @Override
    public synchronized boolean isInitialized() {
        return initialized;
    }
}
