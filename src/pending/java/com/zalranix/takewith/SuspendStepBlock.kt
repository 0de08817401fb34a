/*
 * Hand-built coroutine state machine with two variants chosen by constructor. Variant 0 awaits a
 * captured SuspendTarget and returns Unit; variant 1 fetches from a captured SuspendSource and
 * returns the fetched result. invoke builds a fresh block per call and starts it with
 * invokeSuspend. Label 0 means the block has not started, and label 1 means it is resuming after
 * the suspending call.
 */
package com.zalranix.takewith

import kotlin.Unit

class SuspendStepBlock : SuspendBlock, TriFunction {
    @JvmField
    var label = 0

    // 0 awaits a captured target, 1 fetches from a captured source.
    @JvmField
    val variant: Int

    @JvmField
    var capture: Any? = null

    /**
     * Used by the fetching variant; the source is placed in capture after construction, as invoke
     * does.
     */
    constructor(arity: Int, completion: ContinuationHandle?) : super(arity, completion) {
        variant = 1
    }

    constructor(target: SuspendTarget?, completion: ContinuationHandle?) : super(3, completion) {
        variant = 0
        capture = target
    }

    /**
     * Variant 0 ignores its first two arguments; variant 1 takes the source from first and ignores
     * second. Both use third as the completion.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (variant) {
            0 -> {
                val completion = third as ContinuationHandle?
                return SuspendStepBlock(capture as SuspendTarget?, completion).invokeSuspend(Unit)
            }
            else -> {
                val source = first as SuspendSource?
                val completion = third as ContinuationHandle?
                val block = SuspendStepBlock(3, completion)
                block.capture = source
                return block.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    RuntimeChecks.throwOnFailure(result)
                } else {
                    RuntimeChecks.throwOnFailure(result)
                    val target = capture as SuspendTarget?
                    label = 1
                    if (SuspendTarget.await(target, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var outcome = result
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    RuntimeChecks.throwOnFailure(outcome)
                } else {
                    RuntimeChecks.throwOnFailure(outcome)
                    val source = capture as SuspendSource
                    label = 1
                    outcome = SuspendSource.fetch(source, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // On the direct path this is the fetch's immediate result; after a resume it is
                // the value the block was resumed with.
                return outcome
            }
        }
    }
}
