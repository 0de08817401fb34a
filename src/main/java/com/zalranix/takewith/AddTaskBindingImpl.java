/*
 * Binds the add-task layout to an AddTaskActivity and its Task, and routes the screen's clicks and
 * title edits back to that activity. The constructor maps the view tree into a 16-slot array,
 * keeps the untagged views in fields and creates one callback object per clickable view, each with
 * its own id. onClick switches on that id to call the activity. onTextChanged copies the typed
 * title into the view model and toggles the mic and clear buttons. executeBindings takes and
 * clears the dirty bits, derives the hint, height and icon tints from the task, and attaches the
 * listeners only on the first bind.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.ui.activity.AddTaskActivity;
import com.zalranix.takewith.ui.activity.SimpleDateChooserActivity;

/**
 * Data binding for the add-task screen: views come from a 16-slot array indexed by view, and a
 * dirty bitmask decides which parts e() rebinds.
 */
public final class AddTaskBindingImpl extends AddTaskBinding implements ClickHandler, TextWatcherCallback {
    /**
     * Shared by every instance and filled once by the static block; it maps layout ids to array
     * slots for mapBindings.
     */
    public static final SparseIntArray ID_TO_INDEX = new SparseIntArray();
    /**
     * Each listener below is built in the constructor with the id that onClick switches on. The
     * action depends on that id and on the view the listener is set on, not on the field name.
     */
    public final ClickCallback addSubTaskClickListener;
    public final ClickCallback backClickListener;
    public final ImageView categoryIcon;
    public final ImageView clearButton;
    public final ClickCallback clearClickListener;
    public final ClickCallback contentClickListener;
    public final ClickCallback dateClickListener;
    public final ImageView dateIcon;
    /**
     * Bit 8 asks for the first bind and bit 2 for a task change; any non-zero value means a bind
     * is pending. Reads and writes are made under this object's lock.
     */
    public long dirtyFlags;
    public final ClickCallback micClickListener;
    public final ImageView micIcon;
    public final ClickCallback priorityClickListener;
    public final ImageView priorityIcon;
    public final LinearLayout rootLayout;
    public final ClickCallback subTaskClickListener;
    public final LinearLayout subTaskLayout;
    public final TextChangeListener speechCallback;
    public final ClickCallback titleClickListener;

    static {
        // Views without a bound tag get fixed slots 11 to 15; they are read by these indexes in
        // the constructor.
        ID_TO_INDEX.put(R.id.contentLayout, 11);
        ID_TO_INDEX.put(R.id.subTasksRecyclerView, 12);
        ID_TO_INDEX.put(R.id.micListenerLayout, 13);
        ID_TO_INDEX.put(R.id.listenedTextView, 14);
        ID_TO_INDEX.put(R.id.listenErrorTextView, 15);
    }

    public AddTaskBindingImpl(View root) {
        // Slots run from 0 to 15, so 16 holds them all; slots 0 to 10 are the views that the
        // constructor reads and untags below.
        this(root, BaseViewHolder.mapBindings(root, 16, null, AddTaskBindingImpl.ID_TO_INDEX));
    }

