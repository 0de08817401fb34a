package com.zalranix.takewith;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class EmptyMarker4 {

}
