/*
 * Points the shared UriFileCopier at one uri and its context's content resolver, runs one of its
 * copy methods, then emits that single result to the collector.
 */
package com.zalranix.takewith

import android.net.Uri
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

class UriReadCoroutine(
	private val owner: UriFileCopier,
	private val uri: Uri,
	private val caseIndex: Int,
) : Collectable {

	override suspend fun collect(collector: FlowCollector<Any?>) {
		owner.uri = uri
		// resolver becomes null when owner.context is null.
		owner.resolver = owner.context?.contentResolver

		// caseIndex 0 uses copyToFileSafely and any other value uses copyToFile; an IOException
		// emits null.
		val result = when(caseIndex) {
			0 -> try {
				owner.copyToFileSafely()
			} catch (e: IOException) {
				println(e.message)
				null
			}

			else -> try {
				owner.copyToFile()
			} catch (e: IOException) {
				println(e.message)
				null
			}
		}

		// Emits exactly once per collect, whether the copy returned a value or an IOException
		// turned it into null.
		collector.emit(result)
	}
}
