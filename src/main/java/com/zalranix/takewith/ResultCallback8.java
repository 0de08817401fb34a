/*
 * A callback with a single method that receives one untyped result value.
 */
package com.zalranix.takewith;

public interface ResultCallback8 {
    void onResult(Object value);
}
