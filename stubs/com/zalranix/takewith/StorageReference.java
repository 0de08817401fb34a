package com.zalranix.takewith;

/** Firebase Storage stand-in: the path of a file in the bucket. */
public final class StorageReference {
    public final StorageInstance storage;
    public final String path;

    public StorageReference(StorageInstance storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }
}
