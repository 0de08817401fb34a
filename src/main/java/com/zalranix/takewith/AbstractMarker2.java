/*
 * Declares an abstract class with no fields or methods of its own.
 */
package com.zalranix.takewith;

public abstract class AbstractMarker2 {}
