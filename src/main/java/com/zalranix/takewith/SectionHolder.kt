/*
 * Holds one group row's views for TaskGroupAdapter, always finding the title and finding the four
 * swipe views only for task rows. The other view fields are assigned from outside; reading a
 * lateinit one before it is set, as on a header, throws UninitializedPropertyAccessException. The
 * expandable-list library reads and writes the row's expand flags through three overrides backed
 * by one ExpandableItemState. Only task rows get the click listener, which forwards the click with
 * the row's absolute adapter position.
 */
package com.zalranix.takewith

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder
import com.zalranix.takewith.ui.view.ExpandableItemIndicator

/**
 * Group row of TaskGroupAdapter: a section header or a task. The task-only views are looked up
 * by the adapter and stay unset on headers. A click goes to the adapter's click listener.
 */
class SectionHolder(val adapter: TaskGroupAdapter, view: View, val isHeader: Boolean) :
    AbstractDraggableSwipeableItemViewHolder(view), ExpandableItemViewHolder, View.OnClickListener {

    /**
     * The !! makes a layout without titleTextView fail while the holder is built rather than
     * later.
     */
    val titleTextView: TextView = view.findViewById<TextView>(R.id.titleTextView)!!
    var sectionActionImageView: ImageView? = null
    var dateTimeTextView: TextView? = null
    var placeImageView: ImageView? = null
    var thingImageView: ImageView? = null
    var attachmentImageView: ImageView? = null
    var subTaskCountTextView: TextView? = null
    lateinit var showSubTasksIndicator: ExpandableItemIndicator
    lateinit var calendarImageView: ImageView
    lateinit var priorityColorView: View
    lateinit var ideaImageView: ImageView
    lateinit var showSubTasksLayout: LinearLayout
    lateinit var swipeableLayout: View
    lateinit var swipeHandleView: View
    lateinit var swipeActionLayout: LinearLayout
    lateinit var swipeActionImageView: ImageView

    private val expandState = ExpandableItemState()

    init {
        if (!isHeader) {
            swipeableLayout = view.findViewById<View>(R.id.swipeableLayout)!!
            swipeHandleView = view.findViewById<View>(R.id.swipeHandleView)!!
            swipeActionLayout = view.findViewById<LinearLayout>(R.id.swipeActionLayout)!!
            swipeActionImageView = view.findViewById<ImageView>(R.id.swipeActionImageView)!!
            // Headers never register the listener, so onClick only ever runs for task rows.
            view.setOnClickListener(this)
        }
    }

    // The swipe manager refuses the item view itself as container; a header never slides, so its
    // title stands in.
    override fun getSwipeableContainerView(): View = if (isHeader) titleTextView else swipeableLayout

    override fun setExpandStateFlags(flags: Int) {
        expandState.flags = flags
    }

    override fun getExpandStateFlags(): Int = expandState.flags

    override fun getExpandState(): ExpandableItemState = expandState

    override fun onClick(v: View) {
        // absoluteAdapterPosition is NO_POSITION (-1) while the row is being removed, and it is
        // passed on unchanged.
        adapter.clickListener.onItemClick(v, absoluteAdapterPosition)
    }
}
