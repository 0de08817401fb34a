/*
 * Saves a batch of sub-tasks, builds a change entry for each, then calls notifyChange(0) and
 * starts a sync. Mode 0 writes the whole list in one update call and derives each change type by
 * comparing with the old copy. Any other mode writes changed rows one at a time, also saves
 * done-state changes, and afterwards replaces each row's old copy with a clone. Both modes look up
 * the task title from the first element's parent id and use it on every entry; an empty list does
 * nothing at all.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.SubTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class SubTaskSyncRunnable implements Runnable {
    public final int mode;
    public final List<SubTask> subTasks;
    public final TaskRepository repository;

    public SubTaskSyncRunnable(int mode, TaskRepository repository, List list) {
        this.mode = mode;
        this.subTasks = list;
        this.repository = repository;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                List<SubTask> list = this.subTasks;
                // An empty list returns without any update, notification or sync.
                if (!list.isEmpty()) {
                    TaskRepository taskRepository = this.repository;
                    taskRepository.taskLoader.updateSubTasks(list);
                    // Only the first sub-task's parent is looked up, and its title labels every
                    // entry built below.
                    String taskTitle = taskRepository.taskDao.getTaskTitle(list.get(0).getParentId());
                    // Without a title, no change entries are written, but the notify and sync
                    // calls below still run.
                    if (taskTitle != null) {
                        List<SubTask> list2 = list;
                        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list2));
                        for (SubTask subTask : list2) {
                            SubTask oldSubTask = subTask.getOldSubTask();
                            String title = null;
                            String title2 = oldSubTask != null ? oldSubTask.getTitle() : null;
                            // An absent or empty old title gives CREATED; otherwise an orderId
                            // that differs from the old copy gives MOVED, else EDITED. For
                            // example, old title "Buy" at order 2 now at order 3 gives MOVED.
                            ChangeType changeType = (title2 == null || title2.length() == 0) ? ChangeType.SUB_TASK_CREATED : (subTask.getOldSubTask() == null || subTask.getOrderId() != subTask.getOldSubTask().getOrderId()) ? ChangeType.SUB_TASK_MOVED : ChangeType.SUB_TASK_EDITED;
                            SubTask oldSubTask2 = subTask.getOldSubTask();
                            if (oldSubTask2 != null) {
                                title = oldSubTask2.getTitle();
                            }
                            String title3 = subTask.getTitle();
                            // A renamed row is labelled "old -> new", for example "Milk -> Oat
                            // milk"; an unchanged title, or one that was empty before, is kept as
                            // is.
                            if (!(title == null || title.length() == 0) && !Intrinsics.areEqual(title3, title)) {
                                title3 = title + " -> " + title3;
                            }
                            arrayList.add(ChangeAction.Companion.buildSubTaskAction(subTask.getParentId(), taskTitle, subTask.getId(), title3, changeType));
                        }
                        taskRepository.changeRepository.insertAll(arrayList);
                    }
                    taskRepository.logger.notifyChange(0);
                    taskRepository.syncUtils.sync();
                    return;
                }
                return;
            default:
                // Unlike mode 0, each changed sub-task is saved on its own, and its change type
                // comes from the sub-task itself rather than from comparison.
                List list3 = this.subTasks;
                if (!list3.isEmpty()) {
                    ArrayList arrayList2 = new ArrayList();
                    TaskRepository taskRepository2 = this.repository;
                    TaskDao taskDao = taskRepository2.taskDao;
                    TaskLoader subTaskRepository = taskRepository2.taskLoader;
                    String taskTitle2 = taskDao.getTaskTitle(((SubTask) list3.get(0)).getParentId());
                    Iterator it = list3.iterator();
                    while (it.hasNext()) {
                        SubTask subTask2 = (SubTask) it.next();
                        if (subTask2.isChanged()) {
                            Logger.log("insert subTask: " + subTask2.getTitle());
                            subTaskRepository.updateSubTasks(CollectionsKt.listOf(subTask2));
                            if (taskTitle2 != null) {
                                ChangeType changeType2 = subTask2.getChangeType();
                                // A sub-task with no change type is still saved but gets no change
                                // entry.
                                if (changeType2 != null) {
                                    String title4 = (subTask2.getOldSubTask() != null ? subTask2.getOldSubTask().getTitle() : null);
                                    String title5 = subTask2.getTitle();
                                    if (!(title4 == null || title4.length() == 0) && !Intrinsics.areEqual(title5, title4)) {
                                        title5 = title4 + " -> " + title5;
                                    }
                                    arrayList2.add(ChangeAction.Companion.buildSubTaskAction(subTask2.getParentId(), taskTitle2, subTask2.getId(), title5, changeType2));
                                }
                            }
                        }
                        // This is checked independently of isChanged, so one sub-task can yield
                        // two entries in a single run.
                        if (subTask2.isDoneStateChanged()) {
                            Logger.log("insert doneState: " + subTask2.getTitle());
                            DoneState doneState = subTask2.getDoneState();
                            Intrinsics.checkParameterNotNull(doneState, "doneState");
                            // The state is flagged unsynced with a fresh timestamp before it is
                            // saved; a complete state is recorded as SUB_TASK_COMPLETED and an
                            // incomplete one as SUB_TASK_RENEWED.
                            doneState.setSynced(false);
                            doneState.setUpdateTimestamp(System.currentTimeMillis());
                            subTaskRepository.getDoneStateDao().saveDoneState(doneState);
                            if (taskTitle2 != null) {
                                arrayList2.add(ChangeAction.Companion.buildSubTaskAction(doneState.getTaskId(), taskTitle2, doneState.getSubTaskId(), subTask2.getTitle(), doneState.isComplete() ? ChangeType.SUB_TASK_COMPLETED : ChangeType.SUB_TASK_RENEWED));
                            }
                        }
                        // The saved row is no longer new: a later change is measured from it.
                        subTask2.setOldSubTask(subTask2.clone());
                    }
                    // The insert, notify and sync calls run even when no entry was built.
                    taskRepository2.changeRepository.insertAll(arrayList2);
                    taskRepository2.logger.notifyChange(0);
                    taskRepository2.syncUtils.sync();
                    return;
                }
                return;
        }
    }
}
