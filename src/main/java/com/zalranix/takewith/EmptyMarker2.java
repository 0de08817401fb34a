/*
 * Declares an empty interface with no methods or constants, usable only as a type marker.
 */
package com.zalranix.takewith;

public interface EmptyMarker2 {
}
