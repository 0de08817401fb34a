package com.zalranix.takewith;

import android.net.Uri;

/** Firebase Storage stand-in: a bucket whose files never leave the device. */
public final class StorageInstance {
    public final FirebaseAppInfo app;
    public final Uri bucket;
    public DependencyProvider authProvider;
    public DependencyProvider appCheckProvider;

    public StorageInstance(FirebaseAppInfo app, Uri bucket) {
        this.app = app;
        this.bucket = bucket;
    }

    public static StorageInstance create(FirebaseAppInfo app, Uri bucket) {
        return new StorageInstance(app, bucket);
    }

    public StorageReference getRoot() {
        return new StorageReference(this, "");
    }
}
