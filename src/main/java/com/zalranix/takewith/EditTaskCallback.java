/*
 * Routes one of the edit-task screen's callbacks into EditTaskActivity: the int given at
 * construction picks the branch of invoke that runs, and the argument is cast to that branch's
 * type. Some branches send edits to the activity's view model (sub-task saves, category, priority,
 * attached files). Others push fresh data into its binding and adapters (the loaded task, sub-task
 * list, places, things). A branch that reaches an adapter field before it is set throws an
 * uninitialized-property exception naming that field, and every other path returns Unit.
 */
package com.zalranix.takewith;

import android.content.Intent;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.ui.activity.EditTaskActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Implements Kotlin's one-argument function type, so an instance can be passed wherever a
 * single-argument lambda returning Unit is expected.
 */
public final class EditTaskCallback implements Function1 {
    /**
     * Picks the branch in invoke; any value outside 0 to 10 falls to the default branch.
     */
    public final int type;
    public final EditTaskActivity activity;

    public EditTaskCallback(EditTaskActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        EditTaskActivity editTaskActivity = this.activity;
        switch (this.type) {
            // Saves the single sub-task through the view model as a one-element list, with a
            // NoOpCallback built from 6 as the completion callback.
            case 0: {
                SubTask subTask = (SubTask) obj;
                Intrinsics.checkNotNullParameter(subTask, "it");
                AddTaskViewModel viewModel = editTaskActivity.getViewModel();
                viewModel.saveSubTasks(CollectionsKt.listOf(subTask), new NoOpCallback(6));
                break;
            }
            // Takes the same path as type 0: a one-element list and the same kind of callback.
            case 1: {
                SubTask subTask2 = (SubTask) obj;
                Intrinsics.checkNotNullParameter(subTask2, "it");
                AddTaskViewModel viewModel2 = editTaskActivity.getViewModel();
                viewModel2.saveSubTasks(CollectionsKt.listOf(subTask2), new NoOpCallback(6));
                break;
            }
            // Opens an attached file in another app with a VIEW intent carrying the file's
            // outside-app URI. It starts the activity only when some activity can resolve the
            // intent, and otherwise shows an application-not-found toast instead of letting
            // startActivity throw.
            case 2: {
                UserFile userFile = (UserFile) obj;
                Intrinsics.checkNotNullParameter(userFile, "file");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(userFile.getOutsideAppFileUri(editTaskActivity));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (CalendarUtils3.canResolveIntent(editTaskActivity, intent)) {
                    editTaskActivity.startActivity(intent);
                } else {
                    ToastUtils.showToast(editTaskActivity, R.string.application_not_found);
                }
                return Unit.INSTANCE;
            }
            case 3:
                // A false argument clears the sub-task adapter's remembered new-item position, and
                // true does nothing.
                if (!((Boolean) obj).booleanValue()) {
                    SubTaskEditAdapter subTaskEditAdapter = editTaskActivity.subTaskAdapter;
                    if (subTaskEditAdapter != null) {
                        subTaskEditAdapter.clearNewItemPosition();
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("subTaskAdapter");
                        throw null;
                    }
                } else {
                    break;
                }
            case 4: {
                Category category = (Category) obj;
                AddTaskViewModel viewModel3 = editTaskActivity.getViewModel();
                // Unlike most branches, the argument is not null-checked, so a null category
                // reaches setCategory unchanged.
                viewModel3.setCategory(category);
                break;
            }
            case 5: {
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(file, "file");
                AddTaskViewModel viewModel4 = editTaskActivity.getViewModel();
                // Wraps the picked file in a UserFile tied to the current task's id and adds it to
                // the task's own file list. It is then appended to the adapter, and only that one
                // row is announced. Size is read before add, so with 2 files shown the new row is
                // reported at position 2.
                UserFile userFile2 = new UserFile(viewModel4.task.getId(), file);
                viewModel4.task.getFiles().add(userFile2);
                FilesAdapter fileListAdapter = editTaskActivity.filesAdapter;
                if (fileListAdapter != null) {
                    ArrayList arrayList = fileListAdapter.items;
                    int size = arrayList.size();
                    arrayList.add(userFile2);
                    fileListAdapter.notifyItemInserted(size);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("filesAdapter");
                    throw null;
                }
            }
            case 6: {
                Task task = (Task) obj;
                // A null task is ignored. Otherwise it goes into the binding and a rebind is
                // requested, then the sub-task adapter's note mode and the files adapter's list
                // are refreshed from the same task.
                if (task != null) {
                    ActivityEditTaskBinding binding = (ActivityEditTaskBinding) editTaskActivity.getBinding();
                    binding.task = task;
                    synchronized (binding) {
                        // marks the task variable as dirty
                        binding.dirtyFlags |= 4L;
                    }
                    binding.notifyPropertyChanged(24);
                    binding.requestRebind();
                    SubTaskEditAdapter subTaskEditAdapter2 = editTaskActivity.subTaskAdapter;
                    if (subTaskEditAdapter2 != null) {
                        subTaskEditAdapter2.noteMode = task.isNote();
                        FilesAdapter fileListAdapter2 = editTaskActivity.filesAdapter;
                        if (fileListAdapter2 != null) {
                            fileListAdapter2.setItems(task.getFiles());
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("filesAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("subTaskAdapter");
                        throw null;
                    }
                }
                break;
            }
            case 7: {
                List list = (List) obj;
                SubTaskEditAdapter subTaskEditAdapter3 = editTaskActivity.subTaskAdapter;
                if (subTaskEditAdapter3 != null) {
                    // Throws at once on a null list, before updateSubTasks sees it.
                    Intrinsics.checkNotNull(list);
                    subTaskEditAdapter3.updateSubTasks(list);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("subTaskAdapter");
                    throw null;
                }
            }
            case 8: {
                List list2 = (List) obj;
                ItemAdapter itemListAdapter = editTaskActivity.placeAdapter;
                if (itemListAdapter != null) {
                    ArrayList items = itemListAdapter.items;
                    // Size is taken before clear so the removal notice covers every old row; for
                    // example, 3 old and 5 new items give remove(0, 3) then insert(0, 5). A null
                    // list leaves the adapter empty.
                    int size = items.size();
                    items.clear();
                    itemListAdapter.notifyItemRangeRemoved(0, size);
                    if (list2 != null) {
                        items.addAll(list2);
                        itemListAdapter.notifyItemRangeInserted(0, items.size());
                    }
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("placeAdapter");
                    throw null;
                }
            }
            case 9: {
                List list3 = (List) obj;
                ItemAdapter itemListAdapter2 = editTaskActivity.thingAdapter;
                if (itemListAdapter2 != null) {
                    // The list goes to setItems as is, null included.
                    itemListAdapter2.setItems(list3);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
                    throw null;
                }
            }
            case 10: {
                TaskPriority taskPriority = (TaskPriority) obj;
                Intrinsics.checkNotNullParameter(taskPriority, "priority");
                AddTaskViewModel viewModel5 = editTaskActivity.getViewModel();
                // Mutates the task in place, then posts the same object back to the LiveData,
                // because only setValue notifies its observers of the new priority.
                viewModel5.task.setPriority(taskPriority);
                viewModel5.taskLiveData.setValue(viewModel5.task);
                break;
            }
            default: {
                SubTask subTask3 = (SubTask) obj;
                Intrinsics.checkNotNullParameter(subTask3, "it");
                AddTaskViewModel viewModel6 = editTaskActivity.getViewModel();
                // Saves through the repository directly rather than through the view model's list
                // method, and the subscription is kept in the view model's disposables.
                viewModel6.disposables.add(viewModel6.getTaskRepository().saveSubTask(subTask3).subscribe());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
