/*
 * A lifecycle contract in which only start is required, with pause and stop defaulting to no-ops.
 */
package com.zalranix.takewith;

public interface StartableTask extends LifecycleCallbacks {
    default void pause() {
    }

    default void stop() {
    }

    void start();
}
