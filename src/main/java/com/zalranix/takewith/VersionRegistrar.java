/*
 * Keeps a set of versions and a single static instance slot; kind is fixed at construction.
 */
package com.zalranix.takewith;

import java.util.HashSet;

/** Library versions registered outside the components (GlobalLibraryVersionRegistrar). */
public final class VersionRegistrar {
    /**
     * Declared volatile, so a write to instance is seen by other threads without further locking.
     */
    public static volatile VersionRegistrar instance;
    public final int kind;
    public final HashSet versions = new HashSet();

    public VersionRegistrar(int kind) {
        this.kind = kind;
    }
}
