package com.zalranix.takewith;

import android.net.Uri;
import com.google.firebase.storage.StorageException;

/** Firebase Storage stand-in: a download that fails, as nothing is fetched from off the device. */
public final class DownloadTask {
    public final StorageReference reference;
    public final Uri destination;
    public final StorageTaskQueue onSuccess = new StorageTaskQueue();
    public final StorageTaskQueue onFailure = new StorageTaskQueue();
    private int state = 2;

    public DownloadTask(StorageReference reference, Uri destination) {
        this.reference = reference;
        this.destination = destination;
    }

    public boolean hasState(int state) {
        return this.state == state;
    }

    /** Storage keeps nothing off the device here, so the download ends with an error. */
    public void resume() {
        state = 64;
        onFailure.fire(new StorageException(StorageException.ERROR_UNKNOWN, "Storage is not available."));
    }
}
