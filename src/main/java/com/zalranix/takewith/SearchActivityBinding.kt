/*
 * Binds the search screen's layout and passes each edit of the search field to the search and task
 * list view models. The constructor maps the view tree into five slots: two tagged views and three
 * looked up by id through viewIdMap. Rebinding is controlled by dirtyFlags, and only bit 0x4 is
 * acted on: invalidateAll sets it and requests a rebind, and executeBindings then attaches the
 * text watcher.
 */
package com.zalranix.takewith

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.zalranix.takewith.model.TaskFilter
import com.zalranix.takewith.ui.activity.SearchActivity

class SearchActivityBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : ActivitySearchBinding(
    null,
    view,
    bindings[4] as FrameLayout,
    bindings[0] as CoordinatorLayout,
    bindings[1] as AppCompatEditText,
    bindings[3] as MaterialToolbar
), TextWatcherCallback {

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIdMap))

    companion object {

        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray().apply {
            // The values are slot indexes in the bindings array that the constructor casts from.
            put(R.id.appBarLayout, 2)
            put(R.id.toolbar, 3)
            put(R.id.container, 4)
        }
    }

    /**
     * Starts with every bit set, so the binding has pending work until the first executeBindings
     * clears it.
     */
    var dirtyFlags = -1L

    val textChangeCallback: TextChangeListener

    init {
        bindings[2] as AppBarLayout
        // The root and the edit text are found by tag while mapping, and the tag is cleared after
        // that.
        coordinatorLayout.tag = null
        editText.tag = null
        setRootTag(view)
        textChangeCallback = TextChangeListener(1, 7, this)
        invalidateAll()
    }

    override fun onTextChanged(sourceId: Int, text: CharSequence) {
        // With no activity attached, the text is dropped. With no tasks fragment, only the search
        // text is stored.
        val searchActivity: SearchActivity? = activity
        if (searchActivity != null) {
            val searchViewModel = searchActivity.viewModel
            searchViewModel.searchText = text.toString()
            val fragment = searchActivity.tasksFragment
            if (fragment != null) {
                val query = searchActivity.viewModel.searchText
                val tasksViewModel = fragment.viewModel
                // The filter is copied with only its text changed, and then the list reloads with
                // it.
                val filter: TaskFilter = tasksViewModel.filter.copy(text = query)
                tasksViewModel.filter = filter
                tasksViewModel.reload()
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a later invalidation made
            // during binding is not lost.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        if (dirtyFlags and 0x4L != 0L) {
            // The watcher is set only while bit 0x4 is set, so it is attached again only after
            // invalidateAll.
            TextViewBindingAdapter.setTextWatcher(editText, null, textChangeCallback, null, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, sender: Any?): Boolean {
        // No observed field is bound, so a field change never needs a rebind.
        return false
    }
}
