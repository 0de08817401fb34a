/*
 * A two-method contract for something that can be started and stopped.
 */
package com.zalranix.takewith;

public interface SyncController {
    void start();

    void stop();
}
