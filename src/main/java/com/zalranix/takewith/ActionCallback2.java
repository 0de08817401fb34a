/*
 * Defines a callback with one method, run, that takes no arguments and returns nothing.
 */
package com.zalranix.takewith;

public interface ActionCallback2 {
    void run();
}
