/*
 * Completion job that does no work on start; its handler field initially points to the job itself.
 */
package com.zalranix.takewith;

public final class EmptyCompletionJob extends JobBase implements CompletionJob {
    private volatile Object _preHandler = this;

    public EmptyCompletionJob() {
        super(JsonHelper.EMPTY);
    }

    @Override
    public final void onStart() {
    }
}
