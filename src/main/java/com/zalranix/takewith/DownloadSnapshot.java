/*
 * Immutable holder of one byte count, fixed when it is constructed.
 */
package com.zalranix.takewith;

public final class DownloadSnapshot {
    public final long bytesTransferred;

    public DownloadSnapshot(long bytesTransferred) {
        this.bytesTransferred = bytesTransferred;
    }
}
