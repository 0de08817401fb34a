/*
 * Builds the rows of an expandable task list whose rows can be swiped and dragged, using the
 * advrecyclerview adapter interfaces. setData groups the loaded tasks by the current groupType
 * into GroupEntry items held in groups. Section headers have no children, and task rows have their
 * sub tasks as children. Every position-based callback, and both bind methods, read that one list.
 * A swipe start sets swipeLocked, which blocks every drag until the next setData clears it. Drag
 * moves change presenter.adapter.groups in place, renumber order ids and save the changes through
 * presenter.viewModel's repository. setGrouping must run before setData, because setData reads
 * groupType when it builds the rows.
 */
package com.zalranix.takewith

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.vipulasri.timelineview.TimelineView
import com.zalranix.takewith.datasource.db.table.Category
import com.zalranix.takewith.datasource.db.table.CategoryTaskOrder
import com.zalranix.takewith.datasource.db.table.PriorityTaskOrder
import com.zalranix.takewith.datasource.db.table.RecurrenceRule
import com.zalranix.takewith.datasource.db.table.Task
import com.zalranix.takewith.ui.view.ExpandableItemIndicator
import java.util.Date
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableSwipeableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.adapter.ItemViewTypeComposer

class TaskGroupAdapter(context: Context, val screenType: ScreenType, val includeTime: Boolean,
                       val headerListener: TaskAdapterListener,
                       val clickListener: TaskAdapterListener,
                       val swipeListener: TaskAdapterListener,
                       val presenter: TaskAdapterListener) :
        BaseExpandableAdapter<SectionHolder, SubTaskHolder>(), DragListener<SectionHolder, SubTaskHolder>,
        ExpandableSwipeableItemAdapter<SectionHolder, SubTaskHolder> {

    /**
     * Set when a group or child swipe starts. canDrag and canDragChild refuse every drag while it
     * is true, and only setData resets it.
     */
    var swipeLocked = false
    /**
     * Holds one GroupEntry per row, either a section header or a task row. setData replaces the
     * whole list, and every group position passed in by the library indexes into items.
     */
    val groups = GroupList().apply { items = ArrayList() }
    /**
     * Set to false together with swipeLocked when a swipe starts, and set back to true by setData.
     */
    var ready = true

    /**
     * These colors are resolved once in init. Binding then switches between them for done and
     * undone rows without further resource lookups.
     */
    val textColorPrimary: Int
    val textColorSecondary: Int
    val textColorSecondaryInverse: Int
    val colorAccent: Int

    /**
     * setHasStableIds(true) makes the list rely on getGroupId and getChildId. Those ids therefore
     * have to come out the same for the same task or sub task each time setData rebuilds the rows.
     */
    init {
        ContextCompat.getColor(context, android.R.color.transparent)
        textColorPrimary = ContextCompat.getColor(context, R.color.text_color_primary)
        textColorSecondary = ContextCompat.getColor(context, R.color.text_color_secondary)
        textColorSecondaryInverse = ContextCompat.getColor(context, R.color.text_color_secondary_inverse)
        ContextCompat.getColor(context, R.color.color_primary)
        colorAccent = ContextCompat.getColor(context, R.color.color_accent)
        ContextCompat.getColor(context, R.color.color_primary_light)
        setHasStableIds(true)
    }

    /**
     * Starting a swipe on a task row locks dragging until the next setData.
     */
    override fun onSwipeGroupItemStarted(holder: SectionHolder, groupPosition: Int) {
        swipeLocked = true
        ready = false
    }

    /**
     * Header entries are built with null children, so they count as having zero children.
     */
    override fun getChildCount(groupPosition: Int): Int {
        val children = (groups.items[groupPosition] as GroupEntry<*, *>).children as ArrayList<*>?
        return children?.size ?: 0
    }

    /**
     * Hashes the sub task id and masks it with the same constant setData uses for group ids, which
     * keeps the result non-negative.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return groups.getChild(groupPosition, childPosition).subTask.id.hashCode().toLong() and 0x7FFFFFF
    }

    override fun getGroupCount(): Int {
        return groups.items.size
    }

    /**
     * groupId is filled in by setData: from the group key's hash for headers and from the task
     * id's hash for task rows.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groups.getItem(groupPosition).groupId
    }

    /**
     * There are three view types, but onCreateGroupViewHolder only tells headers apart from the
     * rest, so notes and tasks inflate the same layout.
     */
    override fun getGroupItemViewType(groupPosition: Int): Int {
        val item = groups.getItem(groupPosition)
        return if (item.isSectionHeader())
            GROUP_TYPE_HEADER
        else if ((item as TaskItem).task.isNote)
            GROUP_TYPE_ITEM_NOTE
        else GROUP_TYPE_ITEM_TASK
    }

    /**
     * Styles a sub task as done or open. The strike-through flag is added with or and removed with
     * and-inv, because a recycled holder may still carry the flag from an earlier row.
     */
    override fun onBindChildViewHolder(holder: SubTaskHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        val timeLine = holder.timeLine
        val childItem = groups.getChild(groupPosition, childPosition)
        val titleTextView = holder.titleTextView
        val subTask = childItem.subTask
        titleTextView.text = subTask.title
        if (subTask.isDone) {
            titleTextView.paintFlags = titleTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            titleTextView.setTextColor(textColorSecondary)
            timeLine.setMarkerColor(textColorSecondaryInverse)
        } else {
            // Clearing the flag matters when this holder was last bound to a done sub task.
            titleTextView.paintFlags = titleTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            titleTextView.setTextColor(textColorPrimary)
            timeLine.setMarkerColor(colorAccent)
        }
        // A child marked swipedLeft or swipedRight is put back at its swiped-out offset on every
        // rebind, so a recycled row keeps that position. Any other child is drawn at 0.
        holder.swipeItemHorizontalSlideAmount = when {
            childItem.swipedLeft -> SWIPED_OUT_LEFT
            childItem.swipedRight -> SWIPED_OUT_RIGHT
            else -> 0.0f
        }
    }

    /**
     * Header rows only get a title, an alpha and a click listener, then return. Task rows get the
     * full set of indicators.
     */
    override fun onBindGroupViewHolder(holder: SectionHolder, groupPosition: Int, viewType: Int) {
        val title = holder.titleTextView
        if (viewType == GROUP_TYPE_HEADER) {
            val sectionItem = groups.getItem(groupPosition) as SectionItem
            title.text = sectionItem.title
            // A header is drawn at half opacity when getChildren returns nothing for its group.
            // Otherwise it is fully opaque.
            title.alpha = if (groups.getChildren(sectionItem.group).size == 0) 0.5f else 1.0f
            // The safe call skips layouts that lack the action image, because
            // onCreateGroupViewHolder looks that view up without requiring it.
            holder.sectionActionImageView?.setOnClickListener(clickListener)
            return
        }
        val taskItem = groups.getItem(groupPosition) as TaskItem
        val task: Task = taskItem.task
        val childrenCount = getChildCount(groupPosition)
        // Task entries are always built with a non-null list in setData, so this cast holds for
        // task rows.
        val children = (groups.items[groupPosition] as GroupEntry<*, *>).children as ArrayList<*>
        // Counts children whose doneState is complete. The strike-through further down uses isDone
        // instead. For example, with 3 sub tasks of which 1 is complete, the count text is
        // formatted with (1, 3).
        val subTasksDoneCount = children.count { subTaskItem -> (subTaskItem as SubTaskData).subTask.doneState.isComplete }
        // priority
        val priority = task.priority
        // INVISIBLE rather than GONE, so a task with no priority keeps the strip's space in the
        // row.
        if (priority != TaskPriority.NONE) {
            holder.priorityColorView.visibility = View.VISIBLE
            holder.priorityColorView.setBackgroundResource(priority.backgroundResId)
        } else {
            holder.priorityColorView.visibility = View.INVISIBLE
        }
        holder.calendarImageView.visibility = if (task.isCalendarTask) View.VISIBLE else View.GONE
        holder.ideaImageView.visibility = if (task.isNote) View.VISIBLE else View.GONE

        // The group position is stored as a tag, so the shared clickListener can read which row's
        // sub task toggle was tapped.
        holder.showSubTasksLayout.setTag(R.id.groupPosition, groupPosition)
        holder.showSubTasksLayout.setOnClickListener(clickListener)
        // The toggle is hidden when the task has no sub tasks.
        holder.showSubTasksLayout.visibility = if (childrenCount == 0) View.GONE else View.VISIBLE

        title.text = task.title
        if (task.isDone) {
            title.paintFlags = title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            title.setTextColor(textColorSecondary)
        } else {
            title.paintFlags = title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            title.setTextColor(textColorPrimary)
        }

        // The date text depends on screenType, the current groupType and includeTime. A null or
        // empty result hides the view. A done task's date is struck through like its title.
        holder.dateTimeTextView?.let {
            val context = it.context
            val groupType = groups.groupType
            val dateText = TaskDateFormatter.getDateTimeText(context, screenType, groupType, task, includeTime)
            if (dateText != null && dateText.isNotEmpty()) {
                it.visibility = View.VISIBLE
                it.paintFlags = if (task.isDone) {
                    it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                it.text = dateText
            } else {
                it.visibility = View.GONE
            }
        }

        // Each icon shows only for a positive count. The safe calls cover layouts where these
        // optional views are absent.
        holder.placeImageView?.visibility = if (task.placeCount > 0) View.VISIBLE else View.GONE
        holder.thingImageView?.visibility = if (task.thingCount > 0) View.VISIBLE else View.GONE
        holder.attachmentImageView?.visibility = if (task.fileCount > 0) View.VISIBLE else View.GONE

        holder.subTaskCountTextView?.let {
            if (childrenCount > 0) {
                it.visibility = View.VISIBLE
                it.text = it.context.getString(R.string.sub_tasks_count, subTasksDoneCount, childrenCount)
            } else {
                it.visibility = View.GONE
            }
        }

        // The indicator is refreshed only when a drag, expand or swipe state carries the updated
        // bit. It animates only when the expanded state itself changed, so an ordinary rebind does
        // not replay the animation.
        val dragState = holder.dragStateFlags
        val expandState = holder.expandStateFlags
        val swipeState = holder.swipeStateFlags
        if ((dragState and STATE_FLAG_IS_UPDATED) != 0 || (expandState and STATE_FLAG_IS_UPDATED) != 0
                || (swipeState and STATE_FLAG_IS_UPDATED) != 0) {
            val expanded = (expandState and STATE_FLAG_IS_EXPANDED) != 0
            val animateIndicator = (expandState and STATE_FLAG_HAS_EXPANDED_STATE_CHANGED) != 0
            holder.showSubTasksIndicator.setExpandedState(expanded, animateIndicator)
        }

        // Keeps a task row that was swiped out at its swiped-out offset after a rebind. Every
        // other row sits at 0.
        holder.swipeItemHorizontalSlideAmount = when {
            taskItem.swipedLeft -> SWIPED_OUT_LEFT
            taskItem.swipedRight -> SWIPED_OUT_RIGHT
            else -> 0.0f
        }
    }

    fun onSwipeEnd(holder: SectionHolder) {
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): SubTaskHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_sub_task, parent, false)
        val holder = SubTaskHolder(this, view, false)
        // The timeline marker is required, so a layout without it fails at creation rather than at
        // bind.
        holder.timeLine = view.findViewById<TimelineView>(R.id.timeMarker)!!
        return holder
    }

    /**
     * Views present in both layouts go into nullable fields. Views that only task rows have are
     * looked up with !! and only for non-header types, so a task layout missing one fails here.
     */
    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = if (viewType == GROUP_TYPE_HEADER) {
            inflater.inflate(R.layout.list_item_task_section, parent, false)
        } else {
            inflater.inflate(R.layout.list_item_task, parent, false)
        }
        val isHeader = viewType == GROUP_TYPE_HEADER
        val holder = SectionHolder(this, view, isHeader)
        holder.sectionActionImageView = view.findViewById<ImageView>(R.id.sectionActionImageView)
        holder.dateTimeTextView = view.findViewById<TextView>(R.id.dateTimeTextView)
        holder.placeImageView = view.findViewById<ImageView>(R.id.placeImageView)
        holder.thingImageView = view.findViewById<ImageView>(R.id.thingImageView)
        holder.attachmentImageView = view.findViewById<ImageView>(R.id.attachmentImageView)
        holder.subTaskCountTextView = view.findViewById<TextView>(R.id.subTaskCountTextView)
        if (!isHeader) {
            holder.showSubTasksIndicator = view.findViewById<ExpandableItemIndicator>(R.id.showSubTasksIndicator)!!
            holder.calendarImageView = view.findViewById<ImageView>(R.id.calendarImageView)!!
            holder.priorityColorView = view.findViewById<View>(R.id.priorityColorView)!!
            holder.ideaImageView = view.findViewById<ImageView>(R.id.ideaImageView)!!
            holder.showSubTasksLayout = view.findViewById<LinearLayout>(R.id.showSubTasksLayout)!!
        }
        return holder
    }

    /**
     * The library wraps view types, so the wrapped part is extracted before it is compared.
     * Headers, done tasks and any drag while swipeLocked is set are all refused.
     */
    override fun canDrag(holder: SectionHolder, groupPosition: Int): Boolean {
        if (ItemViewTypeComposer.extractWrappedViewTypePart(holder.itemViewType) != GROUP_TYPE_HEADER && !swipeLocked) {
            return !groups.getItem(groupPosition).task.isDone
        }
        return false
    }

    /**
     * Keeps drops away from position 0. For example, with 5 rows the range is 1 to 4.
     */
    override fun getDragRange(holder: SectionHolder, groupPosition: Int): ItemDraggableRange {
        return ItemDraggableRange(1, groups.items.size - 1)
    }

    /**
     * Works on presenter.adapter.groups. A sub task is taken out of the source task's list, given
     * the destination task as its parent and inserted there. Both lists are then renumbered, and
     * the affected lists are saved. For example, moving the third sub task of A to the top of B
     * gives B's list order ids 0..n and closes the gap in A.
     */
    override fun onMoveChild(fromGroupPosition: Int, fromChildPosition: Int,
                             toGroupPosition: Int, toChildPosition: Int) {
        groups.getChild(fromGroupPosition, fromChildPosition)
        val groupList = presenter.adapter.groups
        if (fromGroupPosition != toGroupPosition || fromChildPosition != toChildPosition) {
            val fromEntry = groupList.items[fromGroupPosition] as GroupEntry<*, *>
            val toEntry = groupList.items[toGroupPosition] as GroupEntry<*, *>
            val toChildren = toEntry.children
            // Headers have no child list, so a child move that involves one is rejected with an
            // exception.
            if ((fromEntry.group as TaskItem).isSectionHeader()) {
                throw IllegalStateException("Source group is a section header!")
            }
            if ((toEntry.group as TaskItem).isSectionHeader()) {
                throw IllegalStateException("Destination group is a section header!")
            }
            // The child is removed before it is inserted. In a move within one task,
            // toChildPosition therefore applies to the list that is already shortened.
            val movedChild = (fromEntry.children as ArrayList<*>).removeAt(fromChildPosition) as SubTaskData
            // a sub task dropped under another task now belongs to that task
            movedChild.subTask.parentId = (toEntry.group as TaskItem).task.id
            @Suppress("UNCHECKED_CAST")
            val children = toChildren as ArrayList<SubTaskData>
            children.add(toChildPosition, movedChild)
            // renumber the sub tasks of the destination group
            for (index in 0 until children.size) {
                children[index].subTask.orderId = index
            }
            // renumber the sub tasks of the source group
            val fromChildren = fromEntry.children as ArrayList<*>
            for (index in 0 until fromChildren.size) {
                (fromChildren[index] as SubTaskData).subTask.orderId = index
            }
        }
        val adapterGroups = presenter.adapter.groups
        // The save reads the source group's children and, when the source and destination differ,
        // the destination's renumbered list as well, each list on its own.
        if (fromGroupPosition >= 0 && fromGroupPosition < adapterGroups.items.size) {
            val viewModel = presenter.viewModel
            // linkedSetOf merges equal positions, so a move within one task saves its list only
            // once, and the source list is saved first.
            for (groupPosition in linkedSetOf(fromGroupPosition, toGroupPosition)) {
                val children = (adapterGroups.items[groupPosition] as GroupEntry<*, *>).children as ArrayList<*>
                val subTasks = children.map { child -> (child as SubTaskData).subTask }
                // Each save's subscription is kept in the view model's disposables.
                viewModel.disposables.add(viewModel.repository.saveSubTasks(subTasks).subscribe())
            }
            return
        }
        throw IndexOutOfBoundsException("groupPosition = $fromGroupPosition")
    }

    /**
     * Moves a task row, then gives new order ids to the destination group's tasks and saves them
     * as order rows for the current grouping. Finally, it updates the task's category, priority or
     * dates when the row landed in a different group.
     */
    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        val taskItem = groups.getItem(fromPosition) as TaskItem
        val task = taskItem.task

        // Read before the move, so fromGroup is the group the row came from.
        val fromGroup = presenter.adapter.groups.getGroup(fromPosition)
        val groupList = presenter.adapter.groups
        var updatedTasks: ArrayList<Task>? = null
        if (fromPosition != toPosition) {
            val fromEntry = groupList.items[fromPosition] as GroupEntry<*, *>
            if ((fromEntry.group as TaskItem).isSectionHeader()) {
                throw IllegalStateException("Source group is a section header!")
            }
            // The entry is removed and then inserted at toPosition, which shifts the rows in
            // between by one.
            val movedEntry = groupList.items.removeAt(fromPosition)
            groupList.items.add(toPosition, movedEntry)
            // update tasks
            val toGroupItem = groupList.getGroup(toPosition)
            if (toGroupItem != null) {
                // Only category and priority groups get order updates. Any other group leaves
                // updatedTasks null, so nothing is saved below.
                if (toGroupItem is Category) {
                    updatedTasks = ArrayList()
                    val tasks = groupList.getChildren(toGroupItem).map { (it as TaskItem).task }
                    // Only tasks whose stored order differs from their new index are changed and
                    // saved. For example, stored ids 0,1,2 moved to the order 2,0,1 all differ, so
                    // all three get 0,1,2 and all three are saved.
                    val changedPositions = (0 until tasks.size).filter { index ->
                        tasks[index].categoryTaskOrderId != index
                    }
                    for (index in changedPositions) {
                        val changedTask = tasks[index]
                        changedTask.categoryTaskOrderId = index
                        // Setting categoryId makes a task that was dragged in from another
                        // category join this one.
                        changedTask.categoryId = toGroupItem.id
                        updatedTasks.add(changedTask)
                    }
                } else if (toGroupItem is TaskPriority) {
                    updatedTasks = ArrayList()
                    val tasks = groupList.getChildren(toGroupItem).map { (it as TaskItem).task }
                    val changedPositions = (0 until tasks.size).filter { index ->
                        tasks[index].priorityTaskOrderId != index
                    }
                    for (index in changedPositions) {
                        val changedTask = tasks[index]
                        changedTask.priorityTaskOrderId = index
                        updatedTasks.add(changedTask)
                    }
                } else {
                    updatedTasks = null
                }
            } else {
                // the target position has no group: undo the move
                groupList.items.add(fromPosition, groupList.items.removeAt(toPosition))
                updatedTasks = null
            }
        }

        // Read after the move, so toGroup is the group at the row's new position.
        val toGroup = presenter.adapter.groups.getGroup(toPosition)
        if (updatedTasks != null) {
            val taskGroupType = presenter.adapter.groups.groupType
            // Which kind of order row is saved depends on groupType, not on the kind of group
            // found above. Priority orders carry the current user id, and category orders carry
            // the category id.
            if (taskGroupType == GroupType.GROUP_BY_PRIORITY) {
                val viewModel = presenter.viewModel
                if (updatedTasks.isNotEmpty()) {
                    val userId = App.getApp().getCurrentUserId()
                    val orders = updatedTasks.filter { updatedTask -> updatedTask.priorityTaskOrderId != null }
                            .map { updatedTask ->
                                PriorityTaskOrder(updatedTask.id, userId, updatedTask.priorityTaskOrderId!!)
                            }
                    val repository = viewModel.repository
                    // The insert runs on the io scheduler, and its completion is observed on the
                    // main thread.
                    val saveOrders = Completable.fromAction { repository.insertPriorityTaskOrders(orders) }
                            .subscribeOn(Schedulers.io())
                    saveOrders.observeOn(AndroidSchedulers.mainThread()).subscribe()
                }
            } else if (taskGroupType == GroupType.GROUP_BY_CATEGORY) {
                val viewModel = presenter.viewModel
                if (updatedTasks.isNotEmpty()) {
                    val orders = updatedTasks.filter { updatedTask -> updatedTask.categoryTaskOrderId != null }
                            .map { updatedTask ->
                                CategoryTaskOrder(updatedTask.id, updatedTask.categoryId, updatedTask.categoryTaskOrderId!!)
                            }
                    val disposables = viewModel.disposables
                    val repository = viewModel.repository
                    val saveOrders = Completable.fromAction { repository.insertCategoryTaskOrders(orders) }
                            .subscribeOn(Schedulers.io())
                    // The category save's subscription is kept in the view model's disposables.
                    disposables.add(saveOrders.observeOn(AndroidSchedulers.mainThread()).subscribe())
                }
            }
        }
        // The task's own fields change only when the row crossed into a different group.
        if (toGroup is Category) {
            if (fromGroup != toGroup) {
                task.categoryId = toGroup.id
                task.category = toGroup
                presenter.viewModel.updateTask(task)
            }
        } else if (toGroup is TaskPriority) {
            if (fromGroup != toGroup) {
                task.priority = toGroup
                presenter.viewModel.updateTask(task)
            }
        } else if (toGroup is Date) {
            if (fromGroup != toGroup) {
                val viewModel = presenter.viewModel
                // The snapshot is taken only if none exists yet, so repeated moves keep the
                // earliest state.
                if (task.oldTask == null) {
                    task.oldTask = task.clone()
                }
                val startDate = task.startDate
                val endDate = task.endDate
                // A time of 0 matches the Date(0L) key that setData gives tasks without a start
                // date. Dropping a task into that group removes all of its scheduling.
                if (toGroup.time == 0L) {
                    // the group without a date: clear all scheduling
                    task.startDate = null
                    task.endDate = null
                    task.reminders = emptyList()
                    task.hasDuration = false
                    task.allStartDateDay = false
                    task.allEndDateDay = false
                    task.recurrenceType = RecurrenceType2.DOES_NOT_REPEAT
                    task.recurrenceRule = null
                    task.snoozeDate = null
                } else if (startDate != null && endDate != null) {
                    // keep the task length in calendar days, both ends counted
                    val days = DateUtils.daysBetween(startDate, endDate)
                    DateUtil.setDay(startDate, toGroup)
                    DateUtil.setDay(endDate, toGroup)
                    // Both dates are first set to the target day, so adding days - 1 keeps a span
                    // of that many calendar days; a span within one day keeps the end on that day.
                    DateUtil.addDays(endDate, days - 1)
                } else if (startDate != null) {
                    DateUtil.setDay(startDate, toGroup)
                } else {
                    // With no dates at all, the target day becomes an all-day start.
                    task.startDate = toGroup
                    task.allStartDateDay = true
                }
                // The snooze is marked for deletion, and the recurrence rules are rebuilt from the
                // new dates before the task is saved.
                task.snoozeState = SnoozeState.DELETE
                task.recurrenceRules = TaskRecurrenceHelper.buildRules(task) as List<RecurrenceRule>
                val updateViewModel = presenter.viewModel
                val disposables = updateViewModel.disposables
                val updateTask = updateViewModel.repository.saveTask(task)
                // The observer does nothing on completion. It is added to disposables so the save
                // is tracked with the view model's other work.
                val observer = CallbackObserver(io.reactivex.functions.Action { })
                updateTask.subscribe(observer)
                disposables.add(observer)
            } else {
                // Moving within the same date group is undone in the list, and
                // presenter.relocateTask places the row.
                val items = presenter.adapter.groups.items
                items.add(fromPosition, items.removeAt(toPosition))
                presenter.relocateTask(taskItem)
            }
        }
    }

    /**
     * A left swipe gives the sub task left action, a right swipe gives the shared right action,
     * and any other result gives null.
     */
    override fun onSwipeChildItem(holder: SubTaskHolder,
                                          groupPosition: Int, childPosition: Int, result: Int): SwipeResultAction? {
        val childItem = groups.getChild(groupPosition, childPosition)
        return when (result) {
            SWIPE_RESULT_LEFT -> SubTaskSwipeLeftAction(childItem, groupPosition, childPosition, swipeListener)
            SWIPE_RESULT_RIGHT -> SwipeRightAction(childItem, groupPosition, childPosition, swipeListener)
            else -> null
        }
    }

    /**
     * The touch point is shifted into the swipeable layout's coordinates, using translations
     * rounded to the nearest pixel, and then tested against the handle's bounds. For example, with
     * the layout at left 0 and no translation, a handle spanning 40 to 100 accepts x = 60. A touch
     * outside the handle, or on a header, returns 0.
     */
    override fun onGetGroupItemSwipeReactionType(holder: SectionHolder, groupPosition: Int, x: Int, y: Int): Int {
        if (ItemViewTypeComposer.extractWrappedViewTypePart(holder.itemViewType) != GROUP_TYPE_HEADER) {
            val swipeableLayout = holder.swipeableLayout
            val offsetX = swipeableLayout.left + (swipeableLayout.translationX + 0.5f).toInt()
            val offsetY = swipeableLayout.top + (swipeableLayout.translationY + 0.5f).toInt()
            val handle = holder.swipeHandleView
            val touchX = x - offsetX
            val touchY = y - offsetY
            val translationX = (handle.translationX + 0.5f).toInt()
            val translationY = (handle.translationY + 0.5f).toInt()
            val left = handle.left + translationX
            val right = handle.right + translationX
            val top = handle.top + translationY
            val bottom = handle.bottom + translationY
            if (left <= touchX && touchX <= right && touchY >= top && touchY <= bottom) {
                return SWIPE_REACTION_BOTH_HORIZONTAL
            }
        }
        return 0
    }

    /**
     * A left swipe shows delete for notes and snooze for tasks. A right swipe shows done, or
     * undone for a done task. Any other type hides the action layout.
     */
    override fun onSetGroupItemSwipeBackground(holder: SectionHolder, groupPosition: Int, type: Int) {
        if (ItemViewTypeComposer.extractWrappedViewTypePart(holder.itemViewType) != GROUP_TYPE_HEADER) {
            val task = (groups.getItem(groupPosition) as TaskItem).task
            var visibility = View.VISIBLE
            val gravity: Int
            val iconResId: Int
            val backgroundResId: Int
            when (type) {
                SWIPE_BACKGROUND_LEFT -> {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    if (task.isNote) {
                        backgroundResId = R.color.bg_swipe_to_delete_item
                        iconResId = R.drawable.ic_delete_sweep_black_24dp
                    } else {
                        backgroundResId = R.color.bg_swipe_to_snooze_item
                        iconResId = R.drawable.ic_clock_fast
                    }
                }
                SWIPE_BACKGROUND_RIGHT -> {
                    backgroundResId = if (task.isDone) R.color.bg_swipe_to_un_done_item
                    else R.color.bg_swipe_to_done_item
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    iconResId = R.drawable.ic_done_toolbar_24dp
                }
                else -> {
                    gravity = Gravity.CENTER
                    iconResId = 0
                    visibility = View.GONE
                    backgroundResId = 0
                }
            }
            holder.swipeActionLayout.visibility = visibility
            if (visibility == View.VISIBLE) {
                holder.swipeActionLayout.setGravity(gravity)
                holder.swipeActionLayout.setBackgroundResource(backgroundResId)
                holder.swipeActionImageView.setImageResource(iconResId)
            }
        }
    }

    /**
     * Starting a swipe on a sub task also locks dragging until the next setData.
     */
    override fun onSwipeChildItemStarted(holder: SubTaskHolder, groupPosition: Int, childPosition: Int) {
        swipeLocked = true
        ready = false
    }

    /**
     * A completed sub task cannot be dragged, and no drag can start while the swipe lock is held.
     */
    override fun canDragChild(holder: SubTaskHolder, groupPosition: Int, childPosition: Int): Boolean {
        return !swipeLocked && !groups.getChild(groupPosition, childPosition).subTask.doneState.isComplete
    }

    /**
     * Uses the same handle hit test as group rows, but applies it to every child, since children
     * have no header type.
     */
    override fun onGetChildItemSwipeReactionType(holder: SubTaskHolder, groupPosition: Int, childPosition: Int, x: Int, y: Int): Int {
        val swipeableLayout = holder.swipeableLayout
        val offsetX = swipeableLayout.left + (swipeableLayout.translationX + 0.5f).toInt()
        val offsetY = swipeableLayout.top + (swipeableLayout.translationY + 0.5f).toInt()
        val handle = holder.swipeHandleView
        val touchX = x - offsetX
        val touchY = y - offsetY
        val translationX = (handle.translationX + 0.5f).toInt()
        val translationY = (handle.translationY + 0.5f).toInt()
        val left = handle.left + translationX
        val right = handle.right + translationX
        val top = handle.top + translationY
        val bottom = handle.bottom + translationY
        if (left <= touchX && touchX <= right && touchY >= top && touchY <= bottom) {
            return SWIPE_REACTION_BOTH_HORIZONTAL
        }
        return 0
    }

    /**
     * Every group move is allowed here. The limits come from getDragRange and from the checks in
     * onMoveItem.
     */
    override fun canMoveGroup(fromGroupPosition: Int, toGroupPosition: Int): Boolean {
        return true
    }

    /**
     * For sub tasks, a left swipe always shows delete, whatever the sub task's state.
     */
    override fun onSetChildItemSwipeBackground(holder: SubTaskHolder, groupPosition: Int, childPosition: Int, type: Int) {
        var visibility = View.VISIBLE
        val gravity: Int
        val iconResId: Int
        val backgroundResId: Int
        when (type) {
            SWIPE_BACKGROUND_LEFT -> {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                backgroundResId = R.color.bg_swipe_to_delete_item
                iconResId = R.drawable.ic_delete_sweep_black_24dp
            }
            SWIPE_BACKGROUND_RIGHT -> {
                backgroundResId = if (groups.getChild(groupPosition, childPosition).subTask.isDone) R.color.bg_swipe_to_un_done_item
                else R.color.bg_swipe_to_done_item
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                iconResId = R.drawable.ic_done_toolbar_24dp
            }
            else -> {
                gravity = Gravity.CENTER
                iconResId = 0
                visibility = View.GONE
                backgroundResId = 0
            }
        }
        holder.swipeActionLayout.visibility = visibility
        if (visibility == View.VISIBLE) {
            holder.swipeActionLayout.setGravity(gravity)
            holder.swipeActionLayout.setBackgroundResource(backgroundResId)
            holder.swipeActionImageView.setImageResource(iconResId)
        }
    }

    /**
     * The range ends just before the first completed sub task. For example, open, open, done, done
     * gives 0 to 1. With no children, or with a completed first child, the end is -1.
     */
    override fun getGroupChildRange(holder: SubTaskHolder, groupPosition: Int): ItemDraggableRange {
        val groupList = groups
        if (groupPosition >= 0 && groupPosition < groupList.items.size) {
            val children = (groupList.items[groupPosition] as GroupEntry<*, *>).children as ArrayList<*>
            val size = children.size
            // sub tasks can be moved only above the first completed one
            var lastPosition = size - 1
            for (index in 0 until size) {
                if ((children[index] as SubTaskData).subTask.doneState.isComplete) {
                    lastPosition = index - 1
                    break
                }
            }
            return ItemDraggableRange(0, lastPosition)
        }
        throw IndexOutOfBoundsException("groupPosition = $groupPosition")
    }

    /**
     * The result is turned into the task left action, the shared right action, or null.
     */
    override fun onSwipeGroupItem(holder: SectionHolder, groupPosition: Int, result: Int): SwipeResultAction? {
        val item = groups.getItem(groupPosition) as TaskItem
        return when (result) {
            SWIPE_RESULT_LEFT -> TaskSwipeLeftAction(item, groupPosition, swipeListener)
            SWIPE_RESULT_RIGHT -> SwipeRightAction(item, groupPosition, swipeListener)
            else -> null
        }
    }

    /**
     * Headers start collapsed and task rows start expanded.
     */
    override fun getInitialGroupExpandedState(groupPosition: Int): Boolean {
        return !groups.getItem(groupPosition).isSectionHeader()
    }

    /** Sets how the rows are grouped; it applies from the next setData. */
    fun setGrouping(grouping: Any?) {
        // A null grouping is allowed. A value that is not a GroupType throws ClassCastException.
        groups.groupType = grouping as GroupType?
    }

    /**
     * Rebuilds the rows from the loaded tasks: every task is a row with its sub tasks as children.
     * Grouped by date, category or priority, each group starts with its section header; tasks
     * without a category come first, without a header.
     */
    fun setData(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val tasks = (data as List<Task>?).orEmpty()
        val items = ArrayList<Any>()
        val groupType = groups.groupType
        val grouped: Map<Any?, List<Task>> = when (groupType) {
            // Tasks without a start date are keyed by Date(0L) and shown under the no-date header.
            // The other tasks are keyed by the start of their day.
            GroupType.GROUP_BY_DATE -> tasks.groupBy { task -> task.startDate?.let { DateUtils.startOfDay(it) } ?: Date(0L) }
            // Tasks with a null category get a null key, which puts them in the headerless group.
            GroupType.GROUP_BY_CATEGORY -> tasks.groupBy { task -> task.category }
            GroupType.GROUP_BY_PRIORITY -> tasks.groupBy { task -> task.priority }
            else -> mapOf(null to tasks)
        }
        // sortedBy is stable and false sorts before true, so the null-key group comes first. The
        // other groups keep groupBy's order of first appearance.
        grouped.entries.sortedBy { it.key != null }.forEach { (group, groupTasks) ->
            if (group != null) {
                val header = SectionItem(sectionTitle(group), group)
                // The expandable adapter takes group and child ids of 28 bits only.
                header.groupId = group.hashCode().toLong() and 0x7FFFFFF
                // Header entries have null children, which getChildCount reads as zero.
                items.add(GroupEntry<TaskItem, ArrayList<SubTaskData>?>(header, null))
            }
            groupTasks.forEach { task ->
                val row = TaskRowItem(task)
                // The row id comes from the task id's hash with the same mask as the headers.
                row.groupId = task.id.hashCode().toLong() and 0x7FFFFFF
                items.add(GroupEntry<TaskItem, ArrayList<SubTaskData>?>(row, ArrayList(task.subTasks.map { SubTaskData(it) })))
            }
        }
        // Replacing the list also releases the swipe lock before the full refresh.
        groups.items = items
        swipeLocked = false
        ready = true
        notifyDataSetChanged()
    }

    /**
     * Category headers use the category name, and priority headers use the matching string. Any
     * other priority gets the none string. The Date(0L) key gets no_date, and other dates are
     * formatted with the shown pattern.
     */
    private fun sectionTitle(group: Any): String = when (group) {
        is Category -> group.name
        is TaskPriority -> ContextHolder.get().getString(when (group) {
            TaskPriority.LOW -> R.string.priority_low
            TaskPriority.MEDIUM -> R.string.priority_medium
            TaskPriority.HIGH -> R.string.priority_high
            else -> R.string.priority_none
        })
        is Date -> if (group.time == 0L) ContextHolder.get().getString(R.string.no_date) else DateUtils.getDateString("EEE, d MMMM", group)
        else -> group.toString()
    }

    companion object {
        /**
         * The view types 0 to 2 are returned by getGroupItemViewType and compared in the create
         * and bind methods. The remaining constants are compared against values the library passes
         * into the callbacks.
         */
        private const val GROUP_TYPE_HEADER = 0
        private const val GROUP_TYPE_ITEM_TASK = 1
        private const val GROUP_TYPE_ITEM_NOTE = 2

        private const val SWIPE_BACKGROUND_LEFT = 1
        private const val SWIPE_BACKGROUND_RIGHT = 3
        private const val SWIPE_RESULT_LEFT = 2
        private const val SWIPE_RESULT_RIGHT = 4
        private const val SWIPE_REACTION_BOTH_HORIZONTAL = 8194

        /**
         * Int.MIN_VALUE is the top bit alone, tested with and against the holder's state flags.
         */
        private const val STATE_FLAG_IS_UPDATED = Int.MIN_VALUE
        private const val STATE_FLAG_IS_EXPANDED = 4
        private const val STATE_FLAG_HAS_EXPANDED_STATE_CHANGED = 8

        /**
         * These are the offsets assigned to swiped-out rows in both bind methods.
         */
        private const val SWIPED_OUT_LEFT = -65536.0f
        private const val SWIPED_OUT_RIGHT = 65536.0f
    }

}
