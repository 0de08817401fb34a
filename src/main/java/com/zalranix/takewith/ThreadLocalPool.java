/*
 * Exposes the slot constant zero; its static block runs once, at class load.
 */
package com.zalranix.takewith;

public abstract class ThreadLocalPool {
    public static final int DEFAULT_SLOT = 0;

    static {
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal();
        }
    }
}
