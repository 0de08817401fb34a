/*
 * Immutable pair of a row id and the detail text for that row.
 */
package com.zalranix.takewith;

public final class SgtmUploadRow {
    public final long rowId;
    public final String rowDetail;

    public SgtmUploadRow(long rowId, String rowDetail) {
        this.rowId = rowId;
        this.rowDetail = rowDetail;
    }
}
