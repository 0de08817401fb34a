/*
 * Bundles several flow operators into one FlowSource, where kind picks the behaviour and transform
 * and upstream hold different objects for each kind. The secondary constructors build kind 1
 * (error handling) and kind 5 (upstream collected through a FlowOperator built from a transform).
 * Other kinds cover running a block before upstream, retrying, conditional or handler-wrapped
 * collection, and collection ended by an abort from its own collector.
 */
package com.zalranix.takewith

import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.FlowCollector

class FlowOperator2(
    private val kind: Int,
    private val transform: Any?,
    private val upstream: Any?,
) : FlowSource {
    // kind selects the operator; transform and upstream are read according to it.

    constructor(
        upstream: FlowSource,
        action: ErrorHandler,
    ) : this(1, action, upstream)

    /**
     * Kind 5 puts the transform into a FlowOperator that wraps the downstream collector, so each
     * upstream value goes through it.
     */
    constructor(
        upstream: FlowSource,
        transform: Function2<*, *, *>,
    ) : this(5, transform, upstream)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // The block emits through an adapter bound to the current coroutine context. The
                // finally releases it even if the block throws, but upstream is collected only
                // after the block completes normally.
                val safeCollector = FlowCollectorAdapter(collector, coroutineContext)
                try {
                    (transform as TransformBlock).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                (upstream as FlowSource).collect(collector)
            }
            1 -> {
                val upstreamFlow = upstream as FlowSource
                // collectCatching returns the failure instead of throwing it, or null on normal
                // completion, so the handler runs only for a real cause.
                val cause = upstreamFlow.collectCatching(collector)
                if (cause != null) {
                    (transform as ErrorHandler).handle(collector, cause)
                }
            }
            // Roles are swapped here: transform is the flow that is retried and upstream is the
            // predicate. If the predicate returns true for attempts 0 and 1 and false for 2, the
            // flow is collected three times and the third cause is rethrown.
            2 -> {
                var attempt = 0L
                val upstreamFlow = transform as ChannelFlowAdapter
                var cause = upstreamFlow.collectCatching(collector)
                while (cause != null) {
                    val shouldRetry = (upstream as suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean)
                        .invoke(collector, cause, attempt)
                    if (!shouldRetry) throw cause
                    attempt++
                    cause = (transform as ChannelFlowAdapter).collectCatching(collector)
                }
            }
            3 -> {
                // A fresh CollectState is created on each collect call, so no state carries over
                // from one collection to the next.
                val shared = CollectState()
                (transform as FlowOperator2).collect(
                    ConditionalCollector(shared, collector, upstream as SuspendBlock)
                )
            }
            4 -> {
                // A new collector per call gives the abort check below a unique owner to compare
                // against.
                val localCollector = FlowOperator(0, upstream as SuspendFunction1, collector)
                try {
                    (transform as FlowOperator2).collect(localCollector)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by this collector ends the collection quietly.
                    if (e.owner !== localCollector) throw e
                }
            }
            5 -> {
                (upstream as FlowSource).collect(
                    FlowOperator(collector, transform as Function2<*, *, *>)
                )
            }
            else -> {
                (transform as FlowOperator2).collect(
                    HandlerCollector(collector, upstream as CollectHandler)
                )
            }
        }
    }
}
