package com.zalranix.takewith

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * Tags each emitted value with this collector's index so one channel can merge several flows and a
 * reader can tell which source sent each value.
 */
class DispatchingCollector(
    val flow: SendChannel<IndexedValue<Any?>>,
    val index: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        flow.send(IndexedValue(index, value))

        // Give the other collectors a chance to run before the next value.
        yield()
    }
}
