/*
 * Turns the one-argument callback fired when an upload finishes into a call of
 * UploadResultHandler, using the file and reference fixed at construction.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.UserFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A finished upload of file to reference: reported to the result handler. */
public final class UploadCallback implements Function1 {
    public final UploadResultHandler handler;
    public final UserFile file;
    public final StorageReference reference;
    public final int kind;

    public UploadCallback(UploadResultHandler handler, UserFile file, StorageReference reference, int kind) {
        this.handler = handler;
        this.file = file;
        this.reference = reference;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object snapshot) {
        // The snapshot argument is not passed on; the handler only receives the stored file and
        // reference.
        handler.invoke(file, reference);
        return Unit.INSTANCE;
    }
}
