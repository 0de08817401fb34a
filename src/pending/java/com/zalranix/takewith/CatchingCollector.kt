/*
 * Collects the upstream flow, then calls catchHandler: with the thrown error through
 * CalendarUtils3 before rethrowing it, or with null through a SafeFlowCollector after normal
 * completion.
 */
package com.zalranix.takewith

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

class CatchingCollector(
	private val upstream: SourceFlow,
	private val catchHandler: suspend FlowCollector<Any?>.(Throwable?) -> Unit,
) : Collectable {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		try {
			upstream.collect(collector)
		} catch (e: Throwable) {
			val exceptionWrapper = ExceptionWrapper(e)
			CalendarUtils3.invokeCatchHandler(exceptionWrapper, catchHandler, e)
			throw e
		}
		val safeCollector = SafeFlowCollector(collector, coroutineContext)
		try {
			catchHandler(safeCollector, null)
		} finally {
			// Runs in finally, so the release still happens when the handler throws.
			safeCollector.releaseIntercepted()
		}
	}
}
