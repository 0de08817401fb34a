/*
 * A coroutine Job that also exposes its awaited result, completed value or failure.
 */
package com.zalranix.takewith;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public interface AsyncResult extends Job {
    Object await(Continuation continuation);
    Object getCompleted();

    Throwable getCompletionExceptionOrNull();
}
