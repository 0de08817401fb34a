/*
 * Keeps preference values in insertion order under StringWrapper keys, with a frozen flag guarding
 * every write. Reads are never blocked.
 */
package com.zalranix.takewith;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The preference values of the preferences file, each under its key. A store made frozen (as an
 * empty file reads) refuses changes.
 */
public final class PreferenceStore {
    public final Map<StringWrapper, Object> values = new LinkedHashMap<>();
    /**
     * The constructor sets the flag, and callers can flip it through this public field. An
     * AtomicBoolean makes a change from one thread visible to writers on another.
     */
    public final AtomicBoolean frozen;

    public PreferenceStore(boolean startFrozen) {
        this.frozen = new AtomicBoolean(startFrozen);
    }

    /**
     * The value under key, or null when there is none.
     */
    public Object get(StringWrapper key) {
        return this.values.get(key);
    }

    /**
     * Puts value under key; a null value removes the key.
     */
    public void put(StringWrapper key, Object value) {
        // Checked before any change, so a frozen store throws even when asked to remove a key.
        if (this.frozen.get()) {
            throw new IllegalStateException("Preferences can't be changed once returned to DataStore.");
        }
        if (value == null) {
            this.values.remove(key);
        } else {
            this.values.put(key, value);
        }
    }
}
