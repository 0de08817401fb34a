/*
 * Declares an empty interface that types implement only as a tag.
 */
package com.zalranix.takewith;

public interface Marker7 {
}
