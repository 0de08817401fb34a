/*
 * Fragment that exposes its places view model lazily.
 */
package com.zalranix.takewith

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/** Places list page; its row menu (MultiActionHandler kind 16) edits or deletes a place. */
open class PlacesFragment : Fragment() {
    /**
     * Created on first access and scoped to this fragment.
     */
    @JvmField val viewModelLazy: Lazy<PlacesViewModel> = viewModels()
}
