/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.zalranix.takewith;

public interface Marker4 {
}
