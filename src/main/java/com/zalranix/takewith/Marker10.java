/*
 * An empty interface with no methods; implementing it adds no behavior.
 */
package com.zalranix.takewith;

public interface Marker10 {
}
