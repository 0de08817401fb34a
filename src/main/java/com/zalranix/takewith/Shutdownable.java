/*
 * Single-method contract for stopping whatever the implementer runs.
 */
package com.zalranix.takewith;

/** Something that can be shut down. */
public interface Shutdownable {
    void shutdown();
}
