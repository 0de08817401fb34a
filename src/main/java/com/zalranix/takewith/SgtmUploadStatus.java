/*
 * Upload outcomes, each carrying a fixed integer code from 0 to 3.
 */
package com.zalranix.takewith;

public enum SgtmUploadStatus {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final int code;

    SgtmUploadStatus(int code) {
        this.code = code;
    }
}
