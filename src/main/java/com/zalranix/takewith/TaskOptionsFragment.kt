/*
 * Fragment holding a mutable enabled flag in state, false until something sets it.
 */
package com.zalranix.takewith

import androidx.fragment.app.Fragment

/** Options of a task list; ActionCallback3 kind 16 turns its options on or off. */
open class TaskOptionsFragment : Fragment() {
    val state = State()

    class State {
        var enabled = false
    }
}
