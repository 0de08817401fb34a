/*
 * Holds one row of TaskGroupAdapter. Views are looked up once in the constructor, the swipe
 * library moves swipeableLayout, and the expandable-list library reads and writes the flags kept
 * in expandState. Every click on the row view goes to adapter.clickListener with the row's
 * position.
 */
package com.zalranix.takewith

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.vipulasri.timelineview.TimelineView
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder

/** Sub-task row of TaskGroupAdapter; a click goes to the adapter's click listener. */
class SubTaskHolder(val adapter: TaskGroupAdapter, view: View, val isHeader: Boolean) :
    AbstractDraggableSwipeableItemViewHolder(view), ExpandableItemViewHolder, View.OnClickListener {

    /**
     * lateinit: reading timeLine before it is assigned throws.
     */
    lateinit var timeLine: TimelineView
    /**
     * The !! lookups throw at construction when the layout lacks an id, so every layout used with
     * this holder must contain all five views.
     */
    val titleTextView: TextView = view.findViewById<TextView>(R.id.titleTextView)!!
    val swipeableLayout: View = view.findViewById<View>(R.id.swipeableLayout)!!
    val swipeHandleView: View = view.findViewById<View>(R.id.swipeHandleView)!!
    val swipeActionLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.swipeActionLayout)!!
    val swipeActionImageView: ImageView = view.findViewById<ImageView>(R.id.swipeActionImageView)!!

    private val expandState = ExpandableItemState()

    init {
        view.setOnClickListener(this)
    }

    override fun getSwipeableContainerView(): View = swipeableLayout

    override fun setExpandStateFlags(flags: Int) {
        expandState.flags = flags
    }

    override fun getExpandStateFlags(): Int = expandState.flags

    override fun getExpandState(): ExpandableItemState = expandState

    override fun onClick(v: View) {
        // absoluteAdapterPosition counts across the whole adapter. It is -1 while the row is
        // unbound, and that value is passed on unchanged.
        adapter.clickListener.onItemClick(v, absoluteAdapterPosition)
    }
}
