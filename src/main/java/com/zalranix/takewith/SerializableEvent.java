/*
 * Empty, non-final class with no fields, so it can be subclassed.
 */
package com.zalranix.takewith;

public class SerializableEvent {
}
