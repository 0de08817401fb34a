/*
 * Holds one shared, mutable static int, which is zero until something assigns it.
 */
package com.zalranix.takewith;

/** Default value read when a DefaultKey is created. */
public final class DispatcherDefaults {
    public static int defaultValue;
}
