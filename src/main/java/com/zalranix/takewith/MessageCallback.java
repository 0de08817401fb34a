/*
 * Single-method callback that takes one message string.
 */
package com.zalranix.takewith;

/** Receives a result or error message. */
public interface MessageCallback {
    void invoke(String message);
}
