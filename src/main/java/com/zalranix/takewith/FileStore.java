/*
 * Creates the crashlytics subfolder when built; filesDir and directory point to the same folder.
 */
package com.zalranix.takewith;

import android.content.Context;

import java.io.File;

/** The crash reporter's folder of marker and settings files inside the app's files folder. */
public final class FileStore {
    public final File filesDir;
    public final File directory;

    public FileStore(Context context) {
        this.filesDir = new File(context.getFilesDir(), "crashlytics");
        // mkdirs does nothing if the folder already exists.
        this.filesDir.mkdirs();
        this.directory = this.filesDir;
    }
}
