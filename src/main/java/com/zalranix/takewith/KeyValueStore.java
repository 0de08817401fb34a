/*
 * Holds one untyped map of custom keys to values. HashMap does no locking of its own, so callers
 * must synchronize on the store.
 */
package com.zalranix.takewith;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom keys and their values; reads and writes synchronize on the store.
 */
public class KeyValueStore {
    public final Map entries = new HashMap();
}
