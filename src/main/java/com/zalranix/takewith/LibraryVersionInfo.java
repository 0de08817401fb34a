/*
 * An immutable pair of a library name and its version string, both set only in the constructor.
 */
package com.zalranix.takewith;

public final class LibraryVersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersionInfo(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
