/*
 * A Kotlin fun interface, so a lambda can serve as the handle.
 */
package com.zalranix.takewith

/** A held resource that is given back by release. */
fun interface ResourceHandle {
    fun release()
}
