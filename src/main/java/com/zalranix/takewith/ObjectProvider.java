/*
 * Implemented by NotifierFactory, whose get builds a new instance each call.
 */
package com.zalranix.takewith;

/** Supplies an instance on demand (the dependency graph's provider type). */
public interface ObjectProvider<T> {
    T get();
}
