/*
 * A clock that returns milliseconds, behind an interface so that code such as TransportRuntimeCore
 * can take different clocks.
 */
package com.zalranix.takewith;

public interface TimeSource {
    long currentTimeMillis();
}
