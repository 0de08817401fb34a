/*
 * Declares an empty interface with no methods of its own.
 */
package com.zalranix.takewith;

public interface ConfigMarker {
}