    // The bound views are mapped once and passed on, so the super call can use them.
    private AddTaskBindingImpl(View root, Object[] bindings) {
        // The order follows AddTaskBinding's constructor: speakingText takes slot 15
        // (listenErrorTextView) and transcriptText takes slot 14 (listenedTextView), as the static
        // block maps them.
        super(null, root, (ImageView) bindings[3], (FrameLayout) bindings[11], (TextView) bindings[15], (TextView) bindings[14], (FloatingActionButton) bindings[1], (LinearLayout) bindings[13], (EditText) bindings[2], (ImageView) bindings[9], (RecyclerView) bindings[12]);
        // All bits set, so every field counts as changed until the first e() clears them.
        this.dirtyFlags = -1;
        this.clearTextButton.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[10];
        this.clearButton = imageView;
        imageView.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[4];
        this.subTaskLayout = linearLayout2;
        linearLayout2.setTag(null);
        ImageView imageView2 = (ImageView) bindings[5];
        this.dateIcon = imageView2;
        imageView2.setTag(null);
        ImageView imageView3 = (ImageView) bindings[6];
        this.priorityIcon = imageView3;
        imageView3.setTag(null);
        ImageView imageView4 = (ImageView) bindings[7];
        this.categoryIcon = imageView4;
        imageView4.setTag(null);
        ImageView imageView5 = (ImageView) bindings[8];
        this.micIcon = imageView5;
        imageView5.setTag(null);
        this.micFab.setTag(null);
        this.titleEditText.setTag(null);
        this.titleLayout.setTag(null);
        // Tags are cleared above before the root is registered; the listeners are built only
        // after, then i() requests the first bind.
        setRootTag(root);
        // The first number is the id passed back to onClick, so each listener must keep a distinct
        // id that matches a case there.
        this.contentClickListener = new ClickCallback(1, 1, this);
        // Ids 1 to 10 are used once each; id 3 goes to the text callback, and onClick does nothing
        // for it.
        this.titleClickListener = new ClickCallback(9, 1, this);
        this.backClickListener = new ClickCallback(4, 1, this);
        this.micClickListener = new ClickCallback(2, 1, this);
        this.clearClickListener = new ClickCallback(10, 1, this);
        this.dateClickListener = new ClickCallback(5, 1, this);
        // Reports text changes through setTitleText rather than onClick.
        this.speechCallback = new TextChangeListener(3, 7, this);
        this.priorityClickListener = new ClickCallback(6, 1, this);
        this.subTaskClickListener = new ClickCallback(8, 1, this);
        this.addSubTaskClickListener = new ClickCallback(7, 1, this);
        // Overwrites the -1 set above with 8 before any bind runs, so the first pass sees only bit
        // 8; 10 & 8 is non-zero, so the task branch still runs on that pass.
        invalidateAll();
    }

    /**
     * callbackId is not read, since speechCallback is the only text callback. With no activity
     * set, typing changes nothing. Otherwise the view model stores the trimmed text, so "  milk "
     * becomes "milk", while the edit text keeps what was typed.
     */
    @Override
    public void onTextChanged(int callbackId, CharSequence text) {
        AddTaskActivity addTaskActivity = this.activity;
        if (addTaskActivity != null) {
            addTaskActivity.getViewModel().task.setTitle(kotlin.text.StringsKt.trim((CharSequence) text.toString()).toString());
            FloatingActionButton micFab = addTaskActivity.getBinding().micFab;
            // The length counts spaces, so typing only spaces hides the mic and shows the clear
            // button while the stored title is empty.
            if (text.length() > 0) {
                // The mic is hidden only when it is showing.
                if (micFab.getVisibility() == View.VISIBLE) {
                    micFab.hide();
                }
                addTaskActivity.getBinding().clearTextButton.setVisibility(View.VISIBLE);
                return;
            }
            // Empty text brings the mic back if it is hidden and removes the clear button, so
            // after each change exactly one of the two is shown.
            if (!(micFab.getVisibility() == View.VISIBLE)) {
                addTaskActivity.getBinding().micFab.show();
            }
            addTaskActivity.getBinding().clearTextButton.setVisibility(View.GONE);
        }
    }

