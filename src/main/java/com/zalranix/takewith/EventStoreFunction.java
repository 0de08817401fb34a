/*
 * execute takes no arguments and returns its result untyped.
 */
package com.zalranix.takewith;

/** A unit of event store work: run as a critical section, or applied to the database. */
public interface EventStoreFunction extends StoreFunction {
    Object execute();
}
