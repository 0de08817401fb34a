/*
 * One step of a file sync walk over a list. It holds the walk's index, callbacks, store and list.
 * invoke reports the current file and then restarts the store's sync at the next index.
 */
package com.zalranix.takewith;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** files[index] was deleted from storage: reported to onDeleted, then the next file is handled. */
public final class FileDeleteAction {
    public final int index;
    public final Function0 onComplete;
    public final Function1 onDeleted;
    public final Function2 onUploaded;
    public final Function2 onFail;
    public final Function3 onProgress;
    public final SettingsStore store;
    public final List files;

    public FileDeleteAction(int index, Function0 onComplete, Function1 onDeleted, Function2 onUploaded, Function2 onFail, Function3 onProgress, SettingsStore store, List files) {
        this.index = index;
        this.onComplete = onComplete;
        this.onDeleted = onDeleted;
        this.onUploaded = onUploaded;
        this.onFail = onFail;
        this.onProgress = onProgress;
        this.store = store;
        this.files = files;
    }

    /** fileId is the id of the deleted file, files[index]. */
    public final void invoke(String fileId) {
        // The file object at index is reported, not the id argument, which is not read.
        onDeleted.invoke(files.get(index));
        // Example: at index 2 of five files the walk continues with 3. syncFiles gets the same
        // callbacks, so the walk keeps its state.
        store.syncFiles(index + 1, files, onProgress, onUploaded, onDeleted, onFail, onComplete);
    }
}
