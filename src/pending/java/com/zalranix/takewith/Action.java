/*
 * Declares a single operation that maps a Lookup to a result object.
 */
package com.zalranix.takewith;

public interface Action {
    Object transform(Lookup lookup);
}
