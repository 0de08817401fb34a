/*
 * A singleton holding one okio Path, parsed once from the string "/".
 */
package com.zalranix.takewith

import okio.Path
import okio.Path.Companion.toPath

/**
 * Root of the class path resources' file system.
 */
object ResourceRoots {
    @JvmField
    val ROOT: Path = "/".toPath()
}
