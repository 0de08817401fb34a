/*
 * Drives a today list that can expand, swipe and drag. Top-level groups are either section headers
 * or task rows, and the children under a task are its sub-task rows. Every count, id and bind
 * reads from `groups`, so `groups.entries` must hold the current data before the list asks for
 * items. Drag callbacks reorder that same model, then persist through
 * `controller.viewModel.repository`. Swipe callbacks return `SwipeResultAction` objects that carry
 * `swipeCallback`. `swipeDisabled` is the only other mutable adapter state, and only the group
 * drag range reads it.
 */
package com.zalranix.takewith

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalranix.takewith.datasource.db.table.Task
import com.zalranix.takewith.datasource.db.table.TodayTaskOrder
import io.reactivex.schedulers.Schedulers
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableSwipeableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction

/**
 * All four collaborator parameters are typed as `TodayTasksFragment`. `clickListener` gets clicks
 * on section action icons and sub-task indicators. `swipeCallback` is handed to every swipe
 * action. `controller` supplies the adapter, view model, fragment manager and date editors used by
 * the move handlers.
 */
class TodayTaskAdapter(
        val context: Context,
        val use24HourFormat: Boolean,
        val callbacks: TodayTasksFragment,
        val clickListener: TodayTasksFragment,
        val swipeCallback: TodayTasksFragment,
        val controller: TodayTasksFragment
) : BaseExpandableAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>(), DragListener<RecyclerView.ViewHolder, RecyclerView.ViewHolder>,
        ExpandableSwipeableItemAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder> {

    /**
     * Only `getDragRange` reads this flag. When it is true, that method returns null and no drag
     * range is offered for a group.
     */
    var swipeDisabled = false

    /**
     * Each entry has a `header`, which is a `SectionItem` or a `TaskItem`, and a mutable
     * `children` list of sub-task items. Positions passed to this adapter index straight into it.
     */
    val groups: TodayTaskGroups = TodayTaskGroups()

    /**
     * The three colours are resolved once, at construction. The secondary colour marks done text,
     * and `todayBackgroundColor` is applied when a holder's state flags carry the update bit.
     */
    val textColorPrimary: Int = ContextColors.getColor(context, R.color.text_color_primary)
    val textColorSecondary: Int = ContextColors.getColor(context, R.color.text_color_secondary)
    val todayBackgroundColor: Int = NetworkUtils.getThemeColor(context, R.attr.todayBackground)

    /**
     * Starting with an empty list makes `getGroupCount` return 0 until data is assigned. Stable
     * ids require `getGroupId` and `getChildId` to return unique, unchanging ids for each item.
     */
    init {
        groups.entries = ArrayList()
        setHasStableIds(true)
    }

    /**
     * Nothing needs preparing when a group swipe starts.
     */
    override fun onSwipeGroupItemStarted(holder: RecyclerView.ViewHolder, groupPosition: Int) {}

    /**
     * Indexes `entries` directly, so `groupPosition` must lie in `0 until getGroupCount()`, or the
     * list lookup throws.
     */
    override fun getChildCount(groupPosition: Int): Int {
        return groups.entries[groupPosition].children.size
    }

    /**
     * The id comes from the sub-task item, so it stays with the item when children are reordered.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return groups.getChild(groupPosition, childPosition).id
    }

    override fun getGroupCount(): Int {
        return groups.entries.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groups.getItem(groupPosition).id
    }

    /**
     * The view type chosen here selects the layout in `onCreateGroupViewHolder`. A task section
     * whose `viewType` were 0 would therefore be inflated and bound as a header.
     */
    override fun getGroupItemViewType(groupPosition: Int): Int {
        // view type 0 is the section header
        if (groups.getItem(groupPosition).isSectionHeader) {
            return 0
        } else {
            val section = groups.getGroupSection(groupPosition)
            return section.viewType
        }
    }

    /**
     * Binds a sub-task row. Its look depends on the sub-task itself and on the section of its
     * parent group.
     */
    override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        val vh = holder as SubTaskViewHolder

        val subTaskItem = groups.getChild(groupPosition, childPosition)
        val section = groups.getGroupSection(groupPosition)

        // Both swipe directions are re-enabled on every bind, because holders are reused between
        // rows.
        val itemController = vh.swipeLayout
        itemController.setCanSwipeLeft(true)
        itemController.setCanSwipeRight(true)

        val textView = vh.titleView
        val subTask = subTaskItem.subTask
        textView.text = subTask.title

        // A child in the last group of its section gets line type 3, and every other child gets 0.
        // For a section ending at group 5, children of group 5 get 3 and children of group 3 get
        // 0.
        val groupEnd = groups.getGroupEnd(groupPosition)
        val timeLineMarker = vh.timeMarker
        timeLineMarker?.initLine(if (groupPosition != groupEnd) 0 else 3)
        val dateTextView = vh.dateView
        // Only expired and planned sections show the date view. The view may be absent from the
        // layout, hence the safe call.
        dateTextView?.visibility = if (section == TaskSection.EXPIRED || section == TaskSection.PLANED) View.VISIBLE else View.GONE

        // set text
        if (subTask.isDone) {
            // The strike flag is OR-ed in and masked out, so other paint flags survive. Both
            // branches are needed because a recycled view may still carry the previous row's
            // strike.
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            textView.setTextColor(textColorSecondary)
        } else {
            textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            textView.setTextColor(textColorPrimary)
        }

        // the highest bit marks an updated state
        val swipeState = vh.swipeFlags
        // On a child holder, `expandFlags` is read into the variable named `dragState`.
        val dragState = vh.expandFlags

        // `Int.MIN_VALUE` has only the sign bit set, so AND-ing with it tests that one bit. The
        // background is reset only when one of the flags has it.
        if ((swipeState and Int.MIN_VALUE) != 0
                || (dragState and Int.MIN_VALUE) != 0) {
            vh.backgroundView.setBackgroundColor(todayBackgroundColor)
        }

        // set swiping properties
        vh.swipeOffset = 0f
        // The offset was zeroed just above, so a reused holder never keeps another row's offset.
        // If both flags were set, left would win.
        if (subTaskItem.swipedLeft) {
            vh.swipeOffset = -SWIPE_OFFSET
        } else if (subTaskItem.swipedRight) {
            vh.swipeOffset = SWIPE_OFFSET
        }
    }

    /**
     * Binds either a section header (view type 0) or a task row. The task path fills dates,
     * counts, icons, the timeline marker and the swipe state.
     */
    override fun onBindGroupViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, viewType: Int) {
        val vh = holder as TodayTaskViewHolder

        val itemController = vh.swipeLayout
        val textView = vh.titleView

        val taskItem = groups.getItem(groupPosition)

        // Headers need only their title and optional action icon. The early return keeps the
        // task-only views, which headers do not have, untouched.
        if (viewType == 0) {
            val sectionItem = taskItem as SectionItem
            val section = sectionItem.section
            textView.text = sectionItem.title
            val actionImageView = vh.sectionActionImageView
            // Layouts without this view leave the field null, so the whole block is skipped for
            // them.
            if (actionImageView != null) {
                if (section == TaskSection.EXPIRED) {
                    actionImageView.visibility = View.VISIBLE
                    actionImageView.setImageResource(R.drawable.ic_move_to_tomorrow_black_24dp)
                } else {
                    actionImageView.visibility = View.GONE
                }
                // The tag and listener are set even when the icon is hidden, so the click handler
                // can read the section from the view's tag.
                actionImageView.setTag(R.id.task_section, section)
                actionImageView.setOnClickListener(clickListener)
            }
            return
        }

        val item = taskItem as TaskItem

        val task = item.task
        val childCount = getChildCount(groupPosition)
        val subTasks = groups.entries[groupPosition].children
        // Done sub-tasks are counted by `doneState.isComplete`. The sub-task rows themselves use
        // `isDone` to decide on strike-through. With three children, one of them complete, the
        // summary is formatted with (1, 3).
        val doneSubtasks = subTasks.filterTo(ArrayList()) { subTask ->
            subTask.subTask.doneState.isComplete
        }
        val doneChildrenCount = doneSubtasks.size

        itemController.setCanSwipeLeft(true)
        itemController.setCanSwipeRight(true)

        val calendarImageView = vh.calendarImageView
        calendarImageView.visibility = if (task.isCalendarTask) View.VISIBLE else View.GONE

        val showSubTasksIndicator = vh.showSubTasksIndicator
        showSubTasksIndicator.setTag(R.id.groupPosition, groupPosition)
        showSubTasksIndicator.setOnClickListener(clickListener)
        showSubTasksIndicator.visibility = if (childCount == 0) View.GONE else View.VISIBLE

        // The group view type is recovered from the packed `itemViewType` and matched against each
        // `TaskSection.viewType`. Any value with no match falls back to `NOT_PLANED`.
        val sectionId = RecyclerViewExpandableItemManager.getGroupViewType(vh.itemViewType)

        val taskPriorityImageView = vh.taskPriorityImageView
        val dateDotsImageView = vh.dateDotsImageView
        val summaryTextView = vh.subTaskCountTextView
        val finishOrDeadlineDateTextView = vh.endDateTextView
        val creationOrStartDateTextView = vh.startDateTextView

        val ts = TaskSection.values().firstOrNull {
            sectionId == it.viewType
        } ?: TaskSection.NOT_PLANED

        textView.text = task.title

        var creationTimeStr: String
        var finishOrDeadlineTimeStr: String

        // Index 0 feeds the start text view and index 1 the end text view. Both stay empty when
        // there is no start date or the section is not planned or done, and the checks below then
        // hide both views.
        val dates: Array<String> = arrayOf("", "")
        val startDate = task.startDate

        if (startDate != null) {

            val endDate = task.endDate

            when (ts) {
                TaskSection.NOT_PLANED, TaskSection.DONE -> {
                }
                // The start text is the all-day label, the morning label when the start falls
                // exactly at the start of its day, or otherwise the formatted time. The end text
                // is empty for all-day tasks and when there is no end date. It is the night label
                // when the end equals the end of its day, and otherwise the formatted time.
                TaskSection.PLANED -> {
                    if (task.isAllDay) {
                        creationTimeStr = context.getString(R.string.all_day)
                    } else if (startDate == DateUtils.startOfDay(startDate)) {
                        creationTimeStr = context.getString(R.string.morning)
                    } else {
                        creationTimeStr = DateUtils.formatTime(startDate, use24HourFormat)
                    }

                    if (task.isAllDay) {
                        finishOrDeadlineTimeStr = ""
                    } else if (endDate != null && endDate == DateUtils.endOfDay(endDate)) {
                        finishOrDeadlineTimeStr = context.getString(R.string.night)
                    } else if (endDate != null) {
                        finishOrDeadlineTimeStr = DateUtils.formatTime(endDate, use24HourFormat)
                    } else {
                        finishOrDeadlineTimeStr = ""
                    }

                    dates[0] = creationTimeStr
                    dates[1] = finishOrDeadlineTimeStr
                }
                // Only `dates[0]` is filled here, from the end date if one exists and from the
                // start date otherwise. It shows the full date unless that date's day start equals
                // `startOfDay2`, in which case only the time is shown.
                TaskSection.EXPIRED -> {
                    val startOfDay2 = CalendarUtils2.timeWith(
                            CalendarUtils2.calendarWith(11, 0, 12, 0), 13, 0,
                            14, 0)

                    if (endDate != null) {
                        val deadlineStartDate = DateUtils.startOfDay(endDate)
                        finishOrDeadlineTimeStr = if (deadlineStartDate != startOfDay2) {
                            DateUtils.formatDate(endDate)
                        } else {
                            DateUtils.formatTime(endDate, use24HourFormat)
                        }
                    } else {
                        val creationStartDate = DateUtils.startOfDay(startDate)
                        finishOrDeadlineTimeStr = if (creationStartDate != startOfDay2) {
                            DateUtils.formatDate(startDate)
                        } else {
                            DateUtils.formatTime(startDate, use24HourFormat)
                        }
                    }

                    dates[0] = finishOrDeadlineTimeStr
                }
            }
        }

        // Reading back from the array unifies all branches, including those that left both strings
        // empty.
        creationTimeStr = dates[0]
        finishOrDeadlineTimeStr = dates[1]

        // An empty string hides the view instead of showing blank text, so a reused row never
        // keeps an old date.
        if (creationTimeStr.isNotEmpty()) {
            creationOrStartDateTextView?.visibility = View.VISIBLE
            creationOrStartDateTextView?.text = creationTimeStr
        } else {
            creationOrStartDateTextView?.visibility = View.GONE
        }
        // The dots image goes with the end text and is shown or hidden together with it.
        if (finishOrDeadlineTimeStr.isNotEmpty()) {
            dateDotsImageView?.visibility = View.VISIBLE

            finishOrDeadlineDateTextView?.visibility = View.VISIBLE
            finishOrDeadlineDateTextView?.text = finishOrDeadlineTimeStr
        } else {
            finishOrDeadlineDateTextView?.visibility = View.GONE
            dateDotsImageView?.visibility = View.GONE
        }

        // The position within the section decides the line type. For a section spanning groups 4
        // to 7, `itemCount` is 4: group 4 gets 1, groups 5 and 6 get 0, and group 7 gets 2. A
        // section with only one item gets 3.
        val sectionStart = groups.getGroupStart(groupPosition)
        val sectionEnd = groups.getGroupEnd(groupPosition)
        val position = groupPosition - sectionStart
        val itemCount = sectionEnd - sectionStart + 1

        // line type of the timeline marker by the item's place in its section
        val markerType = when {
            itemCount == 1 -> 3
            position == 0 -> 1
            position == itemCount - 1 -> 2
            else -> 0
        }

        vh.timeMarker?.let { markerView ->
            markerView.initLine(markerType)
            // The marker drawable is rebuilt on every bind, coloured by the resolved section.
            markerView.setMarker(GroupEntry.markerDrawable(markerView.context, ts.color))
        }

        if (childCount > 0) {
            summaryTextView?.visibility = View.VISIBLE
            // With five children of which two are complete, `sub_tasks_count` is formatted with
            // (2, 5).
            summaryTextView?.text = context.getString(R.string.sub_tasks_count, doneChildrenCount, childCount)
        } else {
            summaryTextView?.visibility = View.GONE
        }

        taskPriorityImageView?.visibility = if (task.priority != TaskPriority.NONE) View.VISIBLE else View.GONE
        // The tint is applied even when the icon is hidden. The colour comes from `AppLocator`'s
        // application context rather than the adapter's context.
        taskPriorityImageView?.setColorFilter(AppLocator.appContext().getColor(task.priority.colorRes))

        // Each indicator appears only when its count is above zero, so a count of 0 hides it on a
        // reused row.
        vh.placeImageView?.visibility = if (task.placeCount > 0) View.VISIBLE else View.GONE
        vh.thingImageView?.visibility = if (task.thingCount > 0) View.VISIBLE else View.GONE
        vh.attachmentImageView?.visibility = if (task.fileCount > 0) View.VISIBLE else View.GONE

        // set text
        if (ts == TaskSection.DONE) {
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            textView.setTextColor(textColorSecondary)
        } else {
            textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            textView.setTextColor(textColorPrimary)
        }

        // the highest bit marks an updated state
        val swipeState = vh.swipeFlags
        // `expandState` is read into `dragState`, and `expandFlags` into `expandState`. The bit
        // tests below use these local names.
        val dragState = vh.expandState
        val expandState = vh.expandFlags

        if ((swipeState and Int.MIN_VALUE) != 0 ||
                (dragState and Int.MIN_VALUE) != 0 ||
                (expandState and Int.MIN_VALUE) != 0) {

            // Bit values 4 and 8 of `dragState` give the expanded and expandable states passed to
            // the indicator. They are refreshed only when one of the three flags has the update
            // bit.
            val expanded = (dragState and 4) != 0
            val expandable = (dragState and 8) != 0

            vh.backgroundView.setBackgroundColor(todayBackgroundColor)

            vh.showSubTasksIndicator.setExpandedState(expanded, expandable)
        }

        // set swiping properties

        vh.swipeOffset = 0f
        if (item.swipedLeft) {
            // As with children, the offset was zeroed first, so only rows stored as swiped keep a
            // non-zero offset.
            vh.swipeOffset = -SWIPE_OFFSET
        } else if (item.swipedRight) {
            vh.swipeOffset = SWIPE_OFFSET
        }
    }

    /**
     * Nothing needs preparing when a child swipe starts.
     */
    override fun onSwipeChildItemStarted(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int) {}

    /**
     * Every sub-task row uses one layout whatever `viewType` is. `timeMarker` and `dateView` may
     * be missing from it, which is why the bind code uses safe calls on them.
     */
    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val layout = inflater.inflate(R.layout.list_item_today_sub_task, parent, false)

        val holder = SubTaskViewHolder(this, layout, false)
        holder.timeMarker = layout.findViewById(R.id.timeMarker)
        holder.dateView = layout.findViewById(R.id.dateView)
        return holder
    }

    /**
     * `viewType` 0 inflates the section layout and anything else inflates the task layout. This
     * matches the view types returned by `getGroupItemViewType`.
     */
    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout: View
        val inflater = LayoutInflater.from(parent.context)

        layout = if (viewType == 0) {
            inflater.inflate(R.layout.list_item_today_task_section, parent, false)
        } else {
            inflater.inflate(R.layout.list_item_today_task, parent, false)
        }

        val isSection = viewType == 0

        val holder = TodayTaskViewHolder(this, layout, isSection)

        // These lookups run for both layouts. A view missing from a layout leaves its field null,
        // which the bind code tolerates with null checks and safe calls.
        holder.sectionActionImageView = layout.findViewById(R.id.sectionActionImageView)

        holder.startDateTextView = layout.findViewById(R.id.startDateTextView)
        holder.endDateTextView = layout.findViewById(R.id.endDateTextView)
        holder.subTaskCountTextView = layout.findViewById(R.id.subTaskCountTextView)
        holder.placeImageView = layout.findViewById(R.id.placeImageView)
        holder.thingImageView = layout.findViewById(R.id.thingImageView)
        holder.attachmentImageView = layout.findViewById(R.id.attachmentImageView)
        holder.taskPriorityImageView = layout.findViewById(R.id.taskPriorityImageView)
        holder.timeMarker = layout.findViewById(R.id.timeMarker)
        holder.dateDotsImageView = layout.findViewById(R.id.dateDotsImageView)

        // `showSubTasksIndicator` and `calendarImageView` are assigned only for task rows. They
        // are used without null checks, and only on the task branch of `onBindGroupViewHolder`.
        if (!isSection) {
            holder.showSubTasksIndicator = layout.findViewById(R.id.showSubTasksIndicator)
            holder.calendarImageView = layout.findViewById(R.id.calendarImageView)
        }

        return holder
    }

    /**
     * Headers (type 0) and rows in the done section cannot be dragged. Rows in every other section
     * can.
     */
    override fun canDrag(holder: RecyclerView.ViewHolder, groupPosition: Int): Boolean {
        val vh = holder as TodayTaskViewHolder
        return when (RecyclerViewExpandableItemManager.getGroupViewType(vh.itemViewType)) {
            0 -> false
            TaskSection.DONE.viewType -> false
            else -> true
        }
    }

    /**
     * The range is built from the start and end positions that `groups` reports for the dragged
     * group's section. While `swipeDisabled` is set, null is returned instead.
     */
    override fun getDragRange(holder: RecyclerView.ViewHolder, groupPosition: Int): ItemDraggableRange? {
        holder as TodayTaskViewHolder

        if (swipeDisabled) {
            return null
        }

        val start = groups.getGroupStart(groupPosition)
        val end = groups.getGroupEnd(groupPosition)

        return DraggableRangeGroupItem(start, end)
    }

    /**
     * Moves a sub-task between or within task groups. It updates `parentId` and the target list's
     * `orderId` values, then saves the affected lists. It works on `controller.adapter.groups`,
     * not on this adapter's own field.
     */
    override fun onMoveChild(fromGroup: Int, fromChild: Int, toGroup: Int, toChild: Int) {
        groups.getChild(fromGroup, fromChild)

        val adapter = controller.adapter
        val groups = adapter.groups

        // When the position is unchanged, nothing is moved, but the source list below is still
        // saved.
        if (fromGroup != toGroup || fromChild != toChild) {

            val fromChildren = groups.entries[fromGroup]
            val targetGroup = groups.entries[toGroup]
            val toChildren = targetGroup.children
            // Sub-tasks can only live under task rows, so a header on either side is rejected
            // before any list is changed.
            if (fromChildren.header.isSectionHeader) {
                throw IllegalStateException("Source group is a section header!")
            }

            if (targetGroup.header.isSectionHeader) {
                throw IllegalStateException("Destination group is a section header!")
            }

            val movedChild = fromChildren.children.removeAt(fromChild)
            // a sub task dropped under another task now belongs to that task
            movedChild.subTask.parentId = (targetGroup.header as TaskItem).task.id

            toChildren.add(toChild, movedChild)

            // Only the target list is renumbered, from 0 upwards. Inserting x at index 1 into [a,
            // b] gives a=0, x=1, b=2.
            for (i in 0 until toChildren.size) {
                // set order indexes in list
                val child = toChildren[i]
                child.subTask.orderId = i
            }
        }

        // save the sub-tasks of the source group and, when they differ, of the target group
        val adapter2 = controller.adapter
        val groups2 = adapter2.groups

        // `fromGroup` is range-checked before saving. A position outside the list throws
        // `IndexOutOfBoundsException` instead of saving.
        if (fromGroup >= 0 && fromGroup < groups2.entries.size) {
            val entries = groups2.entries[fromGroup]
            val subTasks = entries.children.mapTo(ArrayList(entries.children.size)) {
                it.subTask
            }
            val viewModel = controller.viewModel
            // Each subscription is added to the view model's disposables, so it is disposed
            // together with them.
            viewModel.disposables.add(viewModel.repository.saveSubTasks(subTasks).subscribe())
            // The target list is saved separately only when the sub-task changed group. Otherwise
            // the source save already covers it.
            if (toGroup != fromGroup) {
                val targetEntries = groups2.entries[toGroup]
                val targetSubTasks = targetEntries.children.mapTo(ArrayList(targetEntries.children.size)) {
                    it.subTask
                }
                viewModel.disposables.add(viewModel.repository.saveSubTasks(targetSubTasks).subscribe())
            }
        } else {
            throw IndexOutOfBoundsException("groupPosition = $fromGroup")
        }
    }

    /**
     * Handles a dropped task row by the section computed from the two positions. Planned opens a
     * date editor, expired does nothing, not-planned reorders and may clear scheduling, and done
     * marks the task done.
     */
    override fun onMoveItem(groupPosition: Int, childPosition: Int) {

        // The cast requires `groupPosition` to point at a task row. A header there throws
        // `ClassCastException`.
        val item: TaskItem = groups.getItem(groupPosition) as TaskItem
        val fragment = controller
        val task = item.task

        val adapter = fragment.adapter
        val groupSection = adapter.groups.getGroupSection(groupPosition)
        val adapter2 = fragment.adapter
        val ts = adapter2.groups.getChildSection(groupPosition, childPosition)
        when (ts) {
            TaskSection.PLANED -> {
                // Coming from the not-planned or planned sections, a calendar task opens its
                // calendar event. Any other task gets a start-date dialog whose listener holds the
                // task and fragment. Other source sections go to `editTaskDate`.
                if (groupSection == TaskSection.NOT_PLANED || groupSection == TaskSection.PLANED) {

                    if (task.isCalendarTask) {
                        fragment.openCalendarEvent(task)
                    } else {
                        val startDate = task.startDate
                        val dialog = AppLocator.newDateDialog(DateField.START_DATE, startDate, true, false)

                        dialog.setCallbacks(TodayTaskAdapterDialogListener(task, fragment), NoOpCallback(9))

                        dialog.show(fragment.parentFragmentManager, "hc3")
                    }
                } else {
                    fragment.editTaskDate(item)
                }
            }
            TaskSection.EXPIRED -> {
            }

            TaskSection.NOT_PLANED -> {

                val adapter3 = fragment.adapter
                val groups = adapter3.groups

                // Equal positions mean nothing is reordered, and the null result skips the order
                // save entirely.
                val tasksToSave = if (groupPosition == childPosition) {
                    null
                } else {
                    if (groups.entries[groupPosition].header.isSectionHeader) {
                        throw IllegalStateException("Source group is a section header!")
                    }
                    val tasksToSave_ = ArrayList<Task>()
                    val targetSection = groups.getChildSection(groupPosition, childPosition)
                    if (targetSection == TaskSection.NOT_PLANED) {
                        // The group entry is moved in the shared model before renumbering, so the
                        // section's task list reflects the new order.
                        val movedGroup = groups.entries.removeAt(groupPosition)
                        groups.entries.add(childPosition, movedGroup)

                        val sectionTasks = groups.getTasksInSection(targetSection)
                        val tasksToCorrectOrderId = ArrayList<Int>()
                        var i = 0
                        // Every index whose stored `todayTaskOrderId` differs from the position is
                        // collected, including null ones. With stored orders [0, 2, 1, 3], indices
                        // 1 and 2 are rewritten to 1 and 2 and saved, and the rest are left alone.
                        while (i < sectionTasks.size) {
                            val t = sectionTasks[i]

                            if (t.todayTaskOrderId != i) {
                                tasksToCorrectOrderId.add(i)
                            }
                            i += 1
                        }

                        for (index in tasksToCorrectOrderId) {
                            val sectionTask = sectionTasks[index]
                            sectionTask.todayTaskOrderId = index

                            tasksToSave_.add(sectionTask)
                        }
                    }
                    tasksToSave_
                }
                if (tasksToSave != null) {
                    val viewModel = fragment.viewModel
                    if (tasksToSave.isNotEmpty()) {
                        // Every collected task was just assigned its index, so the null filter
                        // keeps them all and the `!!` cannot fail.
                        val finalList = tasksToSave.filterTo(ArrayList()) {
                            it.todayTaskOrderId != null
                        }.map {
                            TodayTaskOrder(it.id, it.todayTaskOrderId!!)
                        }
                        val saveTask = TodayTaskOrderUpdater(finalList, viewModel.repository, 2)
                        // The update runs on the io scheduler and is observed on the main thread.
                        // The returned subscription is not stored.
                        val singledOnCallingThread = ResultAdapter(saveTask, 0).subscribeOn(Schedulers.io())
                        val singledOnCallingThread2 = singledOnCallingThread.observeOn(AndroidSchedulers.mainThread())

                        singledOnCallingThread2.subscribe()
                    }
                }

                // A task brought in from another section loses its dates, all-day flags, reminders
                // and snooze. The snooze state is set to `DELETE`, and the task is then saved.
                if (groupSection != TaskSection.NOT_PLANED) {
                    fragment.viewModel
                    task.isAllStartDateDay = false
                    task.isAllEndDateDay = false
                    task.startDate = null
                    task.endDate = null
                    task.reminders = emptyList()
                    task.snoozeDate = null
                    task.snoozeState = SnoozeState.DELETE
                    val viewModel = fragment.viewModel
                    viewModel.disposables.add(viewModel.repository.saveTask(task).subscribe())
                }
            }

            // Marks the task done, then passes its new done state to the view model.
            TaskSection.DONE -> {
                task.markAsDone()
                fragment.viewModel.onDoneStateChanged(task.doneState)
            }
        }
    }

    /**
     * The cast requires a sub-task holder. Reactions other than the two handled here return null,
     * so no result action runs.
     */
    override fun onSwipeChildItem(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int, reaction: Int): SwipeResultAction? {
        holder as SubTaskViewHolder
        val item = groups.getChild(groupPosition, childPosition)
        val cb = swipeCallback
        // 2: swiped left, 4: swiped right
        when (reaction) {
            2 -> {
                return SwipeDeleteAction(item, groupPosition, childPosition, cb)
            }
            4 -> {
                return SwipeDoneAction(item, groupPosition, childPosition, cb)
            }
        }
        return null
    }

    /**
     * Headers (type 0) return 0. Rows of group view type 4 return 8192 wherever they are touched.
     * Other rows return 8194 only when the touch falls inside `swipeLayout`'s translated bounds,
     * and 0 otherwise.
     */
    override fun onGetGroupItemSwipeReactionType(holder: RecyclerView.ViewHolder, groupPosition: Int, x: Int, y: Int): Int {
        holder as TodayTaskViewHolder

        val taskSection = RecyclerViewExpandableItemManager.getGroupViewType(holder.itemViewType)

        return if (taskSection == 0) {
            0
        } else {
            val swipeableLayout = holder.swipeableLayout

            // Adding 0.5 before `toInt` rounds non-negative translations to the nearest pixel, so
            // 3.6 becomes 4. The same X translation is added to both `left` and `top`.
            val translation: Float = swipeableLayout.translationX + 0.5f

            val left = swipeableLayout.left + translation.toInt()
            val top = swipeableLayout.top + translation.toInt()

            if (taskSection == 4) {
                8192
            } else {
                val layout: View = holder.swipeLayout
                // The touch point is made relative to the translated `swipeableLayout` origin,
                // then tested against `swipeLayout`'s box shifted by its own translation. With
                // `left` = 10 and x = 50, `rx` is 40, which must lie between `l` and `r`
                // inclusive.
                val rx = x - left
                val ry = y - top
                val tx: Int = (layout.translationX + 0.5f).toInt()
                val ty: Int = (layout.translationY + 0.5f).toInt()
                val l = layout.left + tx
                val r = layout.right + tx
                val t = layout.top + ty
                val b = layout.bottom + ty

                if (l <= rx && rx <= r && ry >= t && ry <= b) {
                    8194
                } else {
                    0
                }
            }
        }
    }

    /**
     * Headers are skipped. Otherwise the reaction chooses the gravity, background and icon of the
     * swipe action view, or hides it.
     */
    override fun onSetGroupItemSwipeBackground(holder: RecyclerView.ViewHolder, groupPosition: Int, reaction: Int) {
        holder as TodayTaskViewHolder

        val taskSection = RecyclerViewExpandableItemManager.getGroupViewType(holder.itemViewType)

        if (taskSection == 0) {
            return
        }

        var visibility = View.GONE

        val backgroundRes: Int
        val iconRes: Int
        val lg: Int

        // 1: left swipe background, 3: right swipe background
        when (reaction) {
            1 -> {
                visibility = View.VISIBLE
                lg = Gravity.END or Gravity.CENTER_VERTICAL
                backgroundRes = R.drawable.bg_today_task_swipe_todo_item_left
                iconRes = R.drawable.ic_clock_fast
            }
            3 -> {
                lg = Gravity.START or Gravity.CENTER_VERTICAL
                // On a right swipe, group view type 4 gets the done background and all other types
                // get the to-do background. Both use the done icon.
                backgroundRes = if (taskSection == 4) {
                    R.drawable.bg_today_task_swipe_done_item_right
                } else {
                    R.drawable.bg_today_task_swipe_todo_item_right
                }
                iconRes = R.drawable.ic_done_toolbar_24dp
                visibility = View.VISIBLE
            }
            else -> {
                lg = Gravity.CENTER
                iconRes = 0
                backgroundRes = 0
            }
        }

        // Visibility is always written, so a hidden action view never keeps an older background.
        // Gravity, background and icon change only when the view is shown.
        holder.swipeActionView.visibility = visibility

        if (visibility == View.VISIBLE) {
            holder.swipeActionView.gravity = lg
            holder.swipeActionView.setBackgroundResource(backgroundRes)
            holder.swipeActionImageView.setImageResource(iconRes)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

    }

    /**
     * A sub-task can be dragged only while it is not complete and its group is not in the done
     * section.
     */
    override fun canDragChild(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int): Boolean {
        holder as SubTaskViewHolder
        val groupItem = groups.getChild(groupPosition, childPosition)

        val section = groups.getGroupSection(groupPosition)
        val subTask = groupItem.subTask

        return !subTask.doneState.isComplete && section != TaskSection.DONE
    }

    /**
     * Uses the same hit test as task rows, without the header or type-4 cases. It returns 8194
     * inside the translated `swipeLayout` bounds and 0 outside.
     */
    override fun onGetChildItemSwipeReactionType(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int, x: Int, y: Int): Int {
        holder as SubTaskViewHolder

        val swipeableLayout = holder.swipeableLayout

        val translation: Float = swipeableLayout.translationX + 0.5f

        val left = swipeableLayout.left + translation.toInt()
        val top = swipeableLayout.top + translation.toInt()

        val layout: View = holder.swipeLayout
        val rx = x - left
        val ry = y - top
        val tx: Int = (layout.translationX + 0.5f).toInt()
        val ty: Int = (layout.translationY + 0.5f).toInt()
        val l = layout.left + tx
        val r = layout.right + tx
        val t = layout.top + ty
        val b = layout.bottom + ty

        return if (l <= rx && rx <= r && ry >= t && ry <= b) {
            8194
        } else {
            0
        }
    }

    /**
     * Only tasks from the expired, not-planned or planned sections may move, and never into the
     * expired section. Done-section rows return false.
     */
    override fun canMoveGroup(groupPosition: Int, childPosition: Int): Boolean {
        val sourceSection = groups.getGroupSection(groupPosition)
        val targetSection = groups.getChildSection(groupPosition, childPosition)

        if (sourceSection == TaskSection.EXPIRED ||
                sourceSection == TaskSection.NOT_PLANED ||
                sourceSection == TaskSection.PLANED) {

            return targetSection != TaskSection.EXPIRED

        }
        return false
    }

    /**
     * A left swipe shows the delete background and icon. A right swipe shows the done icon, with a
     * background chosen by the sub-task's `isDone`. Any other reaction hides the view.
     */
    override fun onSetChildItemSwipeBackground(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int, reaction: Int) {
        holder as SubTaskViewHolder

        var visibility = View.GONE

        var backgroundRes: Int = 0
        var iconRes: Int = 0
        var lg: Int

        // 1: left swipe background, 3: right swipe background
        when (reaction) {
            1 -> {
                visibility = View.VISIBLE
                lg = Gravity.END or Gravity.CENTER_VERTICAL
                backgroundRes = R.drawable.bg_today_task_swipe_child_item_left
                iconRes = R.drawable.ic_delete_sweep_black_24dp
            }
            3 -> {
                lg = Gravity.START or Gravity.CENTER_VERTICAL
                val item = groups.getChild(groupPosition, childPosition)

                backgroundRes = if (item.subTask.isDone) {
                    R.drawable.bg_today_task_swipe_done_item_right
                } else {
                    R.drawable.bg_today_task_swipe_todo_item_right
                }
                iconRes = R.drawable.ic_done_toolbar_24dp
                visibility = View.VISIBLE
            }
            else -> {
                lg = Gravity.CENTER
            }
        }

        holder.swipeActionView.visibility = visibility

        if (visibility == View.VISIBLE) {
            holder.swipeActionView.gravity = lg
            holder.swipeActionView.setBackgroundResource(backgroundRes)
            holder.swipeActionImageView.setImageResource(iconRes)
        }
    }

    /**
     * Children may be dragged from index 0 up to just before the first complete child. For [open,
     * open, done, open] the range is 0 to 1. A complete first child or an empty list gives an end
     * of -1, and an invalid `position` throws.
     */
    override fun getGroupChildRange(holder: RecyclerView.ViewHolder, position: Int): ItemDraggableRange {
        holder as SubTaskViewHolder

        if (position >= 0 && position < groups.entries.size) {
            val children = groups.entries[position].children
            var endPosition = children.size - 1
            run {
                var i = 0
                val childCount = children.size
                while (i < childCount) {
                    val child = children[i]
                    if (child.subTask.doneState.isComplete) {
                        endPosition = i - 1
                        break
                    }
                    i += 1
                }
            }

            return ItemDraggableRange(0, endPosition)
        } else {
            throw IndexOutOfBoundsException("groupPosition = $position")
        }
    }

    /**
     * The item is cast to `TaskItem`, so this expects a task row. Reaction 2 builds a clock action
     * and 4 a done action. Any other reaction returns null.
     */
    override fun onSwipeGroupItem(holder: RecyclerView.ViewHolder, groupPosition: Int, reaction: Int): SwipeResultAction? {
        holder as TodayTaskViewHolder
        val viewHolder = groups.getItem(groupPosition)

        val item = viewHolder as TaskItem

        val cb = swipeCallback
        // 2: swiped left, 4: swiped right
        when (reaction) {
            2 -> return SwipeClockAction(item, groupPosition, cb)
            4 -> return SwipeDoneAction(item, groupPosition, cb)
        }
        return null
    }

    /**
     * Task rows start expanded, showing their sub-tasks, and headers start collapsed.
     */
    override fun getInitialGroupExpandedState(groupPosition: Int): Boolean {
        return !groups.getItem(groupPosition).isSectionHeader
    }

    companion object {

        /**
         * Rows stored as swiped left get the negative of this offset and rows swiped right the
         * positive.
         */
        private const val SWIPE_OFFSET = 65536f
    }
}
