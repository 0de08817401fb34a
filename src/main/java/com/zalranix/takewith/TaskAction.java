/*
 * A single-method interface, so a lambda can supply the work.
 */
package com.zalranix.takewith;

/** Work that runs when executed and returns its result. */
public interface TaskAction {
    Object execute();
}
