/*
 * Two lookups by message class: whether it is supported, and its schema info.
 */
package com.zalranix.takewith;

/**
 * Supplies the schema info of protobuf message classes.
 */
public interface MessageInfoSource {
    boolean isSupported(Class cls);

    Object messageInfoFor(Class cls);
}
