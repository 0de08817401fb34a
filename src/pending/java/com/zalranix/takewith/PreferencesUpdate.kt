package com.zalranix.takewith

import java.util.concurrent.atomic.AtomicBoolean

class PreferencesUpdate(
    private val label: suspend (MutablePreferences) -> Any?,
    private val kind: Int
) {
    /**
     * Kind 0 keeps the value label returns and freezes it. Any other kind edits a fresh unfrozen
     * copy, and label's return value is ignored.
     */
    suspend fun invoke(input: MutablePreferences): MutablePreferences {
        return when (kind) {
            0 -> {
                val prefs = label.invoke(input) as MutablePreferences
                // Freeze the result so it can no longer be modified
                (prefs.b.b as AtomicBoolean).set(true)
                prefs
            }
            else -> {
                // Work on an unfrozen copy of the current preferences
                val prefs = MutablePreferences(CollectionUtils.toMutableMap(input.a()), false)
                // Only label's changes to prefs count, so input itself is left untouched.
                label.invoke(prefs)
                prefs
            }
        }
    }
}
