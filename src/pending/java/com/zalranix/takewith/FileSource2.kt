/*
 * Reads a PreferenceStore from one okio path until closed: readAll parses the file with
 * DateConverters, and close sets a flag after which readAll throws.
 */
package com.zalranix.takewith

import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

internal open class FileSource2(
    private val fileSystem: FileSystem,
    private val path: okio.Path
) : Source {
    /**
     * Its value serves as the AtomicBoolean closed flag.
     */
    private val scope = ContentInfoHolder(6)

    override suspend fun readAll(): PreferenceStore {
        if ((scope.value as AtomicBoolean).get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        return try {
            fileSystem.source(path).buffer().use { DateConverters.readFrom(it) }
        }
        catch (e: FileNotFoundException) {
            // The file may appear after the first open fails, so it is read again; otherwise a new
            // PreferenceStore(true) is returned.
            if (fileSystem.exists(path)) {
                fileSystem.source(path).buffer().use { DateConverters.readFrom(it) }
            }
            else {
                PreferenceStore(true)
            }
        }
    }

    override fun close() {
        (scope.value as AtomicBoolean).set(true)
    }
}
