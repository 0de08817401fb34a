/*
 * A plain holder: its three final fields are set once in the constructor and read directly by its
 * users, and it does no work of its own.
 */
package com.zalranix.takewith;

import android.content.Context;

/** Files service of the app graph (context, the task files, the file store); the task screens' view models take it. */
public final class InjectedService {
    public final Context context;
    public final FileSource fileSource;
    public final FileStore fileStore;

    public InjectedService(Context context, FileSource fileSource, FileStore fileStore) {
        this.context = context;
        this.fileSource = fileSource;
        this.fileStore = fileStore;
    }
}
