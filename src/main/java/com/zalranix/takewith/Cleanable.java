package com.zalranix.takewith;

/**
 * Frees what the object holds once it is no longer used.
 */
public interface Cleanable {
    void cleanup();
}
