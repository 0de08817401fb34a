/*
 * One method takes the result as Object, so implementations cast it.
 */
package com.zalranix.takewith;

/** Receives the outcome of a sign-in step: the result, or a failure message. */
public interface ResultListener {
    void invoke(Object result);
}
