/*
 * Handles one step of a walk over a list of files. It reports the current file through onUploaded
 * or onFail, then asks SettingsStore.syncFiles to handle the file at index + 1, passing every
 * callback along unchanged. Because each handler carries the whole set of callbacks, the chain
 * continues without any shared state.
 */
package com.zalranix.takewith;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Outcome of files[index] in SettingsStore.syncFiles: kind 0 an upload that succeeded (onUploaded),
 * kind 1 an upload and kind 2 a delete that failed (onFail); then the next file is handled.
 */
public final class UploadResultHandler implements Function2 {
    public final int kind;
    public final int index;
    public final List files;
    public final SettingsStore store;
    public final Function3 onProgress;
    public final Function2 onUploaded;
    public final Function1 onDeleted;
    public final Function2 onFail;
    public final Function0 onComplete;

    public UploadResultHandler(int index, Function0 onComplete, Function1 onDeleted, Function2 onUploaded, Function2 onFail, Function3 onProgress, SettingsStore store, List files) {
        // This shorter form always makes a success handler (kind 0); its parameters come in a
        // different order from the main constructor's, so match arguments by name.
        this(onFail, store, index, files, onProgress, onUploaded, onDeleted, onComplete, 0);
    }

    public UploadResultHandler(Function2 onFail, SettingsStore store, int index, List files, Function3 onProgress, Function2 onUploaded, Function1 onDeleted, Function0 onComplete, int kind) {
        this.kind = kind;
        this.index = index;
        this.files = files;
        this.store = store;
        this.onProgress = onProgress;
        this.onUploaded = onUploaded;
        this.onDeleted = onDeleted;
        this.onFail = onFail;
        this.onComplete = onComplete;
    }

    /** file is the handled UserFile; value the uploaded reference, or the failure. */
    @Override
    public Object invoke(Object file, Object value) {
        // Any kind other than 0 is reported as a failure, so kinds 1 and 2 both reach onFail.
        if (kind == 0) {
            onUploaded.invoke(file, value);
        } else {
            onFail.invoke(file, value);
        }
        // Runs whatever the outcome, so one failing file does not stop the rest; with index 2 the
        // next call handles files[3].
        store.syncFiles(index + 1, files, onProgress, onUploaded, onDeleted, onFail, onComplete);
        return Unit.INSTANCE;
    }
}
