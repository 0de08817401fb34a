/*
 * Singleton provider whose getContext returns the MainDispatcherHolder instance, the same static
 * object for every caller.
 */
package com.zalranix.takewith;

public final class MainContextProvider implements CoroutineContextProvider {
    public static final MainContextProvider instance = new MainContextProvider();

    @Override
    public final CoroutineContext getContext() {
        return MainDispatcherHolder.INSTANCE;
    }
}
