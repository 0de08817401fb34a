package com.zalranix.takewith

// A failed load is turned into a LoadError; its code comes from the status provider when retrying is on.
internal fun retryingLoad(
    source: RemoteSource, fallbackCode: Int): suspend (Boolean) -> LoadOutcome = { shouldRetry ->
    val result = try {
        source.load(shouldRetry)
    } catch (throwable: Throwable) {
        // With retry on, the code comes from the provider's current status; otherwise the fixed
        // fallback is used.
        val code = if (shouldRetry) source.statusProvider().currentCode() else fallbackCode
        LoadError(code, throwable)
    }

    LoadOutcome(result, shouldRetry)
}

internal fun retryingFetch(
    source: RemoteSource, fallbackCode: Int): suspend (Boolean) -> FetchOutcome = { shouldRetry ->
    val value = source.fetch()
    val code = if (shouldRetry) source.statusProvider().currentCode() else fallbackCode

    FetchOutcome(value?.hashCode() ?: 0, code, value)
}
