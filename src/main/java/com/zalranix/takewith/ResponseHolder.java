/*
 * Has one public, non-volatile field and no methods of its own.
 */
package com.zalranix.takewith;

/**
 * A mutable reference that a lambda and its caller share: one side stores value, the other reads
 * it. Null until set.
 */
public class ResponseHolder {
    public Object value;
}
