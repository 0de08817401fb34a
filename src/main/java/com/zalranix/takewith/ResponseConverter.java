/*
 * Takes and returns Object, so implementations cast to their own types.
 */
package com.zalranix.takewith;

/** Turns the raw body of a response into the value its caller expects. */
public interface ResponseConverter {
    Object convertResponse(Object value);
}
