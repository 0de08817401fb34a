/*
 * resume copies on the calling thread and fires the listeners before returning; Firebase Storage
 * downloads on its own executor and reports later.
 */
package com.zalranix.takewith;

import android.net.Uri;
import com.google.firebase.storage.StorageException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Firebase Storage stand-in: a download to a local file. The bucket is the app's files folder
 * "storage", where an upload keeps each file's bytes under the reference's path; a download copies
 * them to its destination, and fails when nothing is stored at that path.
 */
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

    public void resume() {
        File stored = reference.bucketFile();
        try {
            Files.copy(stored.toPath(), new File(destination.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            state = 64;
            onFailure.fire(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, String.valueOf(e)));
            return;
        }
        state = 128;
        onSuccess.fire(new DownloadSnapshot(stored.length()));
    }
}
