/*
 * Single-method callback that receives the failure as a message string only.
 */
package com.zalranix.takewith;

/** Runs when a request failed, with the failure's message. */
public interface FailureAction {
    void invoke(String message);
}
