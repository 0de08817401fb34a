/*
 * Each invoke reads AppContextHolder.appContext at call time, so it returns that field's current
 * value rather than one captured at construction.
 */
package com.zalranix.takewith;

import kotlin.jvm.functions.Function0;

/**
 * Initializer of AppContextHolder.lazyHolder: gives the application context the holder keeps.
 */
public final class DefaultProvider implements Function0 {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public Object invoke() {
        return AppContextHolder.appContext;
    }
}
