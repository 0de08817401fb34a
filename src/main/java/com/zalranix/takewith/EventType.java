/*
 * An empty class; instances differ only by identity.
 */
package com.zalranix.takewith;

public class EventType {
}
