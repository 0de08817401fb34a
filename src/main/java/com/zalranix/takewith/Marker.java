/*
 * Empty interface with no members, usable as a type tag.
 */
package com.zalranix.takewith;

public interface Marker {
}
