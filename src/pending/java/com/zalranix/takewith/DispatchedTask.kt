/*
 * A scheduler task that resumes a continuation with a result taken from subclass state. run
 * installs the continuation's thread context, takes the state, and resumes with cancellation,
 * failure or success. It then restores the context and calls afterTask. Errors in that process are
 * not rethrown; they are wrapped in FatalCoroutineError and passed to the exception handler of the
 * delegate's context.
 */
package com.zalranix.takewith

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

internal abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : SchedulerTask(0L, TaskContexts.NON_BLOCKING) {
    internal abstract val delegate: Continuation<T>

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> getSuccessfulResult(state: Any?): T = state as T

    internal open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? ExceptionalState)?.cause

    public abstract fun takeState(): Any?
    public abstract fun cancelCompletedResult(takenState: Any?, cause: CancellationException)

    override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement

            val context = continuation.context
            val oldValue = ThreadContexts.updateThreadContext(context, countOrElement)
            // NO_THREAD_ELEMENTS means nothing was changed, so no undispatched completion is
            // tracked.
            val updated = if (oldValue !== ThreadContexts.NO_THREAD_ELEMENTS) {
                UndispatchedCompletions.updateUndispatchedCompletion(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val state = takeState()
                val exception = getExceptionalResult(state)

                // The job is checked only for a successful result in resume modes 1 or 2. An
                // inactive job turns that success into a failure carrying its cancellation cause,
                // after cancelCompletedResult lets the subclass release the state.
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) {
                    continuation.context[JobKeys.JOB]
                } else {
                    null
                }

                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelCompletedResult(state, cause)
                    continuation.resumeWith(Results.createFailure(cause))
                } else if (exception != null) {
                    continuation.resumeWith(Results.createFailure(exception))
                } else {
                    val `value` = getSuccessfulResult<T>(state)
                    continuation.resumeWith(Result.success(`value`))
                }
            } finally {
                // The context is restored here when no undispatched completion exists or when
                // clearThreadContext returns true.
                if (updated == null || updated.clearThreadContext()) {
                    ThreadContexts.restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // afterTask always runs, and its exception is caught rather than thrown so both
            // failures can be reported.
            val finallyException = runCatching { taskContext.afterTask() }.exceptionOrNull()
            handleFatalException(fatalException, finallyException)
        }
    }

    /**
     * Does nothing when both arguments are null. Otherwise the run failure is primary and the
     * afterTask failure is attached to it as suppressed.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = FatalCoroutineError(
            "Fatal exception in coroutines machinery for $this. " +
                    "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        CoroutineExceptions.handleCoroutineException(delegate.context, reason)
    }
}
