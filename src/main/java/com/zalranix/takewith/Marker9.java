/*
 * Declares an empty interface that adds no methods to any type implementing it.
 */
package com.zalranix.takewith;

public interface Marker9 {
}
