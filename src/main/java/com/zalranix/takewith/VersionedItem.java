/*
 * Base class whose subclasses carry one version number fixed at construction.
 */
package com.zalranix.takewith;

/**
 * A state of the preference store, carrying the version it was read at.
 */
public abstract class VersionedItem {
    public final int version;

    public VersionedItem(int version) {
        this.version = version;
    }
}
