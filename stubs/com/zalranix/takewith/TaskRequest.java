package com.zalranix.takewith;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.StorageException;

/** Firebase Storage stand-in: a request on a stored file. */
public final class TaskRequest implements Runnable {
    public final int kind;
    public StorageReference reference;
    public TaskCompletionSource completionSource;
    public TaskContext taskContext;

    public TaskRequest(int kind) {
        this.kind = kind;
    }

    /** Kind 1 deletes the file that the bucket keeps at the reference's path; with nothing stored there it is not found. */
    @Override
    public void run() {
        if (reference.bucketFile().delete()) {
            completionSource.trySetResult(null);
        } else {
            completionSource.trySetException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "No file at " + reference.path));
        }
    }
}
