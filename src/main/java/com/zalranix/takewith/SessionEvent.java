/*
 * Empty base type with no state or behaviour of its own.
 */
package com.zalranix.takewith;

public class SessionEvent {
}
