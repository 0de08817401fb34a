/*
 * Callback that takes one database argument and returns any object.
 */
package com.zalranix.takewith;

public interface StoreFunction {
    Object apply(Object database);
}
