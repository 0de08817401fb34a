/*
 * Declares an interface that adds no members beyond BaseMarker.
 */
package com.zalranix.takewith;

public interface SourceMarker extends BaseMarker {}
