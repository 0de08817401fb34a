/*
 * One method maps an event object to another, both untyped.
 */
package com.zalranix.takewith;

/** Turns an event into the bytes that are sent (datatransport Transformer). */
public interface EventTransformer {
    Object apply(Object event);
}