    /**
     * childrenHandler is the id of the ClickCallback that fired. Id 1 (root layout) goes back, 2
     * (mic button) asks for audio permission, 4 (clear-text button) empties the title, 5 is the
     * date icon, 6 the priority icon, 7 the category icon, 8 (mic icon) adds a sub-task, and 9
     * (title layout) and 10 (clear button) save. Every case does nothing while activity is null.
     */
    @Override
    public void onClick(View view, int childrenHandler) {
        switch (childrenHandler) {
            case 1:
                AddTaskActivity addTaskActivity = this.activity;
                if (addTaskActivity != null) {
                    addTaskActivity.onBackPressed();
                    return;
                }
                return;
            case 2:
                AddTaskActivity addTaskActivity2 = this.activity;
                if (addTaskActivity2 != null) {
                    addTaskActivity2.getBinding().micFab.setEnabled(false);
                    ActionLambda actionLambda = new ActionLambda(addTaskActivity2, 2);
                    // The button stays disabled until one of the two permission callbacks runs, so
                    // repeated taps cannot send several requests.
                    addTaskActivity2.getViewModel().reminderRepository.requestPermission(addTaskActivity2, actionLambda, new ActionLambda(addTaskActivity2, 3), "android.permission.RECORD_AUDIO");
                    return;
                }
                return;
            case 3:
            default:
                return;
            case 4:
                AddTaskActivity addTaskActivity3 = this.activity;
                if (addTaskActivity3 != null) {
                    addTaskActivity3.getBinding().titleEditText.setText("");
                    return;
                }
                return;
            case 5:
                AddTaskActivity addTaskActivity4 = this.activity;
                if (addTaskActivity4 != null) {
                    int i = SimpleDateChooserActivity.DEFAULT_INDEX;
                    // Request code 100 must match the one the activity checks when the chosen date
                    // returns.
                    com.zalranix.takewith.datasource.db.table.Task task = addTaskActivity4.getViewModel().task;
                    // A missing start or end date is passed as null rather than converted to a
                    // time.
                    addTaskActivity4.startActivityForResult(Intrinsics.createDateTimeIntent(addTaskActivity4, task.getId(), task.getStartDate() != null ? task.getStartDate().getTime() : null,
                            task.getEndDate() != null ? task.getEndDate().getTime() : null, task.getAllStartDateDay(), task.getAllEndDateDay(), task.getHasDuration(),
                            (java.util.List) task.getReminders(), task.getRecurrenceType(), task.getRecurrenceRule()), 100);
                    return;
                }
                return;
            case 6:
                AddTaskActivity addTaskActivity5 = this.activity;
                if (addTaskActivity5 != null) {
                    // The priority dialog opens with the task's current priority selected.
                    TaskPriority.Companion.show(addTaskActivity5, addTaskActivity5.getViewModel().task.getPriority(), new AddTaskCallback(addTaskActivity5, 2));
                    return;
                }
                return;
            case 7:
                AddTaskActivity addTaskActivity6 = this.activity;
                if (addTaskActivity6 != null) {
                    CategoryPicker categoryDialog = new CategoryPicker(addTaskActivity6);
                    // The return value is not used; the dialog gets only the callback.
                    addTaskActivity6.getViewModel().task.getCategory();
                    categoryDialog.show(new AddTaskCallback(addTaskActivity6, 0));
                    return;
                }
                return;
            case 8:
                AddTaskActivity addTaskActivity7 = this.activity;
                if (addTaskActivity7 != null) {
                    // A new sub-task starts empty and is tied to the current task's id.
                    addTaskActivity7.subTaskAdapter.addSubTask(new SubTask("", addTaskActivity7.getViewModel().task.getId()));
                    return;
                }
                return;
            case 9:
                AddTaskActivity addTaskActivity8 = this.activity;
                if (addTaskActivity8 != null) {
                    // Cases 9 and 10 both call saveTask; they differ only in the ActionLambda
                    // kind, 1 here and 0 for the clear button.
                    addTaskActivity8.saveTask(new ActionLambda(addTaskActivity8, 1));
                    return;
                }
                return;
            case 10:
                AddTaskActivity addTaskActivity9 = this.activity;
                if (addTaskActivity9 != null) {
                    addTaskActivity9.saveTask(new ActionLambda(addTaskActivity9, 0));
                    return;
                }
                return;
        }
    }

