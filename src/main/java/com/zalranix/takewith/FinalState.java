/*
 * Marks a closed store with the exception it ended with, at the highest version an int can hold.
 */
package com.zalranix.takewith;

/** Store state after the store was closed: it is never replaced. */
public final class FinalState extends VersionedItem {
    public final Throwable finalException;

    public FinalState(Throwable finalException) {
        // No int version can exceed Integer.MAX_VALUE.
        super(Integer.MAX_VALUE);
        this.finalException = finalException;
    }
}
