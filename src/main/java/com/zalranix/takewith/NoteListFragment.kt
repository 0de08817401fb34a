/*
 * Base fragment with a binding that is set late, whose progressLayout wraps a toolbar include;
 * reading binding before it is assigned throws.
 */
package com.zalranix.takewith

import androidx.fragment.app.Fragment

/** List of notes of another app version; ActionCallback3 shows its progress bar while it loads. */
open class NoteListFragment : Fragment() {
    lateinit var binding: Binding

    class Binding(val progressLayout: ToolbarIncludeBinding)
}
