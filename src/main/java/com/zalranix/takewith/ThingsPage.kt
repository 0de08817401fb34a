/*
 * Fragment holding an adapter and a binding that stay null until something outside assigns them.
 */
package com.zalranix.takewith

import androidx.fragment.app.Fragment

/** Page of things (SwitchingChangeObserver kind 5 fills its adapter and empty view). */
open class ThingsPage : Fragment() {
    @JvmField var adapter: PlaceAdapter? = null
    @JvmField var binding: ThingsBinding? = null
}
