package com.zalranix.takewith;

import android.net.Uri;
import com.google.firebase.storage.StorageException;

/** Firebase Storage stand-in: an upload that fails, as nothing is sent off the device. */
public final class UploadTask {
    public final StorageReference reference;
    public final Uri file;
    public final StorageTaskQueue onProgress = new StorageTaskQueue();
    public final StorageTaskQueue onSuccess = new StorageTaskQueue();
    public final StorageTaskQueue onFailure = new StorageTaskQueue();
    private int state = 2;

    public UploadTask(StorageReference reference, Uri file) {
        this.reference = reference;
        this.file = file;
    }

    public boolean hasState(int state) {
        return this.state == state;
    }

    /** Storage keeps nothing off the device here, so the upload ends with an error. */
    public void execute() {
        state = 64;
    }

    public void finish() {
        onFailure.fire(new StorageException(StorageException.ERROR_UNKNOWN, "Storage is not available."));
    }
}
