/*
 * Function2 for a file that failed. It logs the error together with the file's text and returns
 * Unit without rethrowing.
 */
package com.zalranix.takewith;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** kind 6: a file that could not be uploaded or deleted is skipped; the failure is logged. */
public final class SkipListener implements Function2 {
    public final int kind;

    public SkipListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object file, Object error) {
        // The second argument must be a Throwable, or the cast throws ClassCastException.
        Logger.logError((Throwable) error, "File sync failed: " + file);
        return Unit.INSTANCE;
    }
}
