/*
 * Turns a per-file percent callback into one taking the percent, the 1-based file number and the
 * file count.
 */
package com.zalranix.takewith;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Upload progress of files[index] in percent, handed on with the file's number and the file count. */
public final class ProgressCallback2 implements Function1 {
    public final Function3 onProgress;
    public final int index;
    public final List files;

    public ProgressCallback2(Function3 onProgress, int index, List files) {
        this.onProgress = onProgress;
        this.index = index;
        this.files = files;
    }

    @Override
    public Object invoke(Object percent) {
        // Example: 42.6 for index 0 of 3 files calls onProgress(43, 1, 3). A value that is not a
        // Double throws ClassCastException.
        onProgress.invoke((int) Math.round((Double) percent), index + 1, files.size());
        return Unit.INSTANCE;
    }
}
