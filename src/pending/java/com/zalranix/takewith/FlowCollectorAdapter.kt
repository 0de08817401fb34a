/*
 * Forwards values to a downstream collector after unwrapping them, in one of two modes set by the
 * constructor. Mode 0 unwraps versioned store states: it emits a TaggedValue's value, rethrows a
 * FailedState's error, and raises an error on initial or final states. Mode 1 reads one string
 * from a PreferenceStore and emits it wrapped in a PreferenceValue.
 */
package com.zalranix.takewith

import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter<in T, R> : FlowCollector<T> {
    @JvmField
    val isStringBuilderAccessAllowed: Int

    @JvmField
    val collector: FlowCollector<R>

    constructor(collector: FlowCollector<R>) {
        this.isStringBuilderAccessAllowed = 0
        this.collector = collector
    }

    constructor(collector: FlowCollector<R>, repository: PreferenceRepository) {
        this.isStringBuilderAccessAllowed = 1
        this.collector = collector
    }

    override suspend fun emit(value: T) {
        if (isStringBuilderAccessAllowed != 0) {
            val store = value as PreferenceStore
            // A missing entry yields null, which PreferenceValue receives unchanged.
            val preferenceValue = PreferenceValue(store.get(ErrorHandler.stringKey) as String?)
            collector.emit(preferenceValue as R)
        } else {
            // Throwing the stored error surfaces it in the collecting coroutine and ends the
            // collection.
            when (val data = value as VersionedItem) {
                is FailedState -> throw data.error
                is TaggedValue -> collector.emit(data.value as R)
                is InitialState, is FinalState -> error(
                    "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
