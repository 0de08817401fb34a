package com.zalranix.takewith

/** The outcome of a request that ended with an error. */
class FailedResult(@JvmField val cause: Throwable)
