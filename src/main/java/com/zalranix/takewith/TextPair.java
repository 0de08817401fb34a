package com.zalranix.takewith;

/**
 * Immutable string pair with an enabled flag.
 */
public final class TextPair {

    public final String key;

    public final String value;

    public final boolean enabled;

    /**
     * Key and value are stored as given, with no null checks.
     */
    public TextPair(String key, String value, boolean enabled) {
        this.key = key;
        this.value = value;
        this.enabled = enabled;
    }
}
