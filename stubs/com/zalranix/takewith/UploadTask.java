package com.zalranix.takewith;

import android.net.Uri;
import com.google.firebase.storage.StorageException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
        File target = new File(new File(reference.storage.app.context.getFilesDir(), "storage"), reference.path);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(file.getPath()); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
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
