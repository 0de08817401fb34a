/*
 * Fragment whose view model is created lazily on first access and scoped to this fragment.
 */
package com.zalranix.takewith

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zalranix.takewith.datasource.db.table.Thing

/** Things list page; its row menu edits a thing in the thing dialog or deletes it. */
open class ThingsFragment : Fragment() {
    @JvmField val viewModelLazy: Lazy<ThingsViewModel> = viewModels()

    fun editThing(thing: Thing) {
        // requireActivity throws if the fragment is detached. NoOpCallback(0) fills all three
        // callbacks.
        ThingDialog(requireActivity()).show(thing, NoOpCallback(0), NoOpCallback(0), NoOpCallback(0))
    }
}
