/*
 * Gets an asynchronous Handler for a given Looper by calling the static Handler.createAsync
 * through reflection.
 */
package com.zalranix.takewith

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class AsyncHandlerFactory {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Runs once, the first time the companion is loaded, and tries to wrap the main looper's
         * async handler in a MainDispatcher.
         */
        init {
            // The created dispatcher is not kept; a failure is swallowed.
            val mainDispatcher = runCatching {
                MainDispatcher(createAsyncHandler(Looper.getMainLooper()), false)
            }.getOrNull()
        }

        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            // The null receiver works because createAsync is static. A missing method makes
            // getDeclaredMethod throw, and the invoke call wraps any failure in
            // InvocationTargetException.
            return Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        }
    }
}
