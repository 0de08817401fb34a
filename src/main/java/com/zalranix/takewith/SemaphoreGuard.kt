package com.zalranix.takewith

import android.graphics.Bitmap
import android.util.Size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class SemaphoreGuard(
    private val scope: ImageInput, private val context: Size, private val semaphore: Semaphore
) {
    // The permit is released even when the work fails or is cancelled.
    suspend fun acquire(): Bitmap {
        semaphore.acquire()
        try {
            // load runs on the IO dispatcher. runInterruptible interrupts it if the caller is
            // cancelled.
            return runInterruptible(Dispatchers.IO) {
                scope.load(context)
            }
        } finally {
            semaphore.release()
        }
    }
}