    /**
     * Works on a local copy of the flags. The lock is held only to take and clear them, so an
     * invalidateAll that arrives during the bind sets fresh bits for the next pass and is not
     * lost. Derived bits are OR-ed into the copy, never into dirtyFlags.
     */
    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Task task2 = this.task;
        // hasCategory starts true and is turned off below unless bit 512 is set and the task has a
        // category; hasPriority starts false and can become true only when there is a task.
        boolean hasCategory = true;
        boolean hasPriority = false;
        String title;
        boolean hasTask;
        boolean showSubTasks;
        int minHeight;
        String hint;
        // 10 is bit 2 (task changed) plus bit 8 (first bind); the task-driven views are rebound
        // when either is set.
        if ((10 & dirty) != 0) {
            boolean isNote;
            if (task2 != null) {
                title = task2.getTitle();
                isNote = task2.isNote();
            } else {
                title = null;
                isNote = false;
            }
            if ((10 & dirty) != 0) {
                // These extra bits only record which branch was taken; later checks read bits 32,
                // 512 and 524288 from them.
                dirty |= isNote ? 131200 : 65600;
            }
            hasTask = task2 != null;
            if ((dirty & 10) != 0) {
                // 524832 is 524288 + 512 + 32, so a task enables the priority, category and date
                // checks below; 262416 sets none of those three bits.
                dirty |= hasTask ? 524832 : 262416;
            }
            showSubTasks = !isNote;
            // Notes get a 300-pixel minimum height and no sub-task section.
            minHeight = isNote ? 300 : 0;
            if (isNote) {
                hint = this.titleEditText.getResources().getString(R.string.note);
            } else {
                hint = this.titleEditText.getResources().getString(R.string.title);
            }
        } else {
            // When bits 2 and 8 are both clear, every derived value keeps its default and none of
            // it is applied, because the apply block below checks the same bits.
            hint = null;
            title = null;
            hasTask = false;
            showSubTasks = false;
            minHeight = 0;
        }
        // Bit 32 is set only when a task exists, so a null task never counts as dated.
        boolean hasStartDate = (32 & dirty) != 0 && ((task2 != null ? task2.getStartDate() : null) != null);
        // With a task, bit 524288 is set, so this is true exactly when the priority is not
        // TaskPriority.NONE. A null priority also counts as set.
        boolean priorityNotNone = (524288 & dirty) != 0 && ((task2 != null ? task2.getPriority() : null) != TaskPriority.NONE);
        // With no task, bit 512 is clear, so the category counts as absent without being read.
        if ((512 & dirty) == 0 || (task2 != null ? task2.getCategory() : null) == null) {
            hasCategory = false;
        }
        int categoryColor;
        int priorityColor;
        int dateColor = 0;
        if ((dirty & 10) != 0) {
            // With no task, date and category never stand out and priority stays off.
            if (!hasTask) {
                hasStartDate = false;
            }
            if (!hasTask) {
                hasCategory = false;
            }
            if (hasTask) {
                hasPriority = priorityNotNone;
            }
            if ((dirty & 10) != 0) {
                dirty |= hasStartDate ? 8192 : 4096;
            }
            if ((dirty & 10) != 0) {
                dirty |= hasCategory ? 32768 : 16384;
            }
            if ((dirty & 10) != 0) {
                dirty |= hasPriority ? 2048 : 1024;
            }
            // Accent colour marks a set value, the secondary colour an unset one.
            if (hasCategory) {
                // Example: a task with a start date, priority NONE and no category gets an accent
                // date icon and secondary-coloured priority and category icons.
                categoryColor = R.color.color_accent;
            } else {
                categoryColor = R.color.text_color_secondary;
            }
            if (hasPriority) {
                priorityColor = R.color.color_accent;
            } else {
                priorityColor = R.color.text_color_secondary;
            }
            if (hasStartDate) {
                dateColor = R.color.color_accent;
            } else {
                dateColor = R.color.text_color_secondary;
            }
        } else {
            priorityColor = 0;
            categoryColor = 0;
        }
        // Bit 8 comes only from i(), so listeners are attached once on the first bind.
        if ((8 & dirty) != 0) {
            this.clearTextButton.setOnClickListener(this.backClickListener);
            this.rootLayout.setOnClickListener(this.contentClickListener);
            this.clearButton.setOnClickListener(this.clearClickListener);
            this.dateIcon.setOnClickListener(this.dateClickListener);
            this.priorityIcon.setOnClickListener(this.priorityClickListener);
            // The category icon runs case 7 and the mic icon case 8.
            this.categoryIcon.setOnClickListener(this.addSubTaskClickListener);
            this.micIcon.setOnClickListener(this.subTaskClickListener);
            this.micFab.setOnClickListener(this.micClickListener);
            // Only the on-text-changed slot is filled. The before, after and inverse-binding slots
            // are null, so this binding never writes the title back on its own.
            TextViewBindingAdapter.setTextWatcher(this.titleEditText, null, this.speechCallback, null, null);
            this.titleLayout.setOnClickListener(this.titleClickListener);
        }
        if ((10 & dirty) != 0) {
            DbUtil.setVisible(this.subTaskLayout, showSubTasks);
            DbUtil.setTint(this.dateIcon, dateColor);
            DbUtil.setTint(this.priorityIcon, priorityColor);
            DbUtil.setTint(this.categoryIcon, categoryColor);
            this.titleEditText.setHint(hint);
            this.titleEditText.setMinHeight(minHeight);
            // Text is only written when it differs, so the caret and the text watcher are not
            // disturbed during typing.
            TextViewBindingAdapter.setText(this.titleEditText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Apart from the constructor's -1, which is replaced at once, only invalidateAll sets bits
        // here, and executeBindings clears them. So this is true from an invalidate until the next
        // bind starts.
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the first-bind flag and replaces earlier flags, then requests a rebind.
            this.dirtyFlags = 8;
        }
        // Called after the lock is released and the flag is set, so the scheduled bind sees bit 8.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Always false: field changes never mark this binding dirty.
        return false;
    }
}
