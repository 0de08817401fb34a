/*
 * A Kotlin fun interface, so a lambda can implement onResult.
 */
package com.zalranix.takewith

/** Told when a picker dialog has its result. */
fun interface ResultGetterInterface {
    fun onResult()
}
