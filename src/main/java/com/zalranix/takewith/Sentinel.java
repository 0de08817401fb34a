/*
 * Single shared marker object; readResolve returns INSTANCE, so deserializing it yields the same
 * instance.
 */
package com.zalranix.takewith;

import java.io.Serializable;

public final class Sentinel implements Serializable {
    public static final Sentinel INSTANCE;

    static {
        INSTANCE = new Sentinel();
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
