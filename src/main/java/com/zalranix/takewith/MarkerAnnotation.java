/*
 * Declares an empty annotation type with no elements and default retention.
 */
package com.zalranix.takewith;

public @interface MarkerAnnotation {
}
