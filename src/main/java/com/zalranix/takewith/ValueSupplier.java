/*
 * Single-method contract that hands back an Object and takes no arguments.
 */
package com.zalranix.takewith;

/** Supplies a value on demand. */
public interface ValueSupplier {
    Object get();
}
