package com.zalranix.takewith;

import java.io.File;

/** Firebase Storage stand-in: the path of a file in the bucket. */
public final class StorageReference {
    public final StorageInstance storage;
    public final String path;

    public StorageReference(StorageInstance storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** Where the bucket keeps this path's bytes: nothing leaves the device, so the app's files folder "storage". */
    public File bucketFile() {
        return new File(new File(storage.app.context.getFilesDir(), "storage"), path);
    }

    public StorageReference child(String pathString) {
        // Empty names are accepted here; Firebase Storage throws IllegalArgumentException for
        // them.
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }
}
