/*
 * Error handler whose handleError returns false for every throwable.
 */
package com.zalranix.takewith;

public final class NoOpErrorHandler extends ErrorHandlerBase {
    @Override
    public final boolean handleError(Throwable th) {
        return false;
    }
}
