/*
 * Declares a single-method callback that receives a typed result.
 */
package com.zalranix.takewith;

public interface Callback2<T> {
    void onResult(T result);
}
