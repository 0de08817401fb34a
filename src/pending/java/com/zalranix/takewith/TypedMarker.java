/*
 * Adds no members of its own to what TypedBase declares.
 */
package com.zalranix.takewith;

public interface TypedMarker extends TypedBase {}
