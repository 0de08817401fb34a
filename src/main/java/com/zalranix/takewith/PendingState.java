/*
 * Adds nothing to VersionedItem beyond passing the version through.
 */
package com.zalranix.takewith;

/**
 * Store state after a failed read: any new state replaces it.
 */
public final class PendingState extends VersionedItem {
    public PendingState(int version) {
        super(version);
    }
}
