/*
 * Has one method, so the instance is produced only when get is called.
 */
package com.zalranix.takewith;

/** Supplies an instance on demand. */
public interface InstanceProvider {
    Object get();
}
