/*
 * Implementations receive the message untyped and must cast it themselves.
 */
package com.zalranix.takewith;

/**
 * Writes the fields of one protobuf message type through a writer.
 */
public interface Schema {
    void writeTo(Object message, ContentInfoHolder writer);
}
