/*
 * One Function1 that serves as several callbacks of TaskInfoActivity, chosen by the index given at
 * construction. Each index casts the incoming value to its own type: a flag, the task, sub-task
 * lists, place and thing lists, a saved task id, a sub-task to save or a file to open. Most
 * branches push that value into one of the activity's adapters or its data binding and show or
 * hide views by whether a list is empty; others finish the activity, start another one, or pass
 * sub-tasks to the view model. Every branch returns Unit, and a still-null adapter is reported
 * through Intrinsics.throwUninitialized before use.
 */
package com.zalranix.takewith;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.ui.activity.EditTaskActivity;
import com.zalranix.takewith.ui.activity.TaskInfoActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class TaskInfoCallback implements Function1 {
    /**
     * Selects the branch in invoke; 0 to 8 each have a case and any other value opens a file.
     */
    public final int index;
    public final TaskInfoActivity activity;

    public TaskInfoCallback(TaskInfoActivity taskInfoActivity, int i) {
        this.index = i;
        this.activity = taskInfoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.index;
        TaskInfoActivity activity = this.activity;
        switch (i) {
            case 0:
                Boolean it = (Boolean) obj;
                // A false flag clears the adapter's remembered new-item position and true leaves
                // it as is; a null Boolean would throw while unboxing.
                if (!it) {
                    SubTaskEditAdapter subTaskEditAdapter = activity.subTaskAdapter;
                    if (subTaskEditAdapter == null) {
                        Intrinsics.throwUninitialized("subTaskAdapter");
                        throw null;
                    }
                    subTaskEditAdapter.clearNewItemPosition();
                }
                return unit;
            case 1:
                Task it2 = (Task) obj;
                // A missing or deleted task ends the screen after a toast, so nothing below ever
                // runs on a null task.
                if (it2 == null || it2.getDeleted()) {
                    ToastUtils.showToast(activity, R.string.task_not_found);
                    activity.finish();
                } else {
                    // Assigns the task, raises the binding's dirty flag inside
                    // synchronized(binding), then notifies the property and requests a rebind so
                    // bound views pick up the new task.
                    TaskInfoBinding binding = (TaskInfoBinding) activity.getBinding();
                    binding.task = it2;
                    synchronized (binding) {
                        binding.mDirtyFlags |= 4L;
                    }
                    binding.notifyPropertyChanged(24);
                    binding.requestRebind();
                    SubTaskEditAdapter subTaskEditAdapter2 = activity.subTaskAdapter;
                    if (subTaskEditAdapter2 == null) {
                        Intrinsics.throwUninitialized("subTaskAdapter");
                        throw null;
                    }
                    // The sub-task adapter follows the task's note mode, and the files adapter is
                    // reloaded from the task's files on every emission.
                    subTaskEditAdapter2.noteMode = it2.isNote();
                    FilesAdapter filesAdapter = activity.filesAdapter;
                    if (filesAdapter == null) {
                        Intrinsics.throwUninitialized("filesAdapter");
                        throw null;
                    }
                    filesAdapter.setItems(it2.getFiles());
                }
                return unit;
            case 2:
                List it3 = (List) obj;
                SubTaskEditAdapter subTaskEditAdapter3 = activity.subTaskAdapter;
                if (subTaskEditAdapter3 == null) {
                    Intrinsics.throwUninitialized("subTaskAdapter");
                    throw null;
                }
                // A null list fails checkNotNull here instead of reaching the adapter.
                Intrinsics.checkNotNull(it3);
                subTaskEditAdapter3.updateSubTasks(it3);
                return unit;
            case 3:
                List list = (List) obj;
                ItemAdapter itemAdapter = activity.placeAdapter;
                if (itemAdapter == null) {
                    Intrinsics.throwUninitialized("placeAdapter");
                    throw null;
                }
                // Removal is reported with the old size before the new items are inserted at 0;
                // e.g. 3 old and 2 new places give a removed range (0, 3) and an inserted range
                // (0, 2), and a null list leaves the adapter empty.
                ArrayList arrayList = itemAdapter.items;
                int size = arrayList.size();
                arrayList.clear();
                itemAdapter.notifyItemRangeRemoved(0, size);
                if (list != null) {
                    arrayList.addAll(list);
                    itemAdapter.notifyItemRangeInserted(0, arrayList.size());
                }
                // Visibility is read back from the adapter after the refill, so a null list hides
                // both views.
                View recyclerView = activity.getBinding().subTasksContainer;
                ItemAdapter itemAdapter2 = activity.placeAdapter;
                if (itemAdapter2 == null) {
                    Intrinsics.throwUninitialized("placeAdapter");
                    throw null;
                }
                // The list and its title show only when there is at least one place.
                recyclerView.setVisibility(itemAdapter2.items.size() > 0 ? View.VISIBLE : View.GONE);
                View tvPlace = activity.getBinding().divider;
                ItemAdapter itemAdapter3 = activity.placeAdapter;
                if (itemAdapter3 == null) {
                    Intrinsics.throwUninitialized("placeAdapter");
                    throw null;
                }
                tvPlace.setVisibility(itemAdapter3.items.size() > 0 ? View.VISIBLE : View.GONE);
                return unit;
            case 4:
                List list2 = (List) obj;
                ItemAdapter itemAdapter4 = activity.thingAdapter;
                if (itemAdapter4 == null) {
                    Intrinsics.throwUninitialized("thingAdapter");
                    throw null;
                }
                // Unlike the place branch, the thing items are replaced through setItems, and the
                // files container and separator show only while the adapter holds at least one
                // item.
                itemAdapter4.setItems(list2);
                View recyclerView2 = activity.getBinding().filesContainer;
                ItemAdapter itemAdapter5 = activity.thingAdapter;
                if (itemAdapter5 == null) {
                    Intrinsics.throwUninitialized("thingAdapter");
                    throw null;
                }
                recyclerView2.setVisibility(itemAdapter5.items.size() > 0 ? View.VISIBLE : View.GONE);
                View tvThings = activity.getBinding().separator;
                ItemAdapter itemAdapter6 = activity.thingAdapter;
                if (itemAdapter6 == null) {
                    Intrinsics.throwUninitialized("thingAdapter");
                    throw null;
                }
                tvThings.setVisibility(itemAdapter6.items.size() > 0 ? View.VISIBLE : View.GONE);
                return unit;
            case 5:
                String it4 = (String) obj;
                // Shows a success toast, finishes this screen and starts EditTaskActivity with the
                // same taskId extra, so the edit screen takes the info screen's place.
                Intrinsics.checkParameterNotNull(it4, "taskId");
                Toast.makeText(activity, R.string.success, Toast.LENGTH_SHORT).show();
                activity.finish();
                Intent intent = new Intent(activity, EditTaskActivity.class);
                intent.putExtra("taskId", it4);
                activity.startActivity(intent);
                return unit;
            case 6:
                SubTask it5 = (SubTask) obj;
                // checkParameterNotNull rejects a null sub-task before it reaches the view model;
                // cases 7 and 8 check the same way.
                Intrinsics.checkParameterNotNull(it5, "it");
                TaskInfoViewModel viewModel = activity.getViewModel();
                // Case 6 saves the sub-task through the view model. Cases 7 and 8 both
                // write the sub-task through its database model.
                viewModel.updateSubTask(it5);
                return unit;
            case 7:
                SubTask it6 = (SubTask) obj;
                Intrinsics.checkParameterNotNull(it6, "it");
                // The single sub-task is wrapped in a one-element list for the batch update call.
                activity.getViewModel().updateSubTasks(CollectionsKt.listOf(it6));
                return unit;
            case 8:
                SubTask it7 = (SubTask) obj;
                Intrinsics.checkParameterNotNull(it7, "it");
                activity.getViewModel().updateSubTasks(CollectionsKt.listOf(it7));
                return unit;
            default:
                UserFile file = (UserFile) obj;
                Intrinsics.checkParameterNotNull(file, "file");
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(file.getOutsideAppFileUri(activity));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The viewer is started only if some activity can handle the intent; otherwise a
                // toast replaces the ActivityNotFoundException that startActivity would throw.
                if (CalendarUtils3.canResolveIntent(activity, intent2)) {
                    activity.startActivity(intent2);
                } else {
                    ToastUtils.showToast(activity, R.string.application_not_found);
                }
                return unit;
        }
    }
}
