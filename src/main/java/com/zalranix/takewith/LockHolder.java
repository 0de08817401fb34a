/*
 * Holds one process-wide SharedLock, created when the class is first loaded.
 */
package com.zalranix.takewith;

public abstract class LockHolder {
    public static final SharedLock lock = new SharedLock();
}
