/*
 * Single-method callback that receives each value untyped.
 */
package com.zalranix.takewith;

public interface EventSubscriber {
    void onEvent(Object value);
}
