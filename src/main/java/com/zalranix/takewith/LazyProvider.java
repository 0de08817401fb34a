/*
 * A single-method supplier whose get returns an untyped value that the caller casts.
 */
package com.zalranix.takewith;

/**
 * Gives a value on demand.
 */
public interface LazyProvider {
    Object get();
}
