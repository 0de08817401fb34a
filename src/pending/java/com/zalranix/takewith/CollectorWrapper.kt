package com.zalranix.takewith

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes a value on to [downstream] only when it differs from the last one passed on.
 */
class CollectorWrapper(
    val lastValue: ResponseHolder,
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // NO_VALUE marks that nothing has been emitted yet, so the first value is always passed
        // on, even if it is null.
        if (lastValue.value === WrappedValue.NO_VALUE || lastValue.value != value) {
            lastValue.value = value
            downstream.emit(value)
        }
    }
}

/**
 * Passes values on to [downstream] and records a thrown exception in [error].
 */
class CollectorWrapperPassthro(
    val downstream: FlowCollector<Any?>,
    val error: ResponseHolder
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            downstream.emit(value)
        } catch (e: Throwable) {
            // The exception is recorded before it is rethrown, so the caller can tell a downstream
            // failure from an upstream one.
            error.value = e
            throw e
        }
    }
}
