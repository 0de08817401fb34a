/*
 * Immutable value that pairs a status code with the id and detail text of a row.
 */
package com.zalranix.takewith;

public final class UploadStatusUpdate {
    public final int status;
    public final long rowId;
    public final String rowDetail;

    public UploadStatusUpdate(int status, long rowId, String rowDetail) {
        this.status = status;
        this.rowId = rowId;
        this.rowDetail = rowDetail;
    }
}
