/*
 * A fragment that shows a filtered task list, where each task group can expand to show its sub
 * tasks. The filter arrives as JSON in the fragment arguments and is handed to the view model,
 * whose LiveData feeds the adapter. The view is built in onViewCreated: the adapter is wrapped for
 * expanding, then for dragging, then for swiping, and the managers are attached to one
 * RecyclerView. onDestroyView releases them in the reverse direction. Clicks and toggles coming
 * back from the adapter can open other activities, update done states with an undo snackbar, or
 * expand groups. Two request codes route results back through onActivityResult.
 */
package com.zalranix.takewith

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.zalranix.takewith.datasource.db.table.DoneState
import com.zalranix.takewith.datasource.db.table.SubTask
import com.zalranix.takewith.datasource.db.table.Task
import java.util.Date
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.zalranix.takewith.model.TaskFilter
import com.zalranix.takewith.ui.activity.AddTaskActivity
import com.zalranix.takewith.ui.activity.EditTaskActivity
import com.zalranix.takewith.ui.activity.SimpleDateChooserActivity
import com.zalranix.takewith.ui.activity.TaskInfoActivity
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator

class TasksFragment : Fragment(), TaskAdapterListener, View.OnClickListener, SubTaskActionListener {
    /**
     * This is scoped to this fragment, so the filter set in onCreateView lasts as long as the
     * fragment does.
     */
    override val viewModel: SearchFilterController by viewModels()

    lateinit var binding: FragmentTasksBinding

    /**
     * The adapter and the managers below are assigned only in onViewCreated, and onDestroyView
     * reads all of them. A view destroyed before onViewCreated ran would therefore throw
     * UninitializedPropertyAccessException.
     */
    override lateinit var adapter: TaskGroupAdapter
    /**
     * This holds the outermost wrapper, swipe around drag around expandable around adapter. The
     * RecyclerView uses it, and WrapperAdapterUtils.releaseAll frees it.
     */
    lateinit var wrappedAdapter: RecyclerView.Adapter<*>
    lateinit var expandableItemManager: RecyclerViewExpandableItemManager
    lateinit var dragDropManager: RecyclerViewDragDropManager
    lateinit var swipeManager: RecyclerViewSwipeManager
    lateinit var touchActionGuardManager: RecyclerViewTouchActionGuardManager

    lateinit var pendingAction: (Any?) -> Unit

    /**
     * An optional outside listener; each item click is passed to it before the fragment handles
     * the click itself.
     */
    var onItemClick: OnTasksClickListener? = null

    /**
     * A new task is prefilled from the current filter: its category, its start date as epoch
     * milliseconds (null when the filter has none) and its priority. The older route sends the
     * priority's code instead of the object. Nothing starts while the fragment is detached and
     * context is null.
     */
    fun openTaskEditor(isNote: Boolean) {
        val useNewAddTask = viewModel.preferenceManager.useNewAddTask
        val categoryId = viewModel.filter.categoryId
        val startDate = viewModel.filter.startDate?.time
        val taskPriority = viewModel.filter.taskPriority

        context?.let {
            if (useNewAddTask) {
                startActivity(
                    NavRoute.createAddTaskIntent(
                        it,
                        isNote,
                        categoryId,
                        startDate,
                        taskPriority, null, 0,
                    )
                )
            } else {
                startActivity(
                    ActivityIntents.createEditTaskIntent(
                        it,
                        isNote,
                        categoryId,
                        startDate,
                        taskPriority?.code, null, 0,
                    )
                )
            }
        }
    }

