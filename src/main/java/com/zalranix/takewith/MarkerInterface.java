/*
 * Declares an interface with no members; implementing it adds no methods.
 */
package com.zalranix.takewith;

public interface MarkerInterface {}
