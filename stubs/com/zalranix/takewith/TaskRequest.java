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

    /** Kind 1 deletes a file; storage keeps nothing off the device here, so it ends with an error. */
    @Override
    public void run() {
        completionSource.trySetException(new StorageException(StorageException.ERROR_UNKNOWN, "Storage is not available."));
    }
}
