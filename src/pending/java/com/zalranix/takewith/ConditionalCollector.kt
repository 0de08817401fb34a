/*
 * A FlowCollector with two behaviours, picked by the constructor. The first drops values while the
 * block returns true; after the first false it sets the shared EmitState.done and forwards that
 * value and every later one. The second re-emits each value into a wrapped collector under a given
 * coroutine context, using thread-context elements worked out once at construction.
 */
package com.zalranix.takewith

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class ConditionalCollector : FlowCollector<Any> {
    @JvmField
    val type: Int
    @JvmField
    val predicate: Any
    @JvmField
    val collector: Any
    @JvmField
    val block: Any

    constructor(state: EmitState, plainStateFlow: FlowCollector<Any>, block: SuspendBlock<Any>) {
        this.type = 0
        this.predicate = state
        this.collector = plainStateFlow
        this.block = block
    }

    constructor(collector: FlowCollector<Any>, context: CoroutineContext) {
        this.type = 1
        this.predicate = context
        // Computed once here and reused by every emit instead of being worked out again for each
        // value.
        this.collector = DbUtil.threadContextElements(context)
        this.block = RoomBlock(collector, null, 14)
    }

    override suspend fun emit(value: Any) {
        when (this.type) {
            0 -> {
                val state = this.predicate as EmitState
                // Once done is true the block is never called again. For example, with a block
                // testing value < 3 and input 1, 2, 5, 1, the values 1 and 2 are dropped, 5 sets
                // done, and both 5 and 1 are forwarded.
                if (state.done) {
                    (this.collector as FlowCollector<Any>).emit(value)
                } else {
                    val isInitialValue = (this.block as SuspendBlock<Any>).invoke(value)
                    if (!isInitialValue) {
                        state.done = true
                        (this.collector as FlowCollector<Any>).emit(value)
                    }
                }
            }
            else -> {
                val context = this.predicate as CoroutineContext
                val action = this.block as RoomBlock<Any>
                CoroutineRoom.withContextUndispatched(context, value, this.collector, action)
            }
        }
    }
}
