/*
 * The total lives in the nested Info and is read as info.totalBytes. 512 of 2048 bytes is a
 * quarter done, and a total of 0 needs handling before dividing.
 */
package com.zalranix.takewith;

/** Progress of a storage upload: bytes sent of the total. */
public final class TransferProgress {
    public final long bytesTransferred;
    public final Info info;

    public TransferProgress(long bytesTransferred, long totalBytes) {
        this.bytesTransferred = bytesTransferred;
        this.info = new Info(totalBytes);
    }

    public static final class Info {
        public final long totalBytes;

        public Info(long totalBytes) {
            this.totalBytes = totalBytes;
        }
    }
}
