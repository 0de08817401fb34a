package com.zalranix.takewith

import androidx.fragment.app.Fragment

/** Screen listing things (SwitchingChangeObserver kind 8 fills thingAdapter). */
open class ThingsScreen : Fragment() {
    @JvmField var thingAdapter: UserAdapter? = null
}
