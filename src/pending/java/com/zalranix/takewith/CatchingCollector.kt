package com.zalranix.takewith

import kotlin.coroutines.coroutineContext

class CatchingCollector(
	private val upstream: SourceFlow,
	private val catchHandler: CompletionAction,
) : Collectable {
	override suspend fun collect(collector: FlowCollector2) {
		try {
			upstream.collect(collector)
		} catch (e: Throwable) {
			val exceptionWrapper = ExceptionWrapper(e)
			CalendarUtils3.invokeCatchHandler(exceptionWrapper, catchHandler, e)
			// The handler sees the failure, which still propagates; the null-cause call below runs
			// only on normal completion.
			throw e
		}
		val safeCollector = SafeFlowCollector(collector, coroutineContext)
		try {
			catchHandler.invoke2(safeCollector, null)
		} finally {
			safeCollector.releaseIntercepted()
		}
	}
}
