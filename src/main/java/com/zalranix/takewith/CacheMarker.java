/*
 * Declares an empty marker interface that has no members.
 */
package com.zalranix.takewith;

public interface CacheMarker {
}
