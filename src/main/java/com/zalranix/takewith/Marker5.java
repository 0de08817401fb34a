/*
 * Declares an empty interface with no methods or constants for types to implement.
 */
package com.zalranix.takewith;

public interface Marker5 {}
