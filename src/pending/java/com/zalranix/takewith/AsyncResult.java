package com.zalranix.takewith;

/**
 * Deferred result that can be awaited or read once complete.
 */
public interface AsyncResult extends CoroutineJob {
    Object await(Continuation2 continuation);
    Object getCompleted();

    Throwable getCompletionExceptionOrNull();
}
