/*
 * Single-method sink; the caller supplies each line's timestamp as a long.
 */
package com.zalranix.takewith;

/** Receives timestamped log lines. */
public interface EventLogger {
    void log(long timestamp, String message);
}
