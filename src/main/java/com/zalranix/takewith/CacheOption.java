/*
 * All fields are public and mutable; keyBytes is volatile, so a value one thread writes is seen by
 * others.
 */
package com.zalranix.takewith;

/**
 * An option of InvocationContext: key names it, defaultValue is used when none is set.
 */
public final class CacheOption {
    public Object defaultValue;
    public OptionDigestUpdater updater;
    public String key;
    public volatile byte[] keyBytes;
}
