/*
 * Declares a contract for checking whether an item matches and for obtaining an object.
 */
package com.zalranix.takewith;

public interface ObjectPool {

    boolean matches(Object item);

    Object obtain();
}
