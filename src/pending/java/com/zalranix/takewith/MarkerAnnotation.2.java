package com.zalranix.takewith;

/**
 * Declares no members.
 */
public @interface MarkerAnnotation {
}
