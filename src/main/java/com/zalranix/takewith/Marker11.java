/*
 * Empty interface with no members for implementers to provide.
 */
package com.zalranix.takewith;

public interface Marker11 {
}
