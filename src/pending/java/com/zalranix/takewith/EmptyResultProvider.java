/*
 * Shared ResultProvider whose get returns null for every key.
 */
package com.zalranix.takewith;

public final class EmptyResultProvider extends ResultProvider {
    public static final EmptyResultProvider instance = new EmptyResultProvider();

    @Override
    public final Object get(ResultKey interceptor) {
        return null;
    }
}
