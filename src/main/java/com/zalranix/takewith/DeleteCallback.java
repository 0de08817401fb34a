/*
 * Forwards the failure exception together with the file given at construction to the handler, so
 * the handler can tell which upload failed.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalranix.takewith.datasource.db.table.UserFile;

/** A failed upload of file (kind 1): reported to the result handler. */
public final class DeleteCallback implements OnFailureListener {
    public final int kind;
    public final UploadResultHandler handler;
    public final UserFile file;

    public DeleteCallback(int kind, UploadResultHandler handler, UserFile file) {
        this.kind = kind;
        this.handler = handler;
        this.file = file;
    }

    @Override
    public void onFailure(Exception e) {
        handler.invoke(file, e);
    }
}
