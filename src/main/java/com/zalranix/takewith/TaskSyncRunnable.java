/*
 * Writes a batch of edited tasks to local storage, then records changes and starts a sync. Mode 0
 * deletes every given task by id, then notifies the logger and syncs once. Any other mode walks
 * the tasks one at a time and compares each with its getOldTask snapshot. It rewrites whichever of
 * the task row, recurrence rules and reminders differ, applies the snooze state and reconciles
 * attached files. It then reschedules alarms, records a change entry and starts the upload service
 * when files changed. Every repository and DAO it uses is taken from the single TaskRepository
 * passed in.
 */
package com.zalranix.takewith;

import androidx.core.content.ContextCompat;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.RecurrenceRule;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.TaskSnooze;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.services.UploadFileService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class TaskSyncRunnable implements Runnable {
    /**
     * mode picks the branch in run: 0 deletes the tasks and any other value saves them. The list
     * is stored as passed, not copied, so changes made to it before run executes are seen.
     */
    public TaskSyncRunnable(ArrayList<Task> arrayList, TaskRepository taskSyncer, int i) {
        this.mode = i;
        this.tasks = arrayList;
        this.syncer = taskSyncer;
    }

    public final ArrayList tasks;
    public final TaskRepository syncer;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Deletion needs only ids, which are collected in list order.
                ArrayList arrayList = new ArrayList(CollectionUtils.initialCapacity(this.tasks));
                int size = this.tasks.size();
                for (int i2 = 0; i2 < size; i2++) {
                    arrayList.add(((Task) this.tasks.get(i2)).getId());
                }
                // notifyChange and sync run once for the whole batch, after deleteTasks returns;
                // an empty list still triggers both.
                this.syncer.deleteTasks(arrayList);
                this.syncer.logger.notifyChange(0);
                this.syncer.syncUtils.sync();
                return;
            default:
                TaskSyncRunnable taskSyncRunnable = this;
                // Dependencies are read from the repository once, before the loop, and every task
                // in the batch shares them.
                AlarmScheduler alarmScheduler = syncer.alarmScheduler;
                Context context = syncer.context;
                ChangeRepository changeRepository = syncer.changeRepository;
                FileSource fileSource = syncer.fileStore;
                ReminderRepository reminderSource = syncer.reminderStore;
                RecurrenceRuleRepository recurrenceSource = syncer.recurrenceRuleRepository;
                TaskDao taskDao = syncer.taskDao;
                int size2 = tasks.size();
                for (int i4 = 0; i4 < size2; i4++) {
                    Task task = (Task) tasks.get(i4);
                    // equals is false when the task differs from its snapshot. Under the equals
                    // contract a missing snapshot also gives false, so such a task is written
                    // below.
                    boolean equals = task.equals(task.getOldTask());
                    // A task not stored yet is a new one, whatever snapshot it carries.
                    boolean isNew = taskDao.getTaskTitle(task.getId()) == null;
                    // Only a changed task row is written, and it is first marked unsynced and
                    // stamped with the current time. isNew was read before this write, so it
                    // reflects storage as it stood before this pass.
                    if (!equals) {
                        TaskLoader taskLoader = syncer.taskLoader;
                        task.setSynced(false);
                        task.setUpdateTimestamp(System.currentTimeMillis());
                        taskLoader.database.update(task);
                    }
                    Date snoozeDate = task.getSnoozeDate();
                    // CREATE inserts a snooze row only when a snooze date is set. DELETE passes
                    // the task id to taskDao.deleteTaskSnooze. Other states leave snooze data alone.
                    if (task.getSnoozeState() == SnoozeState.CREATE) {
                        if (snoozeDate != null) {
                            // The snooze insert runs in its own transaction; the finally always
                            // ends it, and it commits only if insert returned normally.
                            TaskSnooze taskSnooze = new TaskSnooze(task.getId(), snoozeDate);
                            RoomDatabase databaseConnection2 = taskDao.database;
                            databaseConnection2.assertNotSuspendingTransaction();
                            databaseConnection2.beginTransaction();
                            try {
                                taskDao.taskSnoozeInsertAdapter.insert(taskSnooze);
                                databaseConnection2.setTransactionSuccessful();
                            } finally {
                                databaseConnection2.endTransaction();
                            }
                        }
                    } else if (task.getSnoozeState() == SnoozeState.DELETE) {
                        taskDao.deleteTaskSnooze(task.getId());
                    }
                    List<RecurrenceRule> recurrenceRules = task.getRecurrenceRules();
                    Task oldTask2 = task.getOldTask();
                    // sameRules compares the current rules with the snapshot's, or with null when
                    // there is no snapshot.
                    boolean sameRules = Intrinsics.areEqual(recurrenceRules, oldTask2 != null ? oldTask2.getRecurrenceRules() : null);
                    if (!sameRules) {
                        String taskId = task.getId();
                        // remove the task's stored rules before writing the current ones
                        RecurrenceRuleDao ruleDao = recurrenceSource.recurrenceDao;
                        RoomDatabase ruleDatabase = ruleDao.database;
                        ruleDatabase.assertNotSuspendingTransaction();
                        SharedSQLiteStatement ruleDeleteStatement = ruleDao.deleteByTaskStatement;
                        // The shared delete statement is bound to the task id at index 1 and
                        // handed back in the outer finally, so it is released even when the delete
                        // throws.
                        SupportSQLiteStatement ruleStatement = ruleDeleteStatement.acquire();
                        ruleStatement.bindString(1, taskId);
                        try {
                            ruleDatabase.beginTransaction();
                            try {
                                ruleStatement.executeUpdateDelete();
                                ruleDatabase.setTransactionSuccessful();
                            } finally {
                                ruleDatabase.endTransaction();
                            }
                        } finally {
                            ruleDeleteStatement.release(ruleStatement);
                        }
                        // Saving only after the delete commits makes the stored rules equal the
                        // current list instead of a union with the old rows.
                        recurrenceSource.saveRecurrenceRules(task.getRecurrenceRules());
                    }
                    Task oldTask3 = task.getOldTask();
                    // Reminders go through the same compare, delete and save sequence as the
                    // rules, using the reminder DAO's own delete statement.
                    boolean sameReminders = Intrinsics.areEqual(task.getReminders(), oldTask3 != null ? oldTask3.getReminders() : null);
                    if (!sameReminders) {
                        String taskId2 = task.getId();
                        // remove the task's stored reminders before writing the current ones
                        ReminderDao reminderDao = reminderSource.reminderDao;
                        RoomDatabase reminderDatabase = reminderDao.database;
                        reminderDatabase.assertNotSuspendingTransaction();
                        SharedSQLiteStatement reminderDeleteStatement = reminderDao.deleteByTaskStatement;
                        SupportSQLiteStatement reminderStatement = reminderDeleteStatement.acquire();
                        reminderStatement.bindString(1, taskId2);
                        try {
                            reminderDatabase.beginTransaction();
                            try {
                                reminderStatement.executeUpdateDelete();
                                reminderDatabase.setTransactionSuccessful();
                            } finally {
                                reminderDatabase.endTransaction();
                            }
                        } finally {
                            reminderDeleteStatement.release(reminderStatement);
                        }
                        reminderSource.saveReminders(task.getReminders());
                    }
                    boolean filesChanged = task.isFilesChanged();
                    if (filesChanged) {
                        Task oldTask4 = task.getOldTask();
                        // With no snapshot, files and set are both null, so the delete pass and
                        // the add pass below are both skipped.
                        List<UserFile> files = oldTask4 != null ? oldTask4.getFiles() : null;
                        Iterable set = files != null ? CollectionUtils.subtract(CollectionUtils.toSet(task.getFiles()), files) : null;
                        Logger.log(
                                "Files to delete: " + set);
                        if (set != null) {
                            // Each entry is marked deleted in its own transaction. deleteFile and
                            // the FILE_DELETED record follow only if that statement ran without
                            // throwing, since an exception leaves run.
                            for (UserFile userFile : (Iterable<UserFile>) set) {
                                String fileId = userFile.getId();
                                FileDao deletingFileDao = fileSource.fileDao;
                                RoomDatabase fileDatabase = deletingFileDao.database;
                                fileDatabase.assertNotSuspendingTransaction();
                                SharedSQLiteStatement markDeletedStatement = deletingFileDao.markDeletedStatement;
                                SupportSQLiteStatement fileStatement = markDeletedStatement.acquire();
                                fileStatement.bindString(1, fileId);
                                try {
                                    fileDatabase.beginTransaction();
                                    try {
                                        fileStatement.executeUpdateDelete();
                                        fileDatabase.setTransactionSuccessful();
                                    } finally {
                                        fileDatabase.endTransaction();
                                    }
                                } finally {
                                    markDeletedStatement.release(fileStatement);
                                }
                                Logger.log("File mark as deleted: " + userFile.getFileName());
                                userFile.deleteFile();
                                changeRepository.record(ChangeAction.Companion.buildFileAction(task.getId(), task.getTitle(), userFile.getId(), userFile.getDisplayFileName(), ChangeType.FILE_DELETED));
                            }
                        }
                        if (files != null) {
                            // filesToAdd takes the two collections in the reverse order of the
                            // delete set above.
                            Iterable filesToAdd = CollectionUtils.subtract(files, task.getFiles());
                            Logger.log("Files to add: " + filesToAdd);
                            // Entries already uploaded are dropped; only those with getUploaded
                            // false are copied and stored.
                            ArrayList<UserFile> pendingFiles = new ArrayList<>();
                            Iterator fileIterator = filesToAdd.iterator();
                            while (fileIterator.hasNext()) {
                                UserFile next = (UserFile) fileIterator.next();
                                if (!next.getUploaded()) {
                                    pendingFiles.add(next);
                                }
                            }
                            // Each pending file is copied from its temp path into getLocalFile,
                            // and then its row is stored.
                            for (UserFile userFile : pendingFiles) {
                                Logger.log("TempFileUri before copy: " + userFile.getTempFileUri());
                                String tempFileUri = userFile.getTempFileUri();
                                // A file with no temp path skips the copy and goes straight to the
                                // insert.
                                if (tempFileUri != null) {
                                    // Parent folders are created first because FileOutputStream
                                    // cannot open a file in a folder that does not exist.
                                    File parentFile = userFile.getLocalFile().getParentFile();
                                    if (parentFile != null) {
                                        parentFile.mkdirs();
                                    }
                                    File sourceFile = new File(tempFileUri);
                                    File localFile = userFile.getLocalFile();
                                    Intrinsics.checkParameterNotNull(localFile, "resultFile");
                                    // copy the temporary file into the file's local location
                                    boolean copied = false;
                                    try {
                                        InputStream fileInputStream = new FileInputStream(sourceFile);
                                        OutputStream fileOutputStream = new FileOutputStream(localFile);
                                        try {
                                            // Copies 1024 bytes at a time until read returns -1.
                                            // Copy errors are printed and swallowed; after a
                                            // failed copy the temp file stays and no row is stored.
                                            byte[] buf = new byte[1024];
                                            while (true) {
                                                // read may return fewer than 1024 bytes, so only len
                                                // bytes are written each time.
                                                int len = fileInputStream.read(buf, 0, 1024);
                                                if (len == -1) {
                                                    break;
                                                }
                                                fileOutputStream.write(buf, 0, len);
                                            }
                                            copied = true;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        fileInputStream.close();
                                        fileOutputStream.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (!copied) {
                                        continue;
                                    }
                                    // The temp file is removed through DbUtil only once copied is
                                    // true.
                                    DbUtil.deleteTempFile(context, new File(tempFileUri));
                                }
                                // Stored files get the same unsynced flag and current timestamp as
                                // a changed task row, and each is then inserted in its own
                                // transaction.
                                userFile.setSynced(false);
                                userFile.setUpdateTimestamp(System.currentTimeMillis());
                                FileDao fileDao = fileSource.fileDao;
                                RoomDatabase databaseConnection3 = fileDao.database;
                                databaseConnection3.assertNotSuspendingTransaction();
                                databaseConnection3.beginTransaction();
                                try {
                                    fileDao.fileInsertAdapter.insert(userFile);
                                    databaseConnection3.setTransactionSuccessful();
                                } finally {
                                    databaseConnection3.endTransaction();
                                }
                            }
                        }
                    }
                    // datesChanged stays true unless both start and end match the snapshot. An
                    // unchanged start with a moved end gives true; both unchanged gives false.
                    boolean datesChanged = true;
                    Date startDate = task.getStartDate();
                    Task oldTask5 = task.getOldTask();
                    if (Intrinsics.areEqual(startDate, oldTask5 != null ? oldTask5.getStartDate() : null)) {
                        Date endDate = task.getEndDate();
                        Task oldTask6 = task.getOldTask();
                        datesChanged = !Intrinsics.areEqual(endDate, oldTask6 != null ? oldTask6.getEndDate() : null);
                    }
                    // Alarms are rebuilt when the rules changed and the task has reminders, when
                    // the reminders changed, or when the dates changed. Changed rules with no
                    // reminders and nothing else different leave alarms alone. getReminders must
                    // be non-null whenever the rules differ, because isEmpty is called on it.
                    if ((!sameRules && !task.getReminders().isEmpty()) || !sameReminders || datesChanged) {
                        Task oldTask7 = task.getOldTask();
                        // Only the snapshot's reminders are cancelled; with no snapshot the task
                        // is scheduled without cancelling anything.
                        if (oldTask7 != null) {
                            Iterator<Reminder> oldReminders = oldTask7.getReminders().iterator();
                            while (oldReminders.hasNext()) {
                                Reminder reminder = oldReminders.next();
                                String reminderId = reminder.getId();
                                alarmScheduler.cancelReminder(reminderId);
                            }
                            // Their ids are also dropped from the settings in one removeAlarmIds
                            // call, which is skipped when the snapshot had no reminders.
                            if (!oldTask7.getReminders().isEmpty()) {
                                SyncPreferences appPreferences = alarmScheduler.settings;
                                Iterable reminderList = oldTask7.getReminders();
                                ArrayList alarmIdList = new ArrayList(CollectionUtils.initialCapacity(reminderList));
                                Iterator reminderIterator = reminderList.iterator();
                                while (reminderIterator.hasNext()) {
                                    Reminder next2 = (Reminder) reminderIterator.next();
                                    String alarmId = next2.getId();
                                    alarmIdList.add(alarmId);
                                }
                                appPreferences.removeAlarmIds(alarmIdList);
                            }
                        }
                        // Cancelling comes before scheduling, so a reminder kept under the same id
                        // is cancelled and then set again, not the other way round.
                        alarmScheduler.scheduleTask(task);
                    }
                    // A change record is written when the task, its rules or its reminders differ.
                    // A change to files alone records nothing here, only the per-file FILE_DELETED
                    // entries above.
                    if (!equals || !sameRules || !sameReminders) {
                        // The type comes from isNew, not from whether a snapshot exists.
                        ChangeType changeType = isNew ? ChangeType.TASK_CREATED : ChangeType.TASK_EDITED;
                        Task oldTask8 = task.getOldTask();
                        String oldTitle = oldTask8 != null ? oldTask8.getTitle() : null;
                        String taskTitle = task.getTitle();
                        // A renamed task is logged as old -> new, so old title Milk and new title
                        // Oat milk give Milk -> Oat milk. A null, empty or unchanged old title
                        // logs the new title alone.
                        if (!(oldTitle == null || oldTitle.length() == 0 || Intrinsics.areEqual(taskTitle, oldTitle))) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(oldTitle);
                            sb.append(" -> ");
                            sb.append(taskTitle);
                            taskTitle = sb.toString();
                        }
                        changeRepository.record(ChangeAction.Companion.buildTaskAction(task.getId(), taskTitle, changeType));
                    }
                    // The upload service starts whenever files changed, even if no file was left
                    // pending.
                    if (filesChanged) {
                        int defaultId = UploadFileService.DEFAULT_ID;
                        Intent intent = new Intent(context, UploadFileService.class);
                        ContextCompat.startForegroundService(context, intent);
                    }
                    // This runs inside the loop, so each task that qualifies triggers its own
                    // notifyChange and sync; a batch of three edited tasks syncs three times.
                    if (!equals || !sameRules || !sameReminders || filesChanged) {
                        taskSyncRunnable.syncer.logger.notifyChange(0);
                        taskSyncRunnable.syncer.syncUtils.sync();
                    }
                }
                return;
        }
    }
}
