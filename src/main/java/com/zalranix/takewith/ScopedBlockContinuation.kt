/*
 * Runs a two-argument suspend block, with a receiver and this continuation as its completion,
 * through a small label state machine. The first resume starts the block, the second returns the
 * block's result, and any later resume is an error.
 */
package com.zalranix.takewith

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

@Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
class ScopedBlockContinuation(
    parent: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function2<*, *, *>,
    private val receiver: Any?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(parent, context) {

    private var label = 0
    /**
     * Passing this continuation makes the block resume invokeSuspend when it finishes after
     * suspending.
     */
    private fun start() = (block as Function2<Any?, Any?, Any?>).invoke(receiver, this)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failure handed in before the start is rethrown, and the block is not run.
                result.getOrThrow()
                return start()
            }

            1 -> {
                label = 2
                return result.getOrThrow()
            }

            else -> error("This coroutine had already completed")
        }
    }
}
