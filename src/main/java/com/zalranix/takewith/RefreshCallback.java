/*
 * A callback with no arguments and no result.
 */
package com.zalranix.takewith;

/** Asks for a refresh once there is something new. */
public interface RefreshCallback {
    void invoke();
}
