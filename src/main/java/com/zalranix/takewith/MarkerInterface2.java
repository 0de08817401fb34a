/*
 * Declares an interface with no methods, so implementing it only tags a type.
 */
package com.zalranix.takewith;

public interface MarkerInterface2 {}
