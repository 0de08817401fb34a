/*
 * Wraps a CoroutineWorker as a callable that throws for variant 0 and otherwise returns its doWork
 * result.
 */
package com.zalranix.takewith

import androidx.work.CoroutineWorker

public class WorkerLambda(private val variant: Int,
                          private val worker: CoroutineWorker) {
    public suspend operator fun invoke() : Any? = when(variant) {
        0 -> throw IllegalStateException("Not implemented")
        else -> worker.doWork()
    }

}
