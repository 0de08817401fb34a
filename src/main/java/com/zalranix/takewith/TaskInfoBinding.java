/*
 * Binds a task's fields to the task-info screen and sends its taps back to the owning activity.
 * The constructor maps the inflated view tree into 27 numbered slots, stores the views, creates
 * callbacks numbered 1 to 8 and marks everything dirty. setTask and setViewModel each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, computes
 * only the values the bits call for, updates the views, and passes the task and view model into
 * the nested date binding. Clicks reach onClick by callback number and act through the activity
 * given to setActivity.
 */
package com.zalranix.takewith;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.ui.activity.EditTaskActivity;
import com.zalranix.takewith.ui.activity.TaskInfoActivity;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class TaskInfoBinding extends ViewDataBindingBase implements ClickHandler {
    /**
     * Include table, built once in the static block and shared by every instance.
     */
    public static final ResourceHolder includes;
    /**
     * Ids of the views that carry no binding expression, mapped to slots 17 to 26, which the
     * constructor hands to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 16, so the
     * first pass is a full rebind. Every later write happens under synchronized (this).
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final ImageView expandDescriptionButton;
    public final View descriptionDivider;
    public final View titleDivider;
    public final LinearLayout addSubTaskLayout;
    public final TextView descriptionTextView;
    public final TextView titleTextView;
    public final ImageView expandStarImageView;
    public final ImageView priorityImageView;
    public final View placeDivider;
    public final View startDateView;
    public final LinearLayout placeLayout;
    public final TextView addSubTaskTextView;
    // The views by the names the activity reads them by (the base class names them otherwise).
    public final CheckBox doneSwitch;
    public final RecyclerView subTasksRecyclerView;
    public final RecyclerView filesRecyclerView;
    public final RecyclerView placeRecyclerView;
    public final RecyclerView thingRecyclerView;
    public final ListenerImpl titleLongClickListener;
    /**
     * Each ClickCallback carries the id that onClick switches on; which view gets which callback
     * is decided in executeBindings.
     */
    public final ClickCallback addSubTaskClickListener;
    public final ClickCallback editTaskClickListener;
    public final ClickCallback toggleDescriptionClickListener;
    public final ClickCallback newSubTaskClickListener;
    public final ListenerImpl descriptionLongClickListener;
    public final ClickCallback contextMenuClickListener;
    public final ClickCallback closeClickListener;

    static {
        includes = new ResourceHolder(27);
        String[] includeLayouts = new String[]{"view_task_info_date"};
        // Slot 1 holds the include, bound at slot 16 from view_task_info_date; the constructor
        // later casts slot 16 to TaskInfoDateBinding. The table is sized for the same 27 slots
        // that mapBindings fills.
        includes.setEntry(1, new int[]{16}, new int[]{R.layout.view_task_info_date}, includeLayouts);
        sViewsWithIds = new SparseIntArray();
        TaskInfoBinding.sViewsWithIds.put(R.id.scrollView, 17);
        TaskInfoBinding.sViewsWithIds.put(R.id.subTasksRecyclerView, 18);
        TaskInfoBinding.sViewsWithIds.put(R.id.filesRecyclerView, 19);
        TaskInfoBinding.sViewsWithIds.put(R.id.expandDescriptionImageView, 20);
        TaskInfoBinding.sViewsWithIds.put(R.id.placeLayoutDividerView, 21);
        TaskInfoBinding.sViewsWithIds.put(R.id.placeLayout, 22);
        TaskInfoBinding.sViewsWithIds.put(R.id.placeRecyclerView, 23);
        TaskInfoBinding.sViewsWithIds.put(R.id.thingLayoutDividerView, 24);
        TaskInfoBinding.sViewsWithIds.put(R.id.thingLayout, 25);
        TaskInfoBinding.sViewsWithIds.put(R.id.thingRecyclerView, 26);
    }

    public TaskInfoBinding(View view) {
        // Fills 27 slots: 0 to 15 are read below as views, 16 is the include, and 17 to 26 come
        // from sViewsWithIds.
        this(view, BaseViewHolder.mapBindings(view, 27, includes, sViewsWithIds));
    }

    private TaskInfoBinding(View view, Object[] bindings) {
        // The base class receives doneSwitch, the expandable description, the include and the
        // id-mapped views; the fields below pick up the remaining slots.
        super(null, view,
                (CheckBox) bindings[2],
                (ExpandableLayout) bindings[14],
                (ImageView) bindings[20],
                (RecyclerView) bindings[19],
                (LinearLayout) bindings[22],
                (View) bindings[21],
                (RecyclerView) bindings[23],
                (NestedScrollView) bindings[17],
                (RecyclerView) bindings[18],
                (TaskInfoDateBinding) bindings[16],
                (LinearLayout) bindings[25],
                (View) bindings[24],
                (RecyclerView) bindings[26]);

        this.doneSwitch = (CheckBox) bindings[2];
        this.subTasksRecyclerView = (RecyclerView) bindings[18];
        this.filesRecyclerView = (RecyclerView) bindings[19];
        this.placeRecyclerView = (RecyclerView) bindings[23];
        this.thingRecyclerView = (RecyclerView) bindings[26];
        // Each view fetched by index has its tag cleared once stored; slot 1 gets the same
        // treatment, though no field keeps it.
        this.doneSwitch.setTag(null);
        this.expandableLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.expandDescriptionButton = (ImageView) bindings[10];
        this.expandDescriptionButton.setTag(null);
        this.descriptionDivider = (View) bindings[11];
        this.descriptionDivider.setTag(null);
        this.titleDivider = (View) bindings[12];
        this.titleDivider.setTag(null);
        this.addSubTaskLayout = (LinearLayout) bindings[13];
        this.addSubTaskLayout.setTag(null);
        this.descriptionTextView = (TextView) bindings[15];
        this.descriptionTextView.setTag(null);
        this.titleTextView = (TextView) bindings[3];
        this.titleTextView.setTag(null);
        this.expandStarImageView = (ImageView) bindings[4];
        this.expandStarImageView.setTag(null);
        this.priorityImageView = (ImageView) bindings[5];
        this.priorityImageView.setTag(null);
        this.placeDivider = (View) bindings[6];
        this.placeDivider.setTag(null);
        this.startDateView = (View) bindings[7];
        this.startDateView.setTag(null);
        this.placeLayout = (LinearLayout) bindings[8];
        this.placeLayout.setTag(null);
        this.addSubTaskTextView = (TextView) bindings[9];
        this.addSubTaskTextView.setTag(null);
        // dateBinding holds the include; when present it is told which binding contains it.
        BaseViewHolder viewBinding = dateBinding;
        if (viewBinding != null) {
            viewBinding.containingBinding = this;
        }
        setRootTag(view);
        // The ids match the cases in onClick: 1 finishes the activity, 3 opens EditTaskActivity, 4
        // shows the context menu, 5 adds a sub task, 6 calls SwitchHolder and 7 toggles the
        // description. These objects are final, so they are attached only on a full rebind.
        this.titleLongClickListener = new ListenerImpl(this, 2);
        this.addSubTaskClickListener = new ClickCallback(5, 1, this);
        this.editTaskClickListener = new ClickCallback(3, 1, this);
        this.toggleDescriptionClickListener = new ClickCallback(7, 1, this);
        this.newSubTaskClickListener = new ClickCallback(6, 1, this);
        this.descriptionLongClickListener = new ListenerImpl(this, 8);
        this.contextMenuClickListener = new ClickCallback(4, 1, this);
        this.closeClickListener = new ClickCallback(1, 1, this);
        // Called after every field is assigned, because executeBindings reads them; the 16 bit it
        // sets makes the first pass attach listeners and bind the task views.
        invalidateAll();
    }

    /**
     * Dispatches on the callback id. Each case does nothing until setActivity has supplied an
     * activity, and ids with no case fall through with no effect.
     */
    @Override
    public final void onClick(View view, int id) {
        switch (id) {
            case 1: {
                if (this.activity != null) {
                    this.activity.finish();
                    break;
                }
                break;
            }
            // Appends an empty sub task tied to the current task's id straight to the adapter,
            // without the SwitchHolder step used by case 6.
            case 5: {
                if (this.activity != null) {
                    TaskInfoActivity activity = this.activity;
                    SubTaskEditAdapter adapter = activity.subTaskAdapter;
                    adapter.addSubTask(new SubTask("", activity.getViewModel().task.getId()));
                    break;
                }
                break;
            }
            case 4: {
                if (this.activity != null) {
                    this.activity.showContextMenu(view);
                    break;
                }
                break;
            }
            // Opens EditTaskActivity with the current task's id under the extra key "taskId"; the
            // view model's task must be non-null here.
            case 3: {
                if (this.activity != null) {
                    String taskId = this.activity.getViewModel().task.getId();
                    Intent intent = new Intent(this.activity, EditTaskActivity.class);
                    intent.putExtra("taskId", taskId);
                    this.activity.startActivity(intent);
                    break;
                }
                break;
            }
            // Flips the description's expanded state; the second argument to setExpanded asks
            // ExpandableLayout to animate.
            case 7: {
                if (this.activity != null) {
                    TaskInfoActivity activity = this.activity;
                    if (activity.getBinding().expandableLayout.isExpanded()) {
                        activity.getBinding().expandableLayout.setExpanded(false, true);
                        break;
                    }

                    activity.getBinding().expandableLayout.setExpanded(true, true);
                    break;
                }
                break;
            }
            case 6: {
                if (this.activity != null) {
                    TaskInfoActivity activity = this.activity;
                    // The SubTask's first argument comes from ContextTexts.textFor (held in a
                    // local named taskId), with the task id second as in case 5. It is then handed
                    // to SwitchHolder.show along with the current task and two callbacks.
                    String taskId = ContextTexts.textFor(activity);
                    SubTask subTask = new SubTask(taskId, activity.getViewModel().task.getId());
                    new SwitchHolder(activity, 1).show(activity.getViewModel().task, subTask, new Callback(15), new NoOpCallback(12));
                }
                break;
            }
        }
    }

    // Dirty bits: 0x1 date include changed, 0x2 view model, 0x4 task, 0x10 full rebind.
    @Override
    public final void executeBindings() {
        // Each group of views is updated only when its mask matches: 0x14 (task or full rebind)
        // for the task views, 0x10 for listeners, and 0x12 (view model or full rebind) for the
        // include's view model.
        long dirtyFlags;
        // The bits are read and cleared under the lock, so a bit that a setter sets while this
        // pass runs stays set for a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TaskInfoViewModel viewModel = this.adapterHolder;
        Task task = this.task;
        long taskFlags = dirtyFlags & 0x14L;
        // Starts true and is cleared below unless the priority step applies.
        boolean isPriorityVisible = true;
        String taskDescription;
        boolean isTaskDone;
        String taskTitle;
        boolean isDescriptionVisible;
        boolean isFilesVisible;
        boolean hasTask;

        if (taskFlags != 0L) {
            List<UserFile> taskFiles;
            if (task != null) {
                taskDescription = task.getDescription();
                isTaskDone = task.isDone();
                taskTitle = task.getTitle();
                taskFiles = task.getFiles();
            } else {
                // With no task, every value falls back to empty: no text, not done, and no files.
                taskDescription = null;
                isTaskDone = false;
                taskTitle = null;
                taskFiles = null;
            }
            hasTask = task != null;
            // With a task this adds bits 0x40, 0x400, 0x1000 and 0x4000, which enable the
            // start-date, note, priority-visibility and priority-colour steps. Without one it adds
            // 0x2000 among others, so only the NONE-priority colour is looked up.
            if (taskFlags != 0L) {
                // Selects which task-dependent values are computed below.
                dirtyFlags |= hasTask ? 21568L : 10784L;
            }
            // A null description and one of length 0 both give isDescriptionVisible false; a task
            // with two files gives isFilesVisible true.
            int descriptionLength = taskDescription != null ? taskDescription.length() : 0;
            int filesCount = taskFiles != null ? taskFiles.size() : 0;
            isDescriptionVisible = descriptionLength > 0;
            isFilesVisible = filesCount > 0;
        } else {
            isFilesVisible = false;
            hasTask = false;
            isDescriptionVisible = false;
            taskDescription = null;
            isTaskDone = false;
            taskTitle = null;
        }

        // Tested only when 0x40 was added above, which happens only with a task; true when the
        // task has a start date.
        boolean hasStartDate = (dirtyFlags & 0x40L) != 0L
                && (task != null ? task.getStartDate() : null) != null;
        int priorityColor;
        // 0x5000 covers both priority bits that are added only with a task.
        if ((dirtyFlags & 0x5000L) != 0L) {
            TaskPriority priority;
            if (task != null) {
                priority = task.getPriority();
            } else {
                priority = null;
            }
            // Hidden when its bit is missing or the priority is NONE. For example, a task with
            // priority NONE still gets its colour looked up, but the divider stays hidden.
            if ((dirtyFlags & 0x1000L) == 0L || priority == TaskPriority.NONE) {
                isPriorityVisible = false;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                int colorRes = priority != null ? priority.colorRes : 0;
                priorityColor = ContextCompat.getColor(root.getContext(), colorRes);
            } else {
                priorityColor = 0;
            }
        } else {
            priorityColor = 0;
            isPriorityVisible = false;
        }
        boolean isNote;
        if ((dirtyFlags & 0x400L) != 0L && task != null) {
            isNote = task.isNote();
        } else {
            isNote = false;
        }
        int nonePriorityColor;
        // Set only when there is no task; this colour then replaces the priority colour below.
        if ((dirtyFlags & 0x2000L) != 0L) {
            TaskPriorityCompanion companion = TaskPriority.Companion;
            nonePriorityColor = ContextCompat.getColor(root.getContext(), R.color.none_priority);
        } else {
            nonePriorityColor = 0;
        }
        long taskChanged = dirtyFlags & 0x14L;
        String addSubTaskHint;
        boolean showPriority;
        // Without a task, the start date, note flag and priority visibility are forced off and the
        // NONE-priority colour is used.
        if (taskChanged != 0L) {
            if (!hasTask) {
                hasStartDate = false;
            }
            if (!hasTask) {
                isNote = false;
            }
            showPriority = hasTask ? isPriorityVisible : false;
            if (!hasTask) {
                priorityColor = nonePriorityColor;
            }
            if (taskChanged != 0L) {
                dirtyFlags |= isNote ? 256L : 128L;
            }
            // The hint reads add_sub_note for a note and add_sub_task otherwise.
            addSubTaskHint = this.addSubTaskTextView.getResources()
                    .getString(isNote ? R.string.add_sub_note : R.string.add_sub_task);
        } else {
            showPriority = false;
            hasStartDate = false;
            addSubTaskHint = null;
            priorityColor = 0;
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            CompoundButton checkBox = this.doneSwitch;
            // Written only when the switch differs from the task's done state.
            if (checkBox.isChecked() != isTaskDone) {
                checkBox.setChecked(isTaskDone);
            }
            // expandableLayout, titleDivider and addSubTaskLayout follow the description;
            // descriptionDivider follows the file count.
            DbUtil.setVisible(this.expandableLayout, isDescriptionVisible);
            DbUtil.setVisible(this.descriptionDivider, isFilesVisible);
            DbUtil.setVisible(this.titleDivider, isDescriptionVisible);
            DbUtil.setVisible(this.addSubTaskLayout, isDescriptionVisible);
            TextViewBindingAdapter.setText(this.descriptionTextView, taskDescription);
            TextViewBindingAdapter.setText(this.titleTextView, taskTitle);
            // placeDivider takes the priority colour and is visible only when a task's priority
            // exists and is not NONE.
            this.placeDivider.setBackground(new ColorDrawable(priorityColor));
            DbUtil.setVisible(this.placeDivider, showPriority);
            DbUtil.setVisible(this.startDateView, hasStartDate);
            this.addSubTaskTextView.setHint(addSubTaskHint);
            // The include receives the task with its own bit 2, as setTask does here with bit 4,
            // and then requests its own rebind.
            TaskItemViewHolder dateBinding = (TaskItemViewHolder) this.dateBinding;
            dateBinding.task = task;
            synchronized (dateBinding) {
                dateBinding.dirtyFlags |= 2L;
            }
            dateBinding.notifyPropertyChanged(24);
            dateBinding.requestRebind();
        }
        // Listeners are attached only on a full rebind. The pairing is fixed here; for example,
        // placeLayout gets id 5 and priorityImageView gets id 4.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.rootLayout.setOnClickListener(this.closeClickListener);
            this.expandDescriptionButton.setOnClickListener(this.newSubTaskClickListener);
            this.addSubTaskLayout.setOnClickListener(this.toggleDescriptionClickListener);
            this.descriptionTextView.setOnLongClickListener(this.descriptionLongClickListener);
            this.titleTextView.setOnLongClickListener(this.titleLongClickListener);
            this.expandStarImageView.setOnClickListener(this.editTaskClickListener);
            this.priorityImageView.setOnClickListener(this.contextMenuClickListener);
            this.placeLayout.setOnClickListener(this.addSubTaskClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            TaskItemViewHolder dateBinding = (TaskItemViewHolder) this.dateBinding;
            // The include receives the view model with bit 1, as setViewModel does here with bit
            // 2.
            dateBinding.binding = viewModel;
            synchronized (dateBinding) {
                dateBinding.dirtyFlags |= 1L;
            }
            dateBinding.notifyPropertyChanged(15);
            dateBinding.requestRebind();
        }
        // Runs the include's pending bindings inside this pass so the nested date views update
        // together with the rest.
        this.dateBinding.executePendingBindings();
    }

    /**
     * Sets no dirty bit, since onClick reads the activity only when a click arrives.
     */
    public final void setActivity(TaskInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Bit 2 reaches executeBindings only through the 0x12 mask, which pushes the model into the
     * include.
     */
    public final void setViewModel(TaskInfoViewModel viewModel) {
        this.adapterHolder = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    /**
     * Bit 4 triggers the whole 0x14 task block on the next pass.
     */
    public final void setTask(Task task) {
        this.task = task;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    /**
     * Also true while only the include has work pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.dateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs, so earlier bits give way to the single full-rebind bit, which each
     * of the three masks in executeBindings contains. The include is invalidated as well.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.dateBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only field id 0 from local field 0, the include, sets bit 1 and returns true; every other
     * change returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        if (localFieldId == 0) {
            TaskInfoDateBinding res = (TaskInfoDateBinding) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }
}
