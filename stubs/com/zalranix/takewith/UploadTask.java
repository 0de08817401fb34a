package com.zalranix.takewith;

import android.net.Uri;
import com.google.firebase.storage.StorageException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Firebase Storage stand-in: an upload of a local file. Nothing leaves the device, so the bucket is
 * the app's files folder "storage", where the file's bytes are kept under the reference's path.
 */
public final class UploadTask {
    public final StorageReference reference;
    public final Uri file;
    public final StorageTaskQueue onProgress = new StorageTaskQueue();
    public final StorageTaskQueue onSuccess = new StorageTaskQueue();
    public final StorageTaskQueue onFailure = new StorageTaskQueue();
    private int state = 2;
    private IOException error;

    public UploadTask(StorageReference reference, Uri file) {
        this.reference = reference;
        this.file = file;
    }

    public boolean hasState(int state) {
        return this.state == state;
    }

    public void execute() {
        File target = reference.bucketFile();
        target.getParentFile().mkdirs();
        try {
            Files.copy(new File(file.getPath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // onProgress is never fired here; Firebase Storage reports progress while an upload
            // runs.
            state = 128;
        } catch (IOException e) {
            error = e;
            state = 64;
        }
    }

    public void finish() {
        if (state == 128) {
            onSuccess.fire(reference);
        } else {
            onFailure.fire(new StorageException(StorageException.ERROR_UNKNOWN, String.valueOf(error)));
        }
    }
}
