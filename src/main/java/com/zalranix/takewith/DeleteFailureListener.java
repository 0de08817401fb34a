/*
 * Storage failures split in two: a missing object goes to the delete action by file id, as if
 * deletion had succeeded, while every other exception goes to the failure handler with the file.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;
import com.zalranix.takewith.datasource.db.table.UserFile;

/**
 * A failed delete of file from storage: a file that storage no longer holds counts as deleted,
 * any other failure goes to the failure handler.
 */
public final class DeleteFailureListener implements OnFailureListener {
    public final FileDeleteAction deleteAction;
    public final UserFile file;
    public final UploadResultHandler failureHandler;

    public DeleteFailureListener(FileDeleteAction deleteAction, UserFile file, UploadResultHandler failureHandler) {
        this.deleteAction = deleteAction;
        this.file = file;
        this.failureHandler = failureHandler;
    }

    @Override
    public void onFailure(Exception e) {
        // Only a StorageException with ERROR_OBJECT_NOT_FOUND qualifies; any other code or
        // exception type reaches the failure handler.
        if (e instanceof StorageException && ((StorageException) e).getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND) {
            deleteAction.invoke(file.getId());
            return;
        }
        failureHandler.invoke(file, e);
    }
}
