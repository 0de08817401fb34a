/*
 * Two mutable fields, both null until whoever builds the object assigns them.
 */
package com.zalranix.takewith;

/** Event store with the scheduler that uploads what it holds. */
public final class StoreContext {
    public Object store;
    public PlaceFragment scheduler;
}
