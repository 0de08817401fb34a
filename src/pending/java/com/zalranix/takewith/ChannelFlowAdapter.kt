/*
 * Adapts three kinds of source to CollectSource, with type telling collect how to cast the untyped
 * collect field. Type 0 wraps the downstream collector in a FlowCollectorAdapter and hands it to a
 * FlowOperator2. Type 1, which the secondary constructor always uses, runs a suspend block against
 * a SemaphoreGuard. Any other type treats the field as an array of sources that are merged through
 * a CollectBlock.
 */
package com.zalranix.takewith

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

class ChannelFlowAdapter<T>(
    @JvmField val collect: Any,
    @JvmField val type: Int
) :
    CollectSource<T> {

    constructor(block: suspend SemaphoreGuard<T>.() -> Unit) : this(
        block,
        1
    )

    override suspend fun collect(collector: FlowCollector<T>) {
        when (type) {
            0 -> {
                (collect as FlowOperator2<T, T>).collect(
                    FlowCollectorAdapter(
                        collector
                    )
                )
            }
            1 -> {
                // The guard ties the downstream collector to the collecting coroutine's own
                // context.
                val scope =
                    SemaphoreGuard<T>(
                        collector,
                        coroutineContext
                    )
                try {
                    (collect as suspend SemaphoreGuard<T>.() -> Unit).invoke(
                        scope
                    )
                } finally {
                    // In finally, so the guard is released whether the block completes, throws or
                    // is cancelled.
                    scope.releaseIntercepted()
                }
            }
            else -> {
                val array = collect as Array<CollectSource<T>>
                val nullOutCancellationHandler =
                    ProviderLambda(
                        array,
                        1
                    )
                val factory = EmitHolder<Array<T?>?, T>(
                    3,
                    null, 1
                )
                val wrapper =
                    CollectBlock(
                        array,
                        nullOutCancellationHandler,
                        factory,
                        collector,
                        null
                    )
                // Hands over the raw continuation: WireSizes serves as both scope and completion
                // for startUndispatched. Whatever the lambda returns becomes the result here,
                // either a value or the suspension marker.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val scope = WireSizes(continuation, continuation.context)
                    DbUtil.startUndispatched(scope, scope, wrapper)
                }
            }
        }
    }
}
