/*
 * As a ViewModel it outlives configuration changes, so the chosen category id survives when the
 * view is recreated.
 */
package com.zalranix.takewith

import androidx.lifecycle.ViewModel

/** State of NotesFragment: the category whose notes are listed, none for all notes. */
class NotesViewModel : ViewModel() {
    var categoryId: String? = null
}
