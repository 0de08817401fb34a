/*
 * Immutable pair of a library name and its version string.
 */
package com.zalranix.takewith;

public final class VersionComponent {
    public final String libraryName;
    public final String version;

    public VersionComponent(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
