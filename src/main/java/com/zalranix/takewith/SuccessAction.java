/*
 * One-method callback with no arguments and no result.
 */
package com.zalranix.takewith;

/** Runs when a request succeeded. */
public interface SuccessAction {
    void invoke();
}
