/*
 * A mutable holder; error stays null until something assigns a cause.
 */
package com.zalranix.takewith;

/**
 * Why a map image did not load; error is the cause.
 */
public final class MapImageError {
    public Throwable error;
}
