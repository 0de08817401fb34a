/*
 * Wraps a downstream collector so that each emitted value is filtered, observed or dispatched,
 * according to an integer kind fixed at construction. The action and downstream are stored as Any
 * and cast on every emit. A mismatched pair therefore fails only when the first value arrives. The
 * file-level suppression gives access to the coroutines library's internal abort exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalranix.takewith

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

// Kind 0 forwards values while the predicate holds, kind 1 runs an action on each value
// before forwarding it, any other kind hands the value to a dispatcher.
class FlowOperator<T> : FlowCollector<T> {
    private val kind: Int
    private val action: Any
    private val downstream: Any
    constructor(kind: Int, action: Any, downstream: Any) {
            this.kind = kind
            this.action = action
            this.downstream = downstream
    }
    /**
     * Typed shortcut for kind 1, which runs the action and then forwards the value.
     */
    constructor(downstream: FlowCollector<T>, action: suspend (T) -> Unit) {
            this.kind = 1
            this.action = action
            this.downstream = downstream
    }
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        when (kind) {
            0 -> {
                val p = action as suspend (T) -> Boolean
                if (p(value)) {
                    (downstream as FlowCollector<T>).emit(value)
                } else {
                    // Collection stops at the first value that fails the predicate, and that value
                    // is never forwarded.
                    throw AbortFlowException(this)
                }
            }
            1 -> {
                val onEachAction = action as suspend (T) -> Unit
                onEachAction(value)
                (downstream as FlowCollector<T>).emit(value)
            }
            else -> {
                (action as EventDispatcher).dispatch(downstream as EventTarget, value as EventPayload)
            }
        }
    }
}
