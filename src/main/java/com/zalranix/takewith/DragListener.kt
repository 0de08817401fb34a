/*
 * Lets an adapter implement the library's expandable drag-and-drop callbacks through shorter
 * methods of its own. Each override forwards the same positions, dropping the touch point and the
 * child position where the adapter's method has no place for them. The defaults make children
 * draggable and droppable everywhere, and they ignore drag start and finish events.
 */
package com.zalranix.takewith

import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter

/**
 * Drag and drop of an expandable task list, in the adapter's own terms; the drag manager's
 * callbacks are answered from them.
 */
interface DragListener<G : RecyclerView.ViewHolder, C : RecyclerView.ViewHolder> : ExpandableDraggableItemAdapter<G, C> {
    fun canDrag(holder: G, groupPosition: Int): Boolean

    fun getDragRange(holder: G, groupPosition: Int): ItemDraggableRange?

    fun getGroupChildRange(holder: C, groupPosition: Int): ItemDraggableRange

    fun onMoveItem(fromPosition: Int, toPosition: Int)

    fun onMoveChild(fromGroupPosition: Int, fromChildPosition: Int, toGroupPosition: Int, toChildPosition: Int)

    fun canMoveGroup(fromGroupPosition: Int, toGroupPosition: Int): Boolean

    /** Whether the child may be dragged; any child may unless the adapter says otherwise. */
    fun canDragChild(holder: C, groupPosition: Int, childPosition: Int): Boolean = true

    /**
     * The touch point x and y is not passed on, so whether a group can be dragged cannot depend on
     * where it was pressed.
     */
    override fun onCheckGroupCanStartDrag(holder: G, groupPosition: Int, x: Int, y: Int): Boolean = canDrag(holder, groupPosition)

    override fun onCheckChildCanStartDrag(holder: C, groupPosition: Int, childPosition: Int, x: Int, y: Int): Boolean =
        canDragChild(holder, groupPosition, childPosition)

    override fun onGetGroupItemDraggableRange(holder: G, groupPosition: Int): ItemDraggableRange? = getDragRange(holder, groupPosition)

    /**
     * The child position is dropped, so every child in one group gets the same range.
     */
    override fun onGetChildItemDraggableRange(holder: C, groupPosition: Int, childPosition: Int): ItemDraggableRange =
        getGroupChildRange(holder, groupPosition)

    override fun onMoveGroupItem(fromGroupPosition: Int, toGroupPosition: Int) = onMoveItem(fromGroupPosition, toGroupPosition)

    override fun onMoveChildItem(fromGroupPosition: Int, fromChildPosition: Int, toGroupPosition: Int, toChildPosition: Int) =
        onMoveChild(fromGroupPosition, fromChildPosition, toGroupPosition, toChildPosition)

    /**
     * Only group drops are checked through the adapter; child drops are always allowed.
     */
    override fun onCheckGroupCanDrop(draggingGroupPosition: Int, dropGroupPosition: Int): Boolean =
        canMoveGroup(draggingGroupPosition, dropGroupPosition)

    override fun onCheckChildCanDrop(draggingGroupPosition: Int, draggingChildPosition: Int, dropGroupPosition: Int, dropChildPosition: Int): Boolean = true

    /**
     * These four events are ignored by default; an implementing adapter overrides them to react.
     */
    override fun onGroupDragStarted(groupPosition: Int) {}

    override fun onChildDragStarted(groupPosition: Int, childPosition: Int) {}

    override fun onGroupDragFinished(fromGroupPosition: Int, toGroupPosition: Int, result: Boolean) {}

    override fun onChildDragFinished(fromGroupPosition: Int, fromChildPosition: Int, toGroupPosition: Int, toChildPosition: Int, result: Boolean) {}
}