    /**
     * The result code is ignored; only the request code picks a branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CHANGE_TASK_DUE_DATE -> {
                if (data != null) {
                    val extras = data.extras
                    // A result without a "list_id" extra changes nothing.
                    if (extras != null && extras.containsKey("list_id")) {
                        val id = extras.getLong("list_id")
                        adapter.groups.run {
                            // This is a linear scan that keeps the first match, so when groups
                            // share an id, only the first one has its updating flag cleared.
                            val index = (0 until items.size).firstOrNull {
                                getItem(it).groupId == id
                            }
                            if (index != null) {
                                adapter.groups.getItem(index).apply item@{

                                    Logger.log("GroupId: ${this@item.groupId}")
                                    this@item.isUpdating = false
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }
            }

            // 102 is the request code used when a calendar event is opened; the list is reloaded
            // because the event may have changed there.
            102 -> {
                viewModel.refreshTasks()
            }
        }
    }

    /**
     * A task that is not a calendar task opens the date chooser and comes back under
     * CHANGE_TASK_DUE_DATE. A repeated task gets the PICK_DATE picker type, and any other gets
     * null. A calendar task opens its event under 102, and does nothing if it has no event
     * instance.
     */
    fun chooseTaskDate(taskData: TaskItem) {
        val task = taskData.task

        if (!task.isCalendarTask) {
            val repeatType =
                if (task.isRepeated) DatePickerType.PICK_DATE else null

            SimpleDateChooserActivity.createIntent(
                requireContext(),
                task.id,
                taskData.groupId,
                repeatType,
            ).apply {
                startActivityForResult(this, CHANGE_TASK_DUE_DATE)
            }
        } else {
            task.calendarEventInstance?.apply {
                CalendarTaskLoader.createViewEventIntent(
                    this
                ).apply {
                    startActivityForResult(this, 102)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This runs on every view creation, so the filter is parsed again from "taskFilter" each
        // time. Any change made since then, such as includeFinished, is replaced. Without
        // arguments, the view model keeps its current filter.
        arguments?.apply {
            viewModel.filter = TaskFilter.getTasksFilter(
                getString(
                    "taskFilter"
                )
            )
            viewModel.refreshTasks()
        }
        binding = DataBindingUtil.inflate<FragmentTasksBinding>(inflater, R.layout.fragment_tasks, container, false).apply {
            // The layout binds to the same view model that the fragment drives.
            viewModel = this@TasksFragment.viewModel
        }
        return binding.root
    }

    /**
     * The managers are released and the RecyclerView's animator and adapter are cleared before the
     * wrapper chain is freed. That way the view no longer holds the adapters being released.
     */
    override fun onDestroyView() {
        dragDropManager.release()
        swipeManager.release()
        touchActionGuardManager.release()
        expandableItemManager.release()

        binding.recyclerView.apply {
            itemAnimator = null
            adapter = null
        }

        WrapperAdapterUtils.releaseAll(wrappedAdapter)
        super.onDestroyView()
    }

    override fun onPause() {
        // Any drag still in progress is cancelled, so it does not continue after the fragment
        // pauses.
        dragDropManager.cancelDrag()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This restores which groups were expanded from the saved bundle; when the state is null,
        // the manager starts from its default state.
        expandableItemManager =
            RecyclerViewExpandableItemManager(savedInstanceState?.getParcelable<Parcelable>("RecyclerViewExpandableItemManager"))
        swipeManager = RecyclerViewSwipeManager()
        dragDropManager = RecyclerViewDragDropManager()

        touchActionGuardManager = RecyclerViewTouchActionGuardManager()
        // Vertical scrolling is blocked while item animations run.
        touchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true)
        touchActionGuardManager.isEnabled = true

        dragDropManager.apply {
            // With drop checking on, the adapter is asked whether a target position may accept the
            // drop. A drag starts when the item moves, not after a long press.
            isCheckCanDropEnabled = true
            setInitiateOnLongPress(false)
            setInitiateOnMove(true)
            // Left at the default when the fragment has no context.
            context?.run { dragEdgeScrollSpeed = DisplayUtils.getScrollItemSpeed(this) }
        }

        // get context
        val context = requireContext()

        // task adapter
        adapter =
            TaskGroupAdapter(
                context,
                viewModel.getScreenType(),
                viewModel.grouping,
                this,
                this,
                this,
                this,
            )

        // wrap for expanding
        wrappedAdapter = expandableItemManager.createWrappedAdapter(adapter)
        // drag & drop manager
        wrappedAdapter = dragDropManager.createWrappedAdapter(wrappedAdapter)
        // swipe manager
        wrappedAdapter = swipeManager.createWrappedAdapter(wrappedAdapter)
        // Animator
        val animator = DraggableItemAnimator()
        // Without change animations, notifyItemChanged, for example after the updating flag
        // changes, redraws the row in place instead of cross-fading it.
        animator.supportsChangeAnimations = false

        // adapter
        binding.recyclerView.adapter = wrappedAdapter
        binding.recyclerView.itemAnimator = animator
        // The size cannot be fixed, because rows appear and disappear as groups expand and
        // collapse.
        binding.recyclerView.setHasFixedSize(false)

        // The managers are attached in the order touch guard, swipe, drag, expandable, which sets
        // their priority for touch events.
        touchActionGuardManager.attachRecyclerView(binding.recyclerView)
        swipeManager.attachRecyclerView(binding.recyclerView)
        dragDropManager.attachRecyclerView(binding.recyclerView)
        expandableItemManager.attachRecyclerView(binding.recyclerView)

        // The observers are bound to the view's lifecycle, so they stop before onDestroyView
        // releases the adapter.
        viewModel.tasksLiveData.observe(viewLifecycleOwner) {
            adapter.setData(it)
        }
        viewModel.groupingLiveData.observe(viewLifecycleOwner) {
            adapter.setGrouping(it)
        }
    }

    /**
     * The listener is called first, whatever kind of row was clicked.
     */
    override fun onItemClick(view: View, position: Int) {
        onItemClick?.onClick(view, position)
        val expandablePosition =
            expandableItemManager.getExpandablePosition(position)
        // the packed position keeps the group in the low 32 bits and the child in the high 32 bits
        val groupPosition = (expandablePosition and 0xffffffffL).toInt()
        // For a group row, the high half is all ones, so it reads as -1. Example: group 3 with no
        // child gives a low half of 3 and a child of -1.
        val childPosition = (expandablePosition ushr 32).toInt()
        if (childPosition == -1) {
            // For a group row, an ordinary task opens its info screen and returns. A calendar task
            // opens its event under 102, and does nothing if it has no event instance.
            adapter.groups.getItem(groupPosition).task.apply {
                if (!isCalendarTask) {
                    startActivity(
                        TaskInfoActivity.newIntent(
                            requireContext(),
                            id,
                            startDate,
                        )
                    )
                    return
                }

                calendarEventInstance?.let {
                    CalendarTaskLoader.createViewEventIntent(
                        it,
                    ).apply {
                        startActivityForResult(this, 102)
                    }
                }
            }
        } else {
            // For a sub task row, the actions sheet gets empty callbacks, so nothing is reloaded
            // here once an action finishes.
            val groupItem = adapter.groups.getItem(groupPosition)
            val childItem = adapter.groups.getChild(groupPosition, childPosition)
            activity?.run {
                SwitchHolder(
                    this,
                    1,
                ).showSubTaskActions(
                    groupItem.task,
                    childItem.subTask,
                    {},
                    {},
                )
            }
        }
    }

    /**
     * The task's state is flipped in place, and the message is chosen after the flip. The undo
     * action calls this same method again, so undoing flips the state back and saves it a second
     * time.
     */
    override fun onTaskDoneToggled(taskData: TaskItem) {
        taskData.task.run {
            switchDoneState()

            val messageId =
                if (isDone) R.string.task_is_done else R.string.task_moved_in_todo
            Snackbar.make(binding.rootLayout, messageId, Snackbar.LENGTH_LONG)
                .apply {
                    setAction(
                        context.getText(R.string.undo),
                    ) {
                        onTaskDoneToggled(taskData)
                    }
                    setActionTextColor(
                        ContextCompat.getColor(requireContext(), R.color.color_accent)
                    )
                }.show()

            // switchDoneState has just attached a state if there was none, so the state passed
            // here is the one it changed.
            viewModel.setTaskDoneState(doneState, 0)
        }
    }

    /**
     * This flips and saves the sub task's state right away, with no snackbar and no undo.
     */
    override fun onSubTaskDoneToggled(subTaskData: SubTaskData) {
        subTaskData.subTask.run {
            switchDoneState()
            viewModel.setSubTaskDoneState(doneState)
        }
    }

    /**
     * A note opens its action sheet. The first callback reloads the list, and the second stores
     * the Boolean it receives as the row's updating flag and redraws that position. Any other task
     * goes to chooseTaskDate.
     */
    override fun onTaskItemClicked(position: Int, data: TaskItem) {
        data.task.apply {
            when (isNote) {
                true -> activity?.run {
                    SwitchHolder(this, 0).showNoteActions(this@apply, {
                        viewModel.refreshTasks()
                    }) {
                        data.isUpdating = it
                        adapter.notifyItemChanged(position)
                    }
                }

                false -> chooseTaskDate(data)
            }
        }
    }

    /**
     * The snackbar is shown before the sub task is unlinked. Undo restores the same SubTask object
     * captured here.
     */
    override fun onSubTaskRemoved(subTaskData: SubTaskData) {
        subTaskData.subTask.apply subTask@{
            Snackbar.make(binding.rootLayout, R.string.task_remove, Snackbar.LENGTH_LONG)
                .apply {
                    setAction(
                        context.getText(R.string.undo),
                    ) {
                        viewModel.restoreSubTask(this@subTask)
                    }
                    setActionTextColor(
                        ContextCompat.getColor(requireContext(), R.color.color_accent)
                    )
                }.show()

            viewModel.unlinkCheckItem(this)
        }
    }

    /**
     * The label returned is for the next tap. Once finished tasks are shown, it reads "hide
     * completed".
     */
    fun toggleFinishedLabel(): String {
        viewModel.apply {
            filter.includeFinished = !filter.includeFinished
            refreshTasks()
        }

        return if (viewModel.filter.includeFinished) {
            getString(R.string.hide_completed)
        } else {
            getString(R.string.show_completed)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.showSubTasksLayout -> {
                // The clicked view must carry its group position as an Int tag under
                // R.id.groupPosition; a missing tag or one of another type makes this cast throw.
                val tag = v.getTag(R.id.groupPosition) as Int
                if (expandableItemManager.isGroupExpanded(tag)) {
                    expandableItemManager.collapseGroup(tag)
                } else {
                    expandableItemManager.expandGroup(tag)
                }
                // scroll the group into view
                val offsetDp = resources.getDimensionPixelSize(R.dimen.list_item_height)
                val topMarginDp = DateUtils.dpToPx(16)
                val bottomMarginDp = topMarginDp
                expandableItemManager.scrollToGroup(
                    tag,
                    offsetDp,
                    topMarginDp,
                    bottomMarginDp,
                )
            }
        }
    }

    override fun relocateTask(taskItem: TaskItem) {
        // The move was undone in the list; the rows are drawn again in their old order.
        adapter.notifyDataSetChanged()
    }

    /**
     * As a fun interface, it lets onItemClick be set from a lambda.
     */
    fun interface OnTasksClickListener {
        fun onClick(view: View, position: Int)
    }

    companion object {
        /**
         * This code must match the branch in onActivityResult that clears a group's updating flag.
         */
        const val CHANGE_TASK_DUE_DATE = 101

        /** A task list showing what filter picks; the filter travels as the "taskFilter" argument. */
        fun newInstance(filter: TaskFilter) = TasksFragment().apply {
            arguments = Bundle().apply { putString("taskFilter", filter.toJson()) }
        }
    }
}

/**
 * Marks the task done, or not done again; a task without a done state gets a new one for today.
 * The done date is the moment it was marked done.
 */
private fun Task.switchDoneState() {
    val state = doneState ?: DoneState(id, DateUtils.startOfDay(Date())).also { doneState = it }
    state.isComplete = !state.isComplete
    state.doneDate = if (state.isComplete) Date() else null
    state.synced = false
    state.updateTimestamp = System.currentTimeMillis()
}

/** The same for a sub task, whose done state also names the sub task. */
private fun SubTask.switchDoneState() {
    // The new state is built with the parent task's id as well as the sub task's own id.
    val state = doneState ?: DoneState(parentId, id, DateUtils.startOfDay(Date())).also { doneState = it }
    state.isComplete = !state.isComplete
    state.doneDate = if (state.isComplete) Date() else null
    state.synced = false
    state.updateTimestamp = System.currentTimeMillis()
}
