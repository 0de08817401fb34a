/*
 * Fragment whose binding, assigned after creation, exposes a progress layout.
 */
package com.zalranix.takewith

import androidx.fragment.app.Fragment

/** List of places of another app version; ActionCallback3 shows its progress bar while it loads. */
open class PlaceListFragment : Fragment() {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    class Binding(val progressLayout: ToolbarIncludeBinding)
}
