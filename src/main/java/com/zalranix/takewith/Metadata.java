package com.zalranix.takewith;

/**
 * Immutable pair of a key string and a value string.
 */
public final class Metadata {
    public final String key;
    public final String value;

    public Metadata(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
