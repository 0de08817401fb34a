/*
 * Runs one of sixteen numbered jobs, or a default job, on whatever thread executes this Runnable.
 * The int kind picks a branch in run(), and the three Object slots target, argument and state
 * carry that branch's inputs; for some kinds a slot also holds an output holder. Each branch casts
 * the slots to the types it expects, so whoever builds a worker must pair a kind with matching
 * objects, or run() fails with a ClassCastException. The jobs cover WorkManager bookkeeping,
 * Retrofit callback delivery, fragment transition effects, emoji metadata loading and future
 * completion. They also cover app database work: applying a sync exchange, grouping filtered tasks
 * by category, duplicating a task with its children and recording a category share reply.
 */
package com.zalranix.takewith;

import androidx.room.util.DBUtil;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationCompat;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.fragment.app.SpecialEffectsController;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.Logger;
import androidx.work.WorkerParameters;
import androidx.work.impl.model.WorkSpecDao;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.CategoryOrder;
import com.zalranix.takewith.datasource.db.table.CategoryParent;
import com.zalranix.takewith.datasource.db.table.CategoryTaskOrder;
import com.zalranix.takewith.datasource.db.table.CategoryUser;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.ChangeViewed;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.PlaceThing;
import com.zalranix.takewith.datasource.db.table.PriorityTaskOrder;
import com.zalranix.takewith.datasource.db.table.RecurrenceRule;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.TaskPlace;
import com.zalranix.takewith.datasource.db.table.TaskThing;
import com.zalranix.takewith.datasource.db.table.Thing;
import com.zalranix.takewith.datasource.db.table.TodayTaskOrder;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.datasource.db.table.Widget;
import com.zalranix.takewith.model.AcceptCategoryShareResponse;
import com.zalranix.takewith.model.RejectCategoryShareResponse;
import com.zalranix.takewith.model.SyncRequest;
import com.zalranix.takewith.model.SyncResponse;
import com.zalranix.takewith.model.TaskFilter;
import com.zalranix.takewith.receiver.NotificationActionReceiver;
import com.zalranix.takewith.ui.activity.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * All four fields are final and set in a constructor, so the same instance handed to an executor
 * repeats the same job with the same slots each time run() is called. Many branches issue blocking
 * Room queries, which Room normally rejects on the main thread unless the database was built to
 * allow it, so those kinds belong on a background executor.
 */
public final class TaskWorker implements Runnable {
    /**
     * Branch selector for run(): the values 0 to 15 each have a case, and any other value reaches
     * the default branch.
     */
    public final int kind;

    /**
     * First input slot, whose type depends on kind: for example a WorkDatabase for 0, a
     * CategoryRepository for 11, a TaskRepository for 12 and a share response object for 13 and
     * 14.
     */
    public final Object target;

    /**
     * Second input slot, typed per kind: for example the unique work name for 0, the TaskFilter
     * for 11, the source task id for 12 and the change id for 13 and 14.
     */
    public final Object argument;

    /**
     * Third slot, typed per kind. For 11 it is the caller's category list that gets filled, and
     * for 12 it is a ValueHolder whose value receives the new task id, so for these kinds the
     * caller reads the result from the object it passed in. For 10 it is a ValueHolder that
     * already holds the Retrofit response.
     */
    public final Object state;

    /**
     * General constructor whose parameter order (target, argument, state, kind) matches the field
     * order; nothing here checks that kind fits the slot types.
     */
    public TaskWorker(Object target, Object argument, Object state, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.state = state;
    }

    /**
     * The parameter order differs from the general constructor: the UserRepository goes into state
     * and the String into argument. This is the layout that acceptCategoryShare and
     * rejectCategoryShare read for kinds 13 and 14.
     */
    public TaskWorker(Object target, UserRepository userRepository, String argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = userRepository;
        this.argument = argument;
    }

    /**
     * This constructor always sets kind 16. No case in run() matches 16, so these objects are
     * handled by the default branch, which casts state back to Function0.
     */
    public TaskWorker(AtomicBoolean cancelled, CallbackToFutureAdapter.Completer callback, Function0 function) {
        // The slots follow case 8's layout, but the default branch passes the function's return
        // value to the completer, whereas case 8 completes with null.
        this.kind = 16;
        this.target = cancelled;
        this.argument = callback;
        this.state = function;
    }

    /**
     * Fills the caller's list in state with categories carrying the tasks that loadTasks returns
     * for the filter in argument; nothing is returned. A filter with a real category id loads that
     * one category row, gives it the loaded tasks and lets collectCategories extend the list. A
     * null id or "0" instead groups the loaded tasks by the category object each task holds, and
     * puts a synthetic no-category entry first when some tasks have none.
     */
    private final void loadCategoriesForFilter() {
        CategoryRepository repository = (CategoryRepository) this.target;
        TaskFilter filter = (TaskFilter) this.argument;
        ArrayList<Category> categories = (ArrayList) this.state;
        // Tasks are loaded once, before the branch, and serve both paths.
        ArrayList<Task> tasks = repository.getTaskRepository().loadTasks(filter);
        // Intrinsics.areEqual is null-safe equality. The id "0" is treated like no id at all and
        // falls through to the grouping path.
        if (filter.getCategoryId() != null && !Intrinsics.areEqual(filter.getCategoryId(), "0")) {
            CategoryDao categoryDao = repository.getCategoryDao();
            String categoryId = filter.getCategoryId();
            // Deleted order rows are filtered in the join condition, not in the WHERE clause, so
            // the LEFT OUTER JOIN still returns the category when it has no live order row. LIMIT
            // 1 caps the result at a single row.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT category.*, category_order.categoryOrderId FROM category LEFT OUTER JOIN category_order ON (category_order.categoryId = category.categoryId AND category_order.categoryOrderDeleted = 0) WHERE category.categoryId = ? LIMIT 1", 1);
            query.bindString(1, categoryId);
            RoomDatabase database = categoryDao.database;
            // assertNotSuspendingTransaction throws if this runs inside a coroutine-based Room
            // transaction, which these blocking calls cannot join.
            database.assertNotSuspendingTransaction();
            // The read runs in a transaction that is marked successful once the row is mapped.
            // endTransaction in the outer finally runs even if mapping throws, and in that case
            // the transaction is not committed.
            database.beginTransaction();
            Category category;
            try {
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    // Column indexes are looked up by name once, before the row is read.
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a
                    // column, so a renamed column fails here rather than reading the wrong data.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryOwnerId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
                    int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryColor");
                    int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryTypeId");
                    int tasksCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tasksCount");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryDeleted");
                    int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryUpdateTimestamp");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categorySynced");
                    int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryOrderId");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryParentId");
                    // When no row matches, category stays null. The method then adds nothing
                    // itself but still calls collectCategories below.
                    if (cursor.moveToFirst()) {
                        category = new Category();
                        category.setId(cursor.getString(idIndex));
                        category.setOwnerId(cursor.getInt(ownerIdIndex));
                        category.setName(cursor.getString(nameIndex));
                        category.setColor(cursor.getInt(colorIndex));
                        int typeId = cursor.getInt(typeIdIndex);
                        CategoryHolder.Companion.getClass();
                        // The stored integer type id is turned back into a category type by
                        // CategoryHolder.fromId.
                        category.setCategoryType(CategoryHolder.fromId(typeId));
                        category.setTasksCount(cursor.getInt(tasksCountIndex));
                        // Boolean columns are stored as integers here and read with != 0, so any
                        // non-zero value counts as true.
                        category.setDeleted(cursor.getInt(deletedIndex) != 0);
                        category.setUpdateTimestamp(cursor.getLong(updateTimestampIndex));
                        category.setSynced(cursor.getInt(syncedIndex) != 0);
                        category.setOrderId(cursor.getInt(orderIdIndex));
                        // parentId is the one column in this mapping read with a null check; the
                        // others are read directly.
                        category.setParentId(cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex));
                    } else {
                        category = null;
                    }
                    database.setTransactionSuccessful();
                } finally {
                    // The cursor is closed and the pooled query released before the transaction
                    // ends; after release the query object must not be used again.
                    cursor.close();
                    query.release();
                }
            } finally {
                database.endTransaction();
            }
            if (category != null) {
                // The found category receives every task loadTasks returned for this filter, not a
                // subset matched by category.
                category.setTasks(CollectionUtils.copy(tasks));
                categories.add(category);
            }
            // collectCategories gets the raw id, the list that may now hold the loaded category,
            // and the filter. It runs whether or not a row was found.
            repository.collectCategories(filter.getCategoryId(), categories, filter);
            return;
        }

        // Keep one task per distinct category, then collect those categories
        HashSet<Category> seenCategories = new HashSet<>();
        ArrayList<Task> distinctTasks = new ArrayList<>();
        int taskCount = tasks.size();
        for (int i = 0; i < taskCount; ++i) {
            Task task = tasks.get(i);
            // HashSet.add returns false for a category already seen, so only the first task of
            // each category is kept. Equality follows Category's equals and hashCode, and a null
            // category also counts once. Example: tasks A(X), B(X), C(no category), D(Y) keep A, C
            // and D.
            if (seenCategories.add(task.getCategory())) {
                distinctTasks.add(task);
            }
        }

        ArrayList<Category> foundCategories = new ArrayList<>();
        int distinctCount = distinctTasks.size();
        for (int i = 0; i < distinctCount; ++i) {
            // The kept task with no category contributes null, which is skipped, so the example
            // yields X then Y, in order of first appearance.
            Category category = distinctTasks.get(i).getCategory();
            if (category != null) {
                foundCategories.add(category);
            }
        }

        // Found categories are appended after anything the caller already put in the list.
        int foundCount = foundCategories.size();
        for (int i = 0; i < foundCount; ++i) {
            categories.add(foundCategories.get(i));
        }

        // categoryCount is taken before the no-category entry is inserted, so that entry is not
        // part of this pass. Every category in the list, including any the caller supplied,
        // collects the tasks whose category equals it. In the example, X receives A and B, and Y
        // receives D.
        int categoryCount = categories.size();
        for (int i = 0; i < categoryCount; ++i) {
            Category category = categories.get(i);
            ArrayList<Task> categoryTasks = new ArrayList<>();
            for (int j = 0; j < taskCount; ++j) {
                Task task = tasks.get(j);
                if (Intrinsics.areEqual(task.getCategory(), category)) {
                    categoryTasks.add(task);
                }
            }

            int categoryTaskCount = categoryTasks.size();
            for (int j = 0; j < categoryTaskCount; ++j) {
                Task task = categoryTasks.get(j);
                // Tasks are appended to the category's existing task list rather than replacing
                // it, so tasks already in that list stay.
                category.getTasks().add(task);
            }
        }

        // Tasks with no category, C in the example, are gathered separately for the placeholder
        // entry.
        ArrayList<Task> tasksWithoutCategory = new ArrayList<>();
        for (int i = 0; i < taskCount; ++i) {
            Task task = tasks.get(i);
            if (task.getCategory() == null) {
                tasksWithoutCategory.add(task);
            }
        }

        ArrayList<Task> uncategorized = CollectionUtils.copy(tasksWithoutCategory);
        // With no uncategorized tasks, no placeholder is made. Otherwise
        // Category.Companion.createNoCategory builds one, and it is inserted at index 0, so the
        // example ends as: no-category (C), X, Y.
        if (uncategorized.size() > 0) {
            Category category = Category.Companion.createNoCategory();
            category.setTasks(uncategorized);
            categories.add(0, category);
        }
    }

    /**
     * Copies the task whose id is in argument, together with its undeleted subtasks, recurrence
     * rules, reminders and task places, giving each copy a fresh random id and pointing the child
     * rows at the new task. The new task row is inserted first, then the children, then alarms, a
     * TASK_CREATED change action, a change notice and a sync. No transaction spans the whole copy,
     * so a throw midway leaves the rows written so far in place. The new id reaches the
     * ValueHolder in state only as the last step.
     */
    private final void duplicateTask() {
        TaskRepository repository = (TaskRepository) this.target;
        String sourceTaskId = (String) this.argument;
        ValueHolder result = (ValueHolder) this.state;
        TaskLoader taskLoader = repository.taskLoader;
        TaskDao taskDao = taskLoader.database;
        // Only the single row with this id is read. Each read and write in this method runs on its
        // own, outside any shared transaction.
        RoomSQLiteQuery taskQuery = RoomSQLiteQuery.acquire("SELECT * FROM task WHERE id = ? LIMIT 1", 1);
        taskQuery.bindString(1, sourceTaskId);
        RoomDatabase taskDatabase = taskDao.database;
        taskDatabase.assertNotSuspendingTransaction();
        Cursor taskCursor = DBUtil.query(taskDatabase, taskQuery, false);
        Task task;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "ownerId");
            int isNoteIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "isNote");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "description");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "color");
            int priorityIdIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "priorityId");
            int startDateIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "startDateTimestamp");
            int endDateIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "endDateTimestamp");
            int allStartDateDayIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "allStartDateDay");
            int allEndDateDayIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "allEndDateDay");
            int hasDurationIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "hasDuration");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "catId");
            int subTasksCountIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "subTasksCount");
            int recurrenceTypeIdIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "recurrenceTypeId");
            int recurrenceRuleIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "recurrenceRule");
            int timeZoneIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "timeZone");
            int createDateIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "createDateTimestamp");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "taskDeleted");
            int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "taskUpdateTimestamp");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "taskSynced");
            int todayOrderIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "todayTaskOrderId");
            int priorityOrderIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "priorityTaskOrderId");
            int categoryOrderIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "categoryTaskOrderId");
            int snoozeIndex = CursorUtil.getColumnIndexOrThrow(taskCursor, "taskSnoozeTimestamp");
            // With no row, task stays null. Otherwise every column is copied, including the title,
            // dates, category id, recurrence fields and the three nullable order ids.
            if (taskCursor.moveToFirst()) {
                task = new Task();
                task.setId(taskCursor.getString(idIndex));
                task.setOwnerId(taskCursor.getInt(ownerIdIndex));
                task.setNote(taskCursor.getInt(isNoteIndex) != 0);
                task.setTitle(taskCursor.getString(titleIndex));
                task.setDescription(taskCursor.isNull(descriptionIndex) ? null : taskCursor.getString(descriptionIndex));
                task.setColor(taskCursor.getInt(colorIndex));
                int priorityId = taskCursor.getInt(priorityIdIndex);
                task.setPriority(TaskPriorityCompanion.fromValue(priorityId));
                // Nullable timestamp columns are boxed to Long, or left null, before
                // DateConverter.fromTimestamp turns them into dates.
                task.setStartDate(DateConverter.fromTimestamp(
                        taskCursor.isNull(startDateIndex) ? null : Long.valueOf(taskCursor.getLong(startDateIndex))));
                task.setEndDate(DateConverter.fromTimestamp(
                        taskCursor.isNull(endDateIndex) ? null : Long.valueOf(taskCursor.getLong(endDateIndex))));
                task.setAllStartDateDay(taskCursor.getInt(allStartDateDayIndex) != 0);
                task.setAllEndDateDay(taskCursor.getInt(allEndDateDayIndex) != 0);
                task.setHasDuration(taskCursor.getInt(hasDurationIndex) != 0);
                task.setCategoryId(taskCursor.getString(categoryIdIndex));
                task.setSubTasksCount(taskCursor.getInt(subTasksCountIndex));
                int recurrenceTypeId = taskCursor.getInt(recurrenceTypeIdIndex);
                task.setRecurrenceType(TypeCompanions.recurrenceTypeFromId(recurrenceTypeId));
                task.setRecurrenceRule(taskCursor.isNull(recurrenceRuleIndex) ? null : taskCursor.getString(recurrenceRuleIndex));
                task.setTimeZone(taskCursor.isNull(timeZoneIndex) ? null : taskCursor.getString(timeZoneIndex));
                task.setCreateDate(DateConverter.fromTimestamp(
                        taskCursor.isNull(createDateIndex) ? null : Long.valueOf(taskCursor.getLong(createDateIndex))));
                task.setDeleted(taskCursor.getInt(deletedIndex) != 0);
                task.setUpdateTimestamp(taskCursor.getLong(updateTimestampIndex));
                task.setSynced(taskCursor.getInt(syncedIndex) != 0);
                // Order ids are nullable Integers, so a NULL column stays null instead of turning
                // into 0.
                task.setTodayTaskOrderId(taskCursor.isNull(todayOrderIndex) ? null : Integer.valueOf(taskCursor.getInt(todayOrderIndex)));
                task.setPriorityTaskOrderId(taskCursor.isNull(priorityOrderIndex) ? null : Integer.valueOf(taskCursor.getInt(priorityOrderIndex)));
                task.setCategoryTaskOrderId(taskCursor.isNull(categoryOrderIndex) ? null : Integer.valueOf(taskCursor.getInt(categoryOrderIndex)));
                task.setSnoozeDate(DateConverter.fromTimestamp(
                        taskCursor.isNull(snoozeIndex) ? null : Long.valueOf(taskCursor.getLong(snoozeIndex))));
            } else {
                task = null;
            }
        } finally {
            taskCursor.close();
            taskQuery.release();
        }
        // The copy keeps the source's fields but gets a new UUID, a create date of now,
        // synced=false and a current update timestamp. Case 10 of run() is where rows are flagged
        // synced again after a sync exchange.
        String generatedId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(generatedId, "toString(...)");
        task.setId(generatedId);
        Date createDate = Calendar.getInstance().getTime();
        Intrinsics.checkNotNullExpressionValue(createDate, "getTime(...)");
        task.setCreateDate(createDate);
        task.setSynced(false);
        task.setUpdateTimestamp(System.currentTimeMillis());
        // The task row goes in first, so the child rows written below refer to an id that already
        // exists.
        taskDao.insertTask(task);

        String newTaskId = task.getId();
        // checkNotNullParameter throws if the new id is null, before any child row is read.
        Intrinsics.checkNotNullParameter(newTaskId, "newTaskId");
        TaskDao subTaskDao = taskLoader.database;
        // Subtasks are looked up by the source id, not the new one; rows with a non-zero
        // subTaskDeleted flag are not copied.
        RoomSQLiteQuery subTaskQuery = RoomSQLiteQuery.acquire("SELECT * FROM sub_task WHERE parentId = ? AND subTaskDeleted = 0", 1);
        subTaskQuery.bindString(1, sourceTaskId);
        RoomDatabase subTaskDatabase = subTaskDao.database;
        subTaskDatabase.assertNotSuspendingTransaction();
        Cursor subTaskCursor = DBUtil.query(subTaskDatabase, subTaskQuery, false);
        ArrayList<SubTask> subTasks;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(subTaskCursor, "subTaskId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(subTaskCursor, "userId");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(subTaskCursor, "orderId");
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(subTaskCursor, "parentId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(subTaskCursor, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(subTaskCursor, "description");
            int priorityIdIndex = CursorUtil.getColumnIndexOrThrow(subTaskCursor, "priorityId");
            int placeIdIndex = CursorUtil.getColumnIndexOrThrow(subTaskCursor, "placeId");
            int createDateIndex = CursorUtil.getColumnIndexOrThrow(subTaskCursor, "createDateTimestamp");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(subTaskCursor, "subTaskSynced");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(subTaskCursor, "subTaskDeleted");
            int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(subTaskCursor, "subTaskUpdateTimestamp");
            // The result list is presized from the cursor's row count.
            subTasks = new ArrayList<>(subTaskCursor.getCount());
            while (subTaskCursor.moveToNext()) {
                SubTask subTask = new SubTask();
                subTask.setId(subTaskCursor.getString(idIndex));
                subTask.setUserId(subTaskCursor.getInt(userIdIndex));
                subTask.setOrderId(subTaskCursor.getInt(orderIdIndex));
                subTask.setParentId(subTaskCursor.getString(parentIdIndex));
                subTask.setTitle(subTaskCursor.getString(titleIndex));
                subTask.setDescription(subTaskCursor.isNull(descriptionIndex) ? null : subTaskCursor.getString(descriptionIndex));
                int priorityId = subTaskCursor.getInt(priorityIdIndex);
                subTask.setPriority(TaskPriorityCompanion.fromValue(priorityId));
                subTask.setPlaceId(subTaskCursor.isNull(placeIdIndex) ? null : subTaskCursor.getString(placeIdIndex));
                subTask.setCreateDate(DateConverter.fromTimestamp(
                        subTaskCursor.isNull(createDateIndex) ? null : Long.valueOf(subTaskCursor.getLong(createDateIndex))));
                subTask.setSynced(subTaskCursor.getInt(syncedIndex) != 0);
                subTask.setDeleted(subTaskCursor.getInt(deletedIndex) != 0);
                subTask.setUpdateTimestamp(subTaskCursor.getLong(updateTimestampIndex));
                subTasks.add(subTask);
            }
        } finally {
            subTaskCursor.close();
            subTaskQuery.release();
        }
        // Each subtask gets a new id, the new task as its parent and a create date of now. Its
        // synced flag and update timestamp stay as read from the source row.
        for (SubTask subTask : subTasks) {
            String newSubtaskId = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(newSubtaskId, "toString(...)");
            subTask.setId(newSubtaskId);
            subTask.setParentId(newTaskId);
            Date subTaskCreateDate = Calendar.getInstance().getTime();
            Intrinsics.checkNotNullExpressionValue(subTaskCreateDate, "getTime(...)");
            subTask.setCreateDate(subTaskCreateDate);
        }
        // The re-keyed subtasks are handed to updateSubTasks as one list.
        taskLoader.updateSubTasks(subTasks);

        RecurrenceRuleRepository recurrenceRepository = repository.recurrenceRuleRepository;
        String ruleTaskId = task.getId();
        Intrinsics.checkNotNullParameter(ruleTaskId, "newTaskId");
        RecurrenceRuleDao recurrenceDao = recurrenceRepository.recurrenceDao;
        // Recurrence rules of the source task whose deleted flag is zero are read by the old id.
        RoomSQLiteQuery ruleQuery = RoomSQLiteQuery.acquire("SELECT * FROM recurrence_rule WHERE taskId = ? AND recurrenceRuleDeleted = 0", 1);
        ruleQuery.bindString(1, sourceTaskId);
        RoomDatabase ruleDatabase = recurrenceDao.database;
        ruleDatabase.assertNotSuspendingTransaction();
        Cursor ruleCursor = DBUtil.query(ruleDatabase, ruleQuery, false);
        ArrayList<RecurrenceRule> rules;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "recurrenceId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "userId");
            int taskIdIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "taskId");
            int repeatStartIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "repeatStart");
            int repeatEndIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "repeatEnd");
            int repeatIntervalIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "repeatInterval");
            int repeatYearIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "repeatYear");
            int repeatMonthIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "repeatMonth");
            int repeatWeekIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "repeatWeek");
            int repeatDayIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "repeatDay");
            int repeatWeekDayIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "repeatWeekDay");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "timezoneOffset");
            int daylightOffsetIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "daylightOffset");
            int useDaylightTimeIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "useDaylightTime");
            int inDaylightTimeIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "inDaylightTime");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "recurrenceRuleSynced");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "recurrenceRuleDeleted");
            int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(ruleCursor, "recurrenceRuleUpdateTimestamp");
            rules = new ArrayList<>(ruleCursor.getCount());
            while (ruleCursor.moveToNext()) {
                RecurrenceRule rule = new RecurrenceRule();
                rule.setId(ruleCursor.getString(idIndex));
                rule.setUserId(ruleCursor.getInt(userIdIndex));
                rule.setTaskId(ruleCursor.getString(taskIdIndex));
                rule.setRepeatStart(DateConverter.fromTimestamp(
                        ruleCursor.isNull(repeatStartIndex) ? null : Long.valueOf(ruleCursor.getLong(repeatStartIndex))));
                rule.setRepeatEnd(DateConverter.fromTimestamp(
                        ruleCursor.isNull(repeatEndIndex) ? null : Long.valueOf(ruleCursor.getLong(repeatEndIndex))));
                // Repeat fields are nullable and kept null when the column is NULL, so unset parts
                // of a rule stay distinct from zero.
                rule.setRepeatInterval(ruleCursor.isNull(repeatIntervalIndex) ? null : Long.valueOf(ruleCursor.getLong(repeatIntervalIndex)));
                rule.setRepeatYear(ruleCursor.isNull(repeatYearIndex) ? null : Integer.valueOf(ruleCursor.getInt(repeatYearIndex)));
                rule.setRepeatMonth(ruleCursor.isNull(repeatMonthIndex) ? null : Integer.valueOf(ruleCursor.getInt(repeatMonthIndex)));
                rule.setRepeatWeek(ruleCursor.isNull(repeatWeekIndex) ? null : Integer.valueOf(ruleCursor.getInt(repeatWeekIndex)));
                rule.setRepeatDay(ruleCursor.isNull(repeatDayIndex) ? null : Integer.valueOf(ruleCursor.getInt(repeatDayIndex)));
                rule.setRepeatWeekDay(ruleCursor.isNull(repeatWeekDayIndex) ? null : Integer.valueOf(ruleCursor.getInt(repeatWeekDayIndex)));
                // Time-zone and daylight offsets are plain int columns read without a null check.
                rule.setTimezoneOffset(ruleCursor.getInt(timezoneOffsetIndex));
                rule.setDaylightOffset(ruleCursor.getInt(daylightOffsetIndex));
                rule.setUseDaylightTime(ruleCursor.getInt(useDaylightTimeIndex) != 0);
                rule.setInDaylightTime(ruleCursor.getInt(inDaylightTimeIndex) != 0);
                rule.setSynced(ruleCursor.getInt(syncedIndex) != 0);
                rule.setDeleted(ruleCursor.getInt(deletedIndex) != 0);
                rule.setUpdateTimestamp(ruleCursor.getLong(updateTimestampIndex));
                rules.add(rule);
            }
        } finally {
            ruleCursor.close();
            ruleQuery.release();
        }
        // Each rule gets a fresh id and the new task id; its synced flag and update timestamp are
        // left as read.
        for (RecurrenceRule rule : rules) {
            String newRuleId = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(newRuleId, "toString(...)");
            rule.setId(newRuleId);
            rule.setTaskId(ruleTaskId);
        }
        // The re-keyed rules are saved through the recurrence repository rather than through the
        // DAO directly.
        recurrenceRepository.saveRecurrenceRules(rules);

        ReminderRepository reminderRepository = repository.reminderStore;
        String reminderTaskId = task.getId();
        Intrinsics.checkNotNullParameter(reminderTaskId, "newTaskId");
        ReminderDao reminderDao = reminderRepository.reminderDao;
        // Reminders of the source task whose deleted flag is zero are read by the old id, in the
        // same way as subtasks.
        RoomSQLiteQuery reminderQuery = RoomSQLiteQuery.acquire("SELECT * FROM reminder WHERE taskId = ? AND reminderDeleted = 0", 1);
        reminderQuery.bindString(1, sourceTaskId);
        RoomDatabase reminderDatabase = reminderDao.database;
        reminderDatabase.assertNotSuspendingTransaction();
        Cursor reminderCursor = DBUtil.query(reminderDatabase, reminderQuery, false);
        ArrayList<Reminder> reminders;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(reminderCursor, "reminderId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(reminderCursor, "userId");
            int taskIdIndex = CursorUtil.getColumnIndexOrThrow(reminderCursor, "taskId");
            int typeIdIndex = CursorUtil.getColumnIndexOrThrow(reminderCursor, "typeId");
            int offsetTypeIdIndex = CursorUtil.getColumnIndexOrThrow(reminderCursor, "offsetTypeId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(reminderCursor, "timestamp");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(reminderCursor, "note");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(reminderCursor, "reminderSynced");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(reminderCursor, "reminderDeleted");
            int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(reminderCursor, "reminderUpdateTimestamp");
            reminders = new ArrayList<>(reminderCursor.getCount());
            while (reminderCursor.moveToNext()) {
                Reminder reminder = new Reminder();
                reminder.setId(reminderCursor.getString(idIndex));
                reminder.setUserId(reminderCursor.getInt(userIdIndex));
                reminder.setTaskId(reminderCursor.getString(taskIdIndex));
                int typeId = reminderCursor.getInt(typeIdIndex);
                ReminderType.companion.getClass();
                // Type and offset type ids are mapped back through JsonHelper.fromValue and
                // OffsetTypeConverter.fromId.
                reminder.setType(JsonHelper.fromValue(typeId));
                int offsetTypeId = reminderCursor.getInt(offsetTypeIdIndex);
                OffsetTypeConverter.Companion.getClass();
                reminder.setOffsetType(OffsetTypeConverter.fromId(offsetTypeId));
                reminder.setTimestamp(reminderCursor.getLong(timestampIndex));
                reminder.setNote(reminderCursor.getString(noteIndex));
                reminder.setSynced(reminderCursor.getInt(syncedIndex) != 0);
                reminder.setDeleted(reminderCursor.getInt(deletedIndex) != 0);
                reminder.setUpdateTimestamp(reminderCursor.getLong(updateTimestampIndex));
                reminders.add(reminder);
            }
        } finally {
            reminderCursor.close();
            reminderQuery.release();
        }
        // Each reminder gets a fresh id and the new task id before saving.
        for (Reminder reminder : reminders) {
            String newId = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(newId, "toString(...)");
            reminder.setId(newId);
            reminder.setTaskId(reminderTaskId);
        }
        reminderRepository.saveReminders(reminders);
        // The copied reminders are set on the task before the task is passed to scheduleTask
        // below.
        task.setReminders(reminders);

        SingletonHolder doneStateRepository = repository.taskMapper;
        String placeTaskId = task.getId();
        doneStateRepository.getClass();
        Intrinsics.checkNotNullParameter(placeTaskId, "newTaskId");
        // Task places are read through the store of the repository's taskMapper field, with the
        // same deleted-flag filter.
        LocalStore placeDao = doneStateRepository.store;
        RoomSQLiteQuery placeQuery = RoomSQLiteQuery.acquire("SELECT * FROM task_place WHERE taskId = ? AND taskPlaceDeleted = 0", 1);
        placeQuery.bindString(1, sourceTaskId);
        RoomDatabase placeDatabase = placeDao.database;
        placeDatabase.assertNotSuspendingTransaction();
        Cursor placeCursor = DBUtil.query(placeDatabase, placeQuery, false);
        ArrayList<TaskPlace> taskPlaces;
        try {
            // No id column is mapped for TaskPlace here; setting the new taskId is what makes each
            // copy a different row.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(placeCursor, "userId");
            int taskIdIndex = CursorUtil.getColumnIndexOrThrow(placeCursor, "taskId");
            int placeIdIndex = CursorUtil.getColumnIndexOrThrow(placeCursor, "placeId");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(placeCursor, "taskPlaceSynced");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(placeCursor, "taskPlaceDeleted");
            int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(placeCursor, "taskPlaceUpdateTimestamp");
            taskPlaces = new ArrayList<>(placeCursor.getCount());
            while (placeCursor.moveToNext()) {
                TaskPlace place = new TaskPlace();
                place.setUserId(placeCursor.getInt(userIdIndex));
                place.setTaskId(placeCursor.getString(taskIdIndex));
                place.setPlaceId(placeCursor.getString(placeIdIndex));
                place.setSynced(placeCursor.getInt(syncedIndex) != 0);
                place.setDeleted(placeCursor.getInt(deletedIndex) != 0);
                place.setUpdateTimestamp(placeCursor.getLong(updateTimestampIndex));
                taskPlaces.add(place);
            }
        } finally {
            placeCursor.close();
            placeQuery.release();
        }
        // Every copied place is moved to the new task id; an empty list simply skips this loop.
        for (TaskPlace place : taskPlaces) {
            place.setTaskId(placeTaskId);
        }
        // An empty list skips the write. Otherwise each place is marked unsynced with the current
        // time, and all of them are inserted in one transaction, so either all copies are stored
        // or none are.
        if (!taskPlaces.isEmpty()) {
            for (TaskPlace place : taskPlaces) {
                place.setSynced(false);
                place.setUpdateTimestamp(System.currentTimeMillis());
            }
            placeDatabase.assertNotSuspendingTransaction();
            placeDatabase.beginTransaction();
            try {
                // insertAdapter.insert writes the whole list inside the transaction opened above.
                placeDao.insertAdapter.insert(taskPlaces);
                placeDatabase.setTransactionSuccessful();
            } finally {
                placeDatabase.endTransaction();
            }
        }

        // Things are not read here; the repository receives the old and new ids instead.
        repository.taskThingRepository.reassignTaskId(sourceTaskId, task.getId());
        // Alarms are scheduled only when at least one reminder was copied.
        if (!reminders.isEmpty()) {
            repository.alarmScheduler.scheduleTask(task);
        }

        // The change log entry uses the new id and the copied title. notifyChange(0) and sync()
        // run only after the entry is recorded.
        ChangeAction action = ChangeAction.Companion.buildTaskAction(task.getId(), task.getTitle(), ChangeType.TASK_CREATED);
        repository.changeRepository.record(action);
        repository.logger.notifyChange(0);
        repository.syncUtils.sync();
        // The caller reads the new task id from this holder once run() returns.
        result.value = task.getId();
    }

    /**
     * Applies the server's reply to an accepted category share: saves its change actions and its
     * single CategoryUser, cancels the share notification, signals a change and starts a sync. The
     * notification id is changeId.hashCode(), the same value run() uses when it posts the
     * accept/reject notification for a PROJECT_SHARED change, so the matching notification is
     * removed.
     */
    private final void acceptCategoryShare() {
        // A one-element array is used because categoryUserDao.insertAll takes an array.
        CategoryUser[] users = new CategoryUser[1];
        AcceptCategoryShareResponse response = (AcceptCategoryShareResponse) this.target;
        UserRepository userRepository = (UserRepository) this.state;
        String changeId = (String) this.argument;
        ArrayList<ChangeAction> changeActions = response.getChangeActions();
        // The server's change actions are inserted before the CategoryUser.
        userRepository.changeActionDao.insertAll(changeActions);
        CategoryUserDao categoryUserDao = userRepository.categoryUserDao;
        users[0] = response.getCategoryUser();
        categoryUserDao.insertAll(users);
        NotificationUtils notificationUtils = userRepository.notificationUtils;
        int notificationId = changeId.hashCode();
        // A null tag is passed, so this cancels the untagged notification with this id.
        notificationUtils.notificationManager.cancel(null, notificationId);
        // The change notice and the sync run only after both inserts have returned.
        userRepository.settings.notifyChange(0);
        userRepository.syncTimer.sync();
    }

    /**
     * Performs the same steps as acceptCategoryShare, using the response to a rejected share; the
     * CategoryUser the server returns is stored in this case too.
     */
    private final void rejectCategoryShare() {
        CategoryUser[] users = new CategoryUser[1];
        RejectCategoryShareResponse response = (RejectCategoryShareResponse) this.target;
        UserRepository userRepository = (UserRepository) this.state;
        String changeId = (String) this.argument;
        ArrayList<ChangeAction> changeActions = response.getChangeActions();
        userRepository.changeActionDao.insertAll(changeActions);
        CategoryUserDao categoryUserDao = userRepository.categoryUserDao;
        users[0] = response.getCategoryUser();
        categoryUserDao.insertAll(users);
        NotificationUtils notificationUtils = userRepository.notificationUtils;
        // This is the same hash-derived id as in acceptCategoryShare, so either reply clears the
        // one notification posted for the change.
        int notificationId = changeId.hashCode();
        notificationUtils.notificationManager.cancel(null, notificationId);
        userRepository.settings.notifyChange(0);
        userRepository.syncTimer.sync();
    }

    @Override
    public final void run() {
        // Each case casts the slots itself and ends with a return, so no case falls through into
        // the next.
        switch (this.kind) {
            // Cancels the work registered under the unique name in argument whose state is not one
            // of the three excluded values. Each id is cancelled one by one, using the
            // WorkManagerImpl in state.
            case 0: {
                WorkDatabase workDatabase = (WorkDatabase) this.target;
                String name = (String) this.argument;
                WorkManagerImpl workManager = (WorkManagerImpl) this.state;
                WorkSpecDao workSpecDao = workDatabase.workSpecDao();
                workSpecDao.getClass();
                // The subquery maps the name to work spec ids through the workname table; the
                // outer query keeps only those ids in the allowed states.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                , 1);
                query.bindString(1, name);
                RoomDatabase database = workDatabase;
                database.assertNotSuspendingTransaction();
                // All ids are read and the cursor is closed before any cancellation starts, so no
                // cursor stays open while cancelWorkById runs.
                Cursor cursor = DBUtil.query(database, query, false);
                ArrayList workIds;
                try {
                    workIds = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column 0 is the only selected column, the work spec id.
                        workIds.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }

                int workCount = workIds.size();
                for (int i = 0; i < workCount; ++i) {
                    WorkCancelHelper.cancelWorkById(workManager, (String) workIds.get(i));
                }
                return;
            }
            // Stamps each category and category order as unsynced with the current time.
            // Categories are then stored in one transaction and the orders by a separate
            // insertAll, so if the second write throws, the categories are already committed.
            case 1: {
                ArrayList categories = (ArrayList) this.target;
                CategoryRepository2 categoryRepository = (CategoryRepository2) this.argument;
                ArrayList categoryOrders = (ArrayList) this.state;
                int categoryCount = categories.size();
                for (int i = 0; i < categoryCount; ++i) {
                    Category category = (Category) categories.get(i);
                    category.setSynced(false);
                    // currentTimeMillis is read per item, so items saved together can carry
                    // slightly different timestamps.
                    category.setUpdateTimestamp(System.currentTimeMillis());
                }

                CategoryDao categoryDao = categoryRepository.categoryDao;
                RoomDatabase database = categoryDao.database;
                database.beginTransaction();
                try {
                    // The explicit transaction makes the whole category list commit together.
                    CategoryDao.insertAll(categoryDao, categories);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                int orderCount = categoryOrders.size();
                for (int i = 0; i < orderCount; ++i) {
                    CategoryOrder order = (CategoryOrder) categoryOrders.get(i);
                    order.setSynced(false);
                    order.setUpdateTimestamp(System.currentTimeMillis());
                }

                categoryRepository.categoryOrderDao.insertAll(categoryOrders);
                return;
            }
            // Delivers a Retrofit response to its callback. If the call was cancelled before this
            // delivery, the callback gets onFailure with an IOException("Canceled") instead of the
            // response.
            case 2: {
                CallbackRunner runner = (CallbackRunner) this.target;
                retrofit2.Callback callback = (retrofit2.Callback) this.argument;
                retrofit2.Response response = (retrofit2.Response) this.state;
                retrofit2.Call call = runner.call;
                if (call.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                return;
            }
            // Forwards the failure to the callback unchanged, together with the runner's call.
            case 3: {
                CallbackRunner runner = (CallbackRunner) this.target;
                retrofit2.Callback callback = (retrofit2.Callback) this.argument;
                Throwable error = (Throwable) this.state;
                callback.onFailure(runner.call, error);
                return;
            }
            // Finishes an animated view removal: the container's transition for the view is ended
            // first, then the operation is marked complete.
            case 4: {
                ViewGroup container = (ViewGroup) this.target;
                View view = (View) this.argument;
                SpecialEffectsController.Operation effect = (SpecialEffectsController.Operation) this.state;
                Intrinsics.checkNotNullParameter(container, "$container");
                Intrinsics.checkNotNullParameter(effect, "this$0");
                container.endViewTransition(view);
                effect.complete();
                return;
            }
            case 5: {
                SpecialEffectsController.Operation inOperation = (SpecialEffectsController.Operation) this.target;
                SpecialEffectsController.Operation outOperation = (SpecialEffectsController.Operation) this.argument;
                Boolean transitionInfo = (Boolean) this.state;
                Fragment inFragment = inOperation.getFragment();
                Fragment outFragment = outOperation.getFragment();
                // The Boolean in state is the pop flag. Both calls pass a new, empty ArrayMap, so
                // the callback receives an empty shared-element map.
                boolean isPop = transitionInfo;
                FragmentTransitionImpl transitionImpl = FragmentTransition.PLATFORM_IMPL;
                Intrinsics.checkNotNullParameter(inFragment, "inFragment");
                Intrinsics.checkNotNullParameter(outFragment, "outFragment");
                // On a pop the outgoing fragment's enter callback is read; otherwise the incoming
                // fragment's is used; without one set nothing is called.
                if (isPop) {
                    FragmentTransition.callSharedElementStartEnd(inFragment, outFragment, true, new ArrayMap<>(), false);
                } else {
                    FragmentTransition.callSharedElementStartEnd(inFragment, outFragment, false, new ArrayMap<>(), false);
                }
                return;
            }
            // Loads emoji metadata using the ThreadPoolExecutor in state and reports the outcome
            // to the callback in argument, either through the wrapper passed to load or through
            // onFailed.
            case 6: {
                Object loadTask = this.target;
                DragDropPolicy loaderCallback = (DragDropPolicy) this.argument;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.state;
                try {
                    EmojiConfig config = AppLocator.createEmojiConfig(AppLocator.appContext());
                    // A null config means no font provider was found. The RuntimeException thrown
                    // here is caught below like any other failure.
                    if (config == null) {
                        throw new RuntimeException(
                                "EmojiCompat font provider not available on this device.");
                    }
                    // The executor is stored under the loader's lock, so code that reads it under
                    // the same lock sees the assignment.
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) (MetadataLoader) config.loader;
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = executor;
                    }
                    ((MetadataLoader) config.loader).load(new ShutdownAfterCallback(loaderCallback, executor));
                } catch (Throwable e) {
                    // Any Throwable, including the one thrown above, goes to onFailed, and the
                    // executor is then shut down so it accepts no further tasks.
                    loaderCallback.onFailed(e);
                    executor.shutdown();
                }
                return;
            }
            // Runs the intent through the processor and completes the Task in every case. Because
            // setResult(null) sits in finally, the Task succeeds even if process throws, while
            // that exception still propagates out of run().
            case 7: {
                IntentProcessor processor = (IntentProcessor) this.target;
                Intent intent = (Intent) this.argument;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.state;
                try {
                    processor.process(intent);
                } finally {
                    completionSource.setResult(null);
                }
                return;
            }
            // Runs the action unless the cancelled flag is already set, then completes the future
            // with null; a thrown Throwable fails the future instead. When the flag is set, the
            // completer is neither set nor failed here. The flag is read once, so setting it while
            // the action runs does not stop the action.
            case 8: {
                AtomicBoolean cancelled = (AtomicBoolean) this.target;
                CallbackToFutureAdapter.Completer callback = (CallbackToFutureAdapter.Completer) this.argument;
                Function0 action = (Function0) this.state;
                if (!cancelled.get()) {
                    try {
                        action.invoke();
                        callback.set(null);
                    } catch (Throwable e) {
                        callback.setException(e);
                    }
                }
                return;
            }
            // Cleans up after a WorkerWrapper finishes. It blocks on the listener's future to get
            // the reschedule flag, then, under the processor's lock, unregisters the wrapper and
            // tells each execution listener.
            case 9: {
                WorkProcessor processor = (WorkProcessor) this.target;
                FutureListener listener = (FutureListener) this.argument;
                WorkerWrapper worker = (WorkerWrapper) this.state;
                // The flag stays true if get() is interrupted or the future failed, so such runs
                // are reported with reschedule = true.
                boolean reschedule = true;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    // get() blocks until the future completes, and the Boolean result is unboxed.
                    reschedule = (Boolean) listener.future.get();
                } catch (InterruptedException | ExecutionException e) {
                    // Keeps the default of rescheduling
                }
                synchronized (processor.lock) {
                    // Listeners receive the generational id built from the wrapper's work spec,
                    // while the plain work spec id keys the processor's worker map.
                    WorkGenerationalId workId = WorkSpecKt.generationalId(worker.getWorkSpec());
                    String workSpecId = workId.getWorkSpecId();
                    // This is an identity comparison: the entry is removed only if the processor
                    // still maps this id to this very wrapper, so a newer wrapper registered under
                    // the same id is left in place.
                    if (processor.getWorker(workSpecId) == worker) {
                        processor.removeWorker(workSpecId);
                    }
                    // The debug line records the work spec id and the reschedule flag for each
                    // finished wrapper.
                    Logger.get().debug(WorkProcessor.TAG,
                            WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    // Listeners are called in list order while processor.lock is still held, each
                    // with the generational id and the flag.
                    ArrayList listeners = processor.executionListeners;
                    int listenerCount = listeners.size();
                    for (int i = 0; i < listenerCount; ++i) {
                        ((SelectionListener) listeners.get(i)).onSelectionChanged(workId, reschedule);
                    }
                }
                return;
            }
            // Applies one finished sync exchange. First every item of the sent request is flagged
            // synced. Then each non-null list in the server's response is flagged synced and
            // saved, and change notifications are raised. Finally the sync timestamp is stored,
            // and reminders, place alerts and widgets are refreshed when the matching data
            // arrived.
            case 10: {
                TaskSyncAdapter syncWorker = (TaskSyncAdapter) this.target;
                SyncRequest request = (SyncRequest) this.argument;
                ValueHolder responseHolder = (ValueHolder) this.state;
                SyncDao syncRepository = syncWorker.syncRepository;
                SyncPreferences userPreferences = syncWorker.userPreferences;

                Iterable tasks = request.getTasks();
                // For each table the request's ids are collected in order;
                // CollectionUtils.sizeOrDefault only sets the starting capacity.
                ArrayList taskIds = new ArrayList<>(CollectionUtils.sizeOrDefault(tasks));
                for (Task task : (Iterable<Task>) tasks) {
                    taskIds.add(task.getId());
                }
                RoomDatabase database = syncRepository.database;
                database.assertNotSuspendingTransaction();
                // The UPDATE gets one placeholder per id, bound 1-based in list order. For ids a,
                // b and c, a is bound at 1, b at 2 and c at 3.
                StringBuilder taskSql = new StringBuilder();
                taskSql.append("UPDATE task SET taskSynced = 1 WHERE id IN (");
                ConcurrencyUtils.appendPlaceholders(taskIds.size(), taskSql);
                SupportSQLiteStatement taskStatement = database.compileStatement(taskSql.append(")").toString());
                int taskIdCount = taskIds.size();
                for (int i = 0; i < taskIdCount; ++i) {
                    taskStatement.bindString(i + 1, (String) taskIds.get(i));
                }
                // Each table's update commits in its own transaction, so if a later table fails,
                // the earlier tables stay flagged.
                database.beginTransaction();
                try {
                    taskStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                Iterable subTasks = request.getSubTasks();
                ArrayList subTaskIds = new ArrayList<>(CollectionUtils.sizeOrDefault(subTasks));
                for (SubTask subTask : (Iterable<SubTask>) subTasks) {
                    subTaskIds.add(subTask.getId());
                }
                // The same database field is read again here, and all of the updates below use it.
                RoomDatabase syncDatabase = syncRepository.database;
                syncDatabase.assertNotSuspendingTransaction();
                StringBuilder subTaskSql = new StringBuilder();
                subTaskSql.append("UPDATE sub_task SET subTaskSynced = 1 WHERE subTaskId IN (");
                ConcurrencyUtils.appendPlaceholders(subTaskIds.size(), subTaskSql);
                SupportSQLiteStatement subTaskStatement = syncDatabase.compileStatement(subTaskSql.append(")").toString());
                int subTaskIdCount = subTaskIds.size();
                for (int i = 0; i < subTaskIdCount; ++i) {
                    subTaskStatement.bindString(i + 1, (String) subTaskIds.get(i));
                }
                syncDatabase.beginTransaction();
                try {
                    subTaskStatement.executeUpdateDelete();
                    syncDatabase.setTransactionSuccessful();
                } finally {
                    syncDatabase.endTransaction();
                }

                Iterable doneStates = request.getDoneStates();
                ArrayList doneStateIds = new ArrayList<>(CollectionUtils.sizeOrDefault(doneStates));
                for (DoneState doneState : (Iterable<DoneState>) doneStates) {
                    doneStateIds.add(doneState.getId());
                }
                syncDatabase.assertNotSuspendingTransaction();
                StringBuilder doneStateSql = new StringBuilder();
                doneStateSql.append("UPDATE done_state SET doneStateSynced = 1 WHERE stateId IN (");
                ConcurrencyUtils.appendPlaceholders(doneStateIds.size(), doneStateSql);
                SupportSQLiteStatement doneStateStatement = syncDatabase.compileStatement(doneStateSql.append(")").toString());
                int doneStateIdCount = doneStateIds.size();
                for (int i = 0; i < doneStateIdCount; ++i) {
                    doneStateStatement.bindString(i + 1, (String) doneStateIds.get(i));
                }
                syncDatabase.beginTransaction();
                try {
                    doneStateStatement.executeUpdateDelete();
                    syncDatabase.setTransactionSuccessful();
                } finally {
                    syncDatabase.endTransaction();
                }

                Iterable categories = request.getCategories();
                ArrayList categoryIds = new ArrayList<>(CollectionUtils.sizeOrDefault(categories));
                for (Category category : (Iterable<Category>) categories) {
                    categoryIds.add(category.getId());
                }
                syncDatabase.assertNotSuspendingTransaction();
                StringBuilder categorySql = new StringBuilder();
                categorySql.append("UPDATE category SET categorySynced = 1 WHERE categoryId IN (");
                ConcurrencyUtils.appendPlaceholders(categoryIds.size(), categorySql);
                SupportSQLiteStatement categoryStatement = syncDatabase.compileStatement(categorySql.append(")").toString());
                int categoryIdCount = categoryIds.size();
                for (int i = 0; i < categoryIdCount; ++i) {
                    categoryStatement.bindString(i + 1, (String) categoryIds.get(i));
                }
                syncDatabase.beginTransaction();
                try {
                    categoryStatement.executeUpdateDelete();
                    syncDatabase.setTransactionSuccessful();
                } finally {
                    syncDatabase.endTransaction();
                }

                Iterable recurrenceRules = request.getRecurrenceRules();
                ArrayList recurrenceRuleIds = new ArrayList<>(CollectionUtils.sizeOrDefault(recurrenceRules));
                for (RecurrenceRule rule : (Iterable<RecurrenceRule>) recurrenceRules) {
                    recurrenceRuleIds.add(rule.getId());
                }
                syncDatabase.assertNotSuspendingTransaction();
                StringBuilder recurrenceRuleSql = new StringBuilder();
                recurrenceRuleSql.append("UPDATE recurrence_rule SET recurrenceRuleSynced = 1 WHERE recurrenceId IN (");
                ConcurrencyUtils.appendPlaceholders(recurrenceRuleIds.size(), recurrenceRuleSql);
                SupportSQLiteStatement recurrenceRuleStatement = syncDatabase.compileStatement(recurrenceRuleSql.append(")").toString());
                int recurrenceRuleIdCount = recurrenceRuleIds.size();
                for (int i = 0; i < recurrenceRuleIdCount; ++i) {
                    recurrenceRuleStatement.bindString(i + 1, (String) recurrenceRuleIds.get(i));
                }
                syncDatabase.beginTransaction();
                try {
                    recurrenceRuleStatement.executeUpdateDelete();
                    syncDatabase.setTransactionSuccessful();
                } finally {
                    syncDatabase.endTransaction();
                }

                Iterable reminders = request.getReminders();
                ArrayList reminderIds = new ArrayList<>(CollectionUtils.sizeOrDefault(reminders));
                for (Reminder reminder : (Iterable<Reminder>) reminders) {
                    reminderIds.add(reminder.getId());
                }
                syncDatabase.assertNotSuspendingTransaction();
                StringBuilder reminderSql = new StringBuilder();
                reminderSql.append("UPDATE reminder SET reminderSynced = 1 WHERE reminderId IN (");
                ConcurrencyUtils.appendPlaceholders(reminderIds.size(), reminderSql);
                SupportSQLiteStatement reminderStatement = syncDatabase.compileStatement(reminderSql.append(")").toString());
                int reminderIdCount = reminderIds.size();
                for (int i = 0; i < reminderIdCount; ++i) {
                    reminderStatement.bindString(i + 1, (String) reminderIds.get(i));
                }
                syncDatabase.beginTransaction();
                try {
                    reminderStatement.executeUpdateDelete();
                    syncDatabase.setTransactionSuccessful();
                } finally {
                    syncDatabase.endTransaction();
                }

                Iterable places = request.getPlaces();
                ArrayList placeIds = new ArrayList<>(CollectionUtils.sizeOrDefault(places));
                for (Place place : (Iterable<Place>) places) {
                    placeIds.add(place.getId());
                }
                syncDatabase.assertNotSuspendingTransaction();
                StringBuilder placeSql = new StringBuilder();
                placeSql.append("UPDATE place SET placeSynced = 1 WHERE placeId IN (");
                ConcurrencyUtils.appendPlaceholders(placeIds.size(), placeSql);
                SupportSQLiteStatement placeStatement = syncDatabase.compileStatement(placeSql.append(")").toString());
                int placeIdCount = placeIds.size();
                for (int i = 0; i < placeIdCount; ++i) {
                    placeStatement.bindString(i + 1, (String) placeIds.get(i));
                }
                syncDatabase.beginTransaction();
                try {
                    placeStatement.executeUpdateDelete();
                    syncDatabase.setTransactionSuccessful();
                } finally {
                    syncDatabase.endTransaction();
                }

                Iterable things = request.getThings();
                ArrayList thingIds = new ArrayList<>(CollectionUtils.sizeOrDefault(things));
                for (Thing thing : (Iterable<Thing>) things) {
                    thingIds.add(thing.getId());
                }
                syncDatabase.assertNotSuspendingTransaction();
                StringBuilder thingSql = new StringBuilder();
                thingSql.append("UPDATE thing SET thingSynced = 1 WHERE thingId IN (");
                ConcurrencyUtils.appendPlaceholders(thingIds.size(), thingSql);
                SupportSQLiteStatement thingStatement = syncDatabase.compileStatement(thingSql.append(")").toString());
                int thingIdCount = thingIds.size();
                for (int i = 0; i < thingIdCount; ++i) {
                    thingStatement.bindString(i + 1, (String) thingIds.get(i));
                }
                syncDatabase.beginTransaction();
                try {
                    thingStatement.executeUpdateDelete();
                    syncDatabase.setTransactionSuccessful();
                } finally {
                    syncDatabase.endTransaction();
                }

                Iterable changeActions = request.getChangeActions();
                ArrayList changeActionIds = new ArrayList<>(CollectionUtils.sizeOrDefault(changeActions));
                for (ChangeAction action : (Iterable<ChangeAction>) changeActions) {
                    changeActionIds.add(action.getId());
                }
                syncDatabase.assertNotSuspendingTransaction();
                StringBuilder changeActionSql = new StringBuilder();
                changeActionSql.append("UPDATE change_action SET changeActionSynced = 1 WHERE id IN (");
                ConcurrencyUtils.appendPlaceholders(changeActionIds.size(), changeActionSql);
                SupportSQLiteStatement changeActionStatement = syncDatabase.compileStatement(changeActionSql.append(")").toString());
                int changeActionIdCount = changeActionIds.size();
                for (int i = 0; i < changeActionIdCount; ++i) {
                    changeActionStatement.bindString(i + 1, (String) changeActionIds.get(i));
                }
                syncDatabase.beginTransaction();
                try {
                    changeActionStatement.executeUpdateDelete();
                    syncDatabase.setTransactionSuccessful();
                } finally {
                    syncDatabase.endTransaction();
                }

                Iterable widgets = request.getWidgets();
                ArrayList widgetIds = new ArrayList<>(CollectionUtils.sizeOrDefault(widgets));
                for (Widget widget : (Iterable<Widget>) widgets) {
                    widgetIds.add(widget.getId());
                }
                syncDatabase.assertNotSuspendingTransaction();
                StringBuilder widgetSql = new StringBuilder();
                widgetSql.append("UPDATE widget SET widgetSynced = 1 WHERE widgetId IN (");
                ConcurrencyUtils.appendPlaceholders(widgetIds.size(), widgetSql);
                SupportSQLiteStatement widgetStatement = syncDatabase.compileStatement(widgetSql.append(")").toString());
                int widgetIdCount = widgetIds.size();
                for (int i = 0; i < widgetIdCount; ++i) {
                    widgetStatement.bindString(i + 1, (String) widgetIds.get(i));
                }
                syncDatabase.beginTransaction();
                try {
                    widgetStatement.executeUpdateDelete();
                    syncDatabase.setTransactionSuccessful();
                } finally {
                    syncDatabase.endTransaction();
                }

                Iterable files = request.getFiles();
                ArrayList fileIds = new ArrayList<>(CollectionUtils.sizeOrDefault(files));
                for (UserFile file : (Iterable<UserFile>) files) {
                    fileIds.add(file.getId());
                }
                syncDatabase.assertNotSuspendingTransaction();
                StringBuilder fileSql = new StringBuilder();
                fileSql.append("UPDATE file SET fileSynced = 1 WHERE fileId IN (");
                ConcurrencyUtils.appendPlaceholders(fileIds.size(), fileSql);
                SupportSQLiteStatement fileStatement = syncDatabase.compileStatement(fileSql.append(")").toString());
                int fileIdCount = fileIds.size();
                for (int i = 0; i < fileIdCount; ++i) {
                    fileStatement.bindString(i + 1, (String) fileIds.get(i));
                }
                syncDatabase.beginTransaction();
                try {
                    fileStatement.executeUpdateDelete();
                    syncDatabase.setTransactionSuccessful();
                } finally {
                    syncDatabase.endTransaction();
                }

                // Order, link and viewed-state rows are not updated by id. Instead, the request
                // objects themselves are flagged synced and passed back to the repository's save
                // methods.
                List<CategoryUser> categoryUsers = request.getCategoryUsers();
                Iterator<CategoryUser> categoryUserIterator = categoryUsers.iterator();
                while (categoryUserIterator.hasNext()) {
                    categoryUserIterator.next().setSynced(true);
                }
                syncRepository.saveCategoryUsers(categoryUsers);

                Iterator<TodayTaskOrder> todayOrderIterator = request.getTodayTaskOrders().iterator();
                while (todayOrderIterator.hasNext()) {
                    todayOrderIterator.next().setSynced(true);
                }
                // The getter is called again here, so the flags set above reach this save only
                // when it returns the same list object.
                syncRepository.saveTodayTaskOrders(request.getTodayTaskOrders());

                Iterator<PriorityTaskOrder> priorityOrderIterator = request.getPriorityTaskOrders().iterator();
                while (priorityOrderIterator.hasNext()) {
                    priorityOrderIterator.next().setSynced(true);
                }
                syncRepository.savePriorityTaskOrders(request.getPriorityTaskOrders());

                Iterator<CategoryTaskOrder> categoryTaskOrderIterator = request.getCategoryTaskOrders().iterator();
                while (categoryTaskOrderIterator.hasNext()) {
                    categoryTaskOrderIterator.next().setSynced(true);
                }
                syncRepository.saveCategoryTaskOrders(request.getCategoryTaskOrders());

                Iterator<CategoryOrder> categoryOrderIterator = request.getCategoryOrders().iterator();
                while (categoryOrderIterator.hasNext()) {
                    categoryOrderIterator.next().setSynced(true);
                }
                syncRepository.saveCategoryOrders(request.getCategoryOrders());

                Iterator<CategoryParent> categoryParentIterator = request.getCategoryParents().iterator();
                while (categoryParentIterator.hasNext()) {
                    categoryParentIterator.next().setSynced(true);
                }
                syncRepository.saveCategoryParents(request.getCategoryParents());

                Iterator<PlaceThing> placeThingIterator = request.getPlaceThings().iterator();
                while (placeThingIterator.hasNext()) {
                    placeThingIterator.next().setSynced(true);
                }
                syncRepository.savePlaceThings(request.getPlaceThings());

                Iterator<TaskPlace> taskPlaceIterator = request.getTaskPlaces().iterator();
                while (taskPlaceIterator.hasNext()) {
                    taskPlaceIterator.next().setSynced(true);
                }
                syncRepository.saveTaskPlaces(request.getTaskPlaces());

                Iterator<TaskThing> taskThingIterator = request.getTaskThings().iterator();
                while (taskThingIterator.hasNext()) {
                    taskThingIterator.next().setSynced(true);
                }
                syncRepository.saveTaskThings(request.getTaskThings());

                Iterator<ChangeViewed> changeViewedIterator = request.getChangesViewed().iterator();
                while (changeViewedIterator.hasNext()) {
                    changeViewedIterator.next().setSynced(true);
                }
                syncRepository.saveChangesViewed(request.getChangesViewed());

                // responseHolder.value must hold a retrofit2.Response. When its body is null, as
                // Retrofit gives for unsuccessful responses, nothing below runs: no data is saved,
                // no timestamp is stored and nothing is rescheduled, though the request rows above
                // are already flagged synced.
                SyncResponse response = (SyncResponse) ((retrofit2.Response) responseHolder.value).body();
                if (response != null) {
                    ArrayList<User> users = response.getUsers();
                    // A null list is skipped, but an empty one is still saved. For tasks, done
                    // states, recurrence rules, reminders, places and task places, a non-null list
                    // also counts as present in the reschedule checks further down.
                    if (users != null) {
                        for (User user : users) {
                            user.setSynced(true);
                        }
                        syncRepository.saveUsers(users);
                    }

                    ArrayList<Task> receivedTasks = response.getTasks();
                    if (receivedTasks != null) {
                        for (Task task : receivedTasks) {
                            task.setSynced(true);
                        }
                        syncRepository.saveTasks(receivedTasks);
                    }

                    ArrayList<TodayTaskOrder> todayTaskOrders = response.getTodayTaskOrders();
                    if (todayTaskOrders != null) {
                        for (TodayTaskOrder order : todayTaskOrders) {
                            order.setSynced(true);
                        }
                        syncRepository.saveTodayTaskOrders(todayTaskOrders);
                    }

                    ArrayList<PriorityTaskOrder> priorityTaskOrders = response.getPriorityTaskOrders();
                    if (priorityTaskOrders != null) {
                        for (PriorityTaskOrder order : priorityTaskOrders) {
                            order.setSynced(true);
                        }
                        syncRepository.savePriorityTaskOrders(priorityTaskOrders);
                    }

                    ArrayList<CategoryTaskOrder> categoryTaskOrders = response.getCategoryTaskOrders();
                    if (categoryTaskOrders != null) {
                        for (CategoryTaskOrder order : categoryTaskOrders) {
                            order.setSynced(true);
                        }
                        syncRepository.saveCategoryTaskOrders(categoryTaskOrders);
                    }

                    ArrayList<SubTask> receivedSubTasks = response.getSubTasks();
                    if (receivedSubTasks != null) {
                        for (SubTask subTask : receivedSubTasks) {
                            subTask.setSynced(true);
                        }
                        syncRepository.saveSubTasks(receivedSubTasks);
                    }

                    ArrayList<DoneState> receivedDoneStates = response.getDoneStates();
                    if (receivedDoneStates != null) {
                        for (DoneState doneState : receivedDoneStates) {
                            doneState.setSynced(true);
                        }
                        syncRepository.saveDoneStates(receivedDoneStates);
                    }

                    ArrayList<Category> receivedCategories = response.getCategories();
                    if (receivedCategories != null) {
                        for (Category category : receivedCategories) {
                            category.setSynced(true);
                        }
                        syncRepository.saveCategories(receivedCategories);
                    }

                    ArrayList<CategoryUser> receivedCategoryUsers = response.getCategoryUsers();
                    if (receivedCategoryUsers != null) {
                        for (CategoryUser categoryUser : receivedCategoryUsers) {
                            categoryUser.setSynced(true);
                        }
                        syncRepository.saveCategoryUsers(receivedCategoryUsers);
                    }

                    ArrayList<CategoryOrder> categoryOrders = response.getCategoryOrders();
                    if (categoryOrders != null) {
                        for (CategoryOrder order : categoryOrders) {
                            order.setSynced(true);
                        }
                        syncRepository.saveCategoryOrders(categoryOrders);
                    }

                    ArrayList<CategoryParent> categoryParents = response.getCategoryParents();
                    if (categoryParents != null) {
                        for (CategoryParent parent : categoryParents) {
                            parent.setSynced(true);
                        }
                        syncRepository.saveCategoryParents(categoryParents);
                    }

                    ArrayList<RecurrenceRule> receivedRecurrenceRules = response.getRecurrenceRules();
                    if (receivedRecurrenceRules != null) {
                        for (RecurrenceRule rule : receivedRecurrenceRules) {
                            rule.setSynced(true);
                        }
                        syncRepository.saveRecurrenceRules(receivedRecurrenceRules);
                    }

                    ArrayList<Reminder> receivedReminders = response.getReminders();
                    if (receivedReminders != null) {
                        for (Reminder reminder : receivedReminders) {
                            reminder.setSynced(true);
                        }
                        syncRepository.saveReminders(receivedReminders);
                    }

                    ArrayList<Place> receivedPlaces = response.getPlaces();
                    if (receivedPlaces != null) {
                        for (Place place : receivedPlaces) {
                            place.setSynced(true);
                        }
                        syncRepository.savePlaces(receivedPlaces);
                    }

                    ArrayList<Thing> receivedThings = response.getThings();
                    if (receivedThings != null) {
                        for (Thing thing : receivedThings) {
                            thing.setSynced(true);
                        }
                        syncRepository.saveThings(receivedThings);
                    }

                    ArrayList<PlaceThing> placeThings = response.getPlaceThings();
                    if (placeThings != null) {
                        for (PlaceThing placeThing : placeThings) {
                            placeThing.setSynced(true);
                        }
                        syncRepository.savePlaceThings(placeThings);
                    }

                    ArrayList<TaskPlace> taskPlaces = response.getTaskPlaces();
                    if (taskPlaces != null) {
                        for (TaskPlace taskPlace : taskPlaces) {
                            taskPlace.setSynced(true);
                        }
                        syncRepository.saveTaskPlaces(taskPlaces);
                    }

                    ArrayList<TaskThing> taskThings = response.getTaskThings();
                    if (taskThings != null) {
                        for (TaskThing taskThing : taskThings) {
                            taskThing.setSynced(true);
                        }
                        syncRepository.saveTaskThings(taskThings);
                    }

                    ArrayList<Widget> receivedWidgets = response.getWidgets();
                    if (receivedWidgets != null) {
                        for (Widget widget : receivedWidgets) {
                            widget.setSynced(true);
                        }
                        syncRepository.saveWidgets(receivedWidgets);
                    }

                    ArrayList<UserFile> receivedFiles = response.getFiles();
                    if (receivedFiles != null) {
                        for (UserFile file : receivedFiles) {
                            file.setSynced(true);
                        }
                        syncRepository.saveFiles(receivedFiles);
                    }

                    ArrayList<ChangeAction> receivedChangeActions = response.getChangeActions();
                    if (receivedChangeActions != null) {
                        for (ChangeAction action : receivedChangeActions) {
                            action.setSynced(true);
                        }
                        // Change actions are saved before any notification is built, so each
                        // notification describes rows that are already stored.
                        syncRepository.saveChangeActions(receivedChangeActions);
                        // The NotificationUtils instance comes from the sync adapter's
                        // networkMonitor field.
                        NotificationUtils notificationUtils = syncWorker.networkMonitor;
                        AppCompanion appCompanion = App.companion;
                        // Without a current user no change notifications are posted, though the
                        // received actions stay saved.
                        User user = AppLocator.getApp().getCurrentUser();
                        if (user != null) {
                            int userId = user.getId();
                            // The preference defaults to true when it is unset, and true keeps
                            // every change type.
                            boolean showAllChanges = userPreferences.preferences.getBoolean(userPreferences.notifyAboutChangesPref, true);
                            // The name map starts with only the current user's id and name and is
                            // passed to the TaskActionLambda mapper below.
                            HashMap userNames = new HashMap<>();
                            userNames.put(userId, user.getName());
                            ChangeType[] allTypes = ChangeType.values();
                            ArrayList notifiedTypes = new ArrayList<>();
                            // Types are visited in ChangeType.values() order, which sets the order
                            // in which notifications are posted.
                            for (ChangeType type : allTypes) {
                                if (!showAllChanges) {
                                    int typeId = type.code;
                                    // With the setting off only these two change types are notified
                                    if (typeId != 12 && typeId != 13) {
                                        continue;
                                    }
                                }
                                notifiedTypes.add(type);
                            }

                            int typeCount = notifiedTypes.size();
                            for (int typeIndex = 0; typeIndex < typeCount; ++typeIndex) {
                                ChangeType type = (ChangeType) notifiedTypes.get(typeIndex);
                                // For each type, the full received list is filtered again through
                                // ChangeTypeFilter with that type and the user id, and the matches
                                // are mapped; a type with no matches posts nothing.
                                Sequence actionSequence = CollectionUtils.asSequence(receivedChangeActions);
                                ChangeTypeFilter typeFilter = new ChangeTypeFilter(type, userId);
                                Sequence filteredActions = SequencesKt.filter(actionSequence, typeFilter);
                                TaskActionLambda actionMapper = new TaskActionLambda(9, syncWorker, userNames);
                                List typeActions = SequenceUtils.toList(SequencesKt.map(filteredActions, actionMapper));
                                if (!typeActions.isEmpty()) {
                                    // Each PROJECT_SHARED action gets its own notification with
                                    // accept and reject buttons, while every other type is
                                    // collapsed into one notification per type.
                                    if (type != ChangeType.PROJECT_SHARED) {
                                        // With exactly one action, its text is shown under the app
                                        // name as title and no lines are passed.
                                        if (typeActions.size() == 1) {
                                            ChangeAction action = (ChangeAction) typeActions.get(0);
                                            Context context = syncWorker.getContext();
                                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                            // getChangeActionText renders the action's text for
                                            // the current user id, using the adapter's context.
                                            String changeActionText = action.getChangeActionText(context, userId);
                                            notificationUtils.getClass();
                                            Intrinsics.checkNotNullParameter(type, "changeType");
                                            Intrinsics.checkNotNullParameter(changeActionText, "text");
                                            String appName = notificationUtils.context.getString(R.string.app_name);
                                            Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
                                            notificationUtils.showChangeNotification(type, appName, changeActionText, null);
                                        } else {
                                            // With several actions, the type's title resource
                                            // heads a list of their texts and the text argument is
                                            // null. For example, three actions whose texts are two
                                            // alike and one different give one notification with
                                            // two lines.
                                            String title = syncWorker.getContext().getString(type.titleRes);
                                            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                                            Sequence typeActionSequence = CollectionUtils.asSequence(typeActions);
                                            CaseLambda textMapper = new CaseLambda(syncWorker, 28);
                                            Sequence actionTexts = SequencesKt.map(typeActionSequence, textMapper);
                                            // Identical lines are listed once.
                                            List lines = SequenceUtils.toList(SequencesKt.distinct(actionTexts));
                                            notificationUtils.getClass();
                                            notificationUtils.showChangeNotification(type, title, null, lines);
                                        }
                                    } else {
                                        for (ChangeAction action : (List<ChangeAction>) typeActions) {
                                            Context context = syncWorker.getContext();
                                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                            String changeActionText = action.getChangeActionText(context, userId);
                                            Context appContext = syncWorker.getContext();
                                            Intrinsics.checkNotNullExpressionValue(appContext, "getContext(...)");
                                            String changeId = action.getId();
                                            // The category id comes from the action's first data
                                            // field and is carried, together with the change id,
                                            // in both broadcast intents.
                                            String categoryId = action.getDataId1();
                                            notificationUtils.getClass();
                                            Intrinsics.checkNotNullParameter(changeId, "changeId");
                                            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
                                            Intrinsics.checkNotNullParameter(changeActionText, "text");
                                            // Share requests use their own notification channel,
                                            // and the content intent comes from
                                            // JsonHelper.createMainIntent.
                                            NotificationChannelType channelType = NotificationChannelType.SHARE_CATEGORY_REQUEST;
                                            int defaultIndex = MainActivity.DEFAULT_INDEX;
                                            NotificationCompat.Builder builder = notificationUtils.createBuilder(
                                                    channelType,
                                                    JsonHelper.createMainIntent(appContext, false, null, 12)
                                            );
                                            // The change text is parsed as HTML, and the same
                                            // Spanned is used for both the short text and the
                                            // expanded BigTextStyle text.
                                            Spanned spanned = Html.fromHtml(changeActionText, 63);
                                            Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(...)");
                                            builder.setContentText(spanned);
                                            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                                            style.bigText(spanned);
                                            builder.setStyle(style);
                                            int requestCode = NotificationActionReceiver.defaultFlag;
                                            // The accept and reject intents differ by action,
                                            // which PendingIntent matching compares. The
                                            // categoryId and change_id extras do not take part in
                                            // that matching.
                                            Intent acceptIntent = new Intent(appContext, NotificationActionReceiver.class);
                                            acceptIntent.setAction("com.zalranix.takewith.ACCEPT_SHARE_CATEGORY_ACTION");
                                            acceptIntent.putExtra("categoryId", categoryId);
                                            acceptIntent.putExtra("change_id", changeId);
                                            // The request code is the current time in
                                            // milliseconds, cast to int.
                                            PendingIntent acceptBroadcast = PendingIntent.getBroadcast(
                                                    appContext,
                                                    (int) System.currentTimeMillis(),
                                                    acceptIntent,
                                                    167772160
                                            );
                                            Intrinsics.checkNotNullExpressionValue(acceptBroadcast, "getBroadcast(...)");
                                            Intent rejectIntent = new Intent(appContext, NotificationActionReceiver.class);
                                            rejectIntent.setAction("com.zalranix.takewith.REJECT_SHARE_CATEGORY_ACTION");
                                            rejectIntent.putExtra("categoryId", categoryId);
                                            rejectIntent.putExtra("change_id", changeId);
                                            PendingIntent rejectBroadcast = PendingIntent.getBroadcast(
                                                    appContext,
                                                    (int) System.currentTimeMillis(),
                                                    rejectIntent,
                                                    167772160
                                            );
                                            Intrinsics.checkNotNullExpressionValue(rejectBroadcast, "getBroadcast(...)");
                                            // The accept and reject buttons are added in that
                                            // order, and each fires its own broadcast to
                                            // NotificationActionReceiver.
                                            builder.addAction(
                                                    R.drawable.ic_done_black_24dp,
                                                    appContext.getString(R.string.accept),
                                                    acceptBroadcast
                                            );
                                            builder.addAction(
                                                    R.drawable.ic_close_black_24dp,
                                                    appContext.getString(R.string.reject),
                                                    rejectBroadcast
                                            );
                                            // The id is changeId.hashCode(), which
                                            // acceptCategoryShare and rejectCategoryShare
                                            // recompute from the same change id to cancel this
                                            // notification.
                                            int notificationId = changeId.hashCode();
                                            Notification notification = builder.build();
                                            Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
                                            notificationUtils.showNotification(notificationId, notification);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Viewed-change rows are saved after the notifications have been posted.
                    ArrayList<ChangeViewed> changesViewed = response.getChangesViewed();
                    if (changesViewed != null) {
                        for (ChangeViewed viewed : changesViewed) {
                            viewed.setSynced(true);
                        }
                        syncRepository.saveChangesViewed(changesViewed);
                    }
                    // The sync timestamp is stored once every received row is saved, so a failure
                    // while saving makes the next sync request this batch again.
                    userPreferences.setLastUpdateTimestamp(response.getUpdateTimestamp());

                    // Today's task reminders are rescheduled only when data that affects them
                    // arrived. Place alerts are rescheduled on their own condition, and widgets only when the
                    // response reports widget changes.
                    if (response.getTasks() != null || response.getDoneStates() != null || response.getRecurrenceRules() != null
                            || response.getReminders() != null) {
                        syncWorker.appSettings.enqueueTodayTasksWorker(false);
                    }

                    if (response.getPlaces() != null || response.getTaskPlaces() != null) {
                        syncWorker.reminderManager.reschedule();
                    }

                    // The widget repository is fetched from the app component's provider at this
                    // point, and update is called with 0.
                    if (response.hasChangesForWidget()) {
                        ((WidgetRepository) AppLocator.getComponent().widgetRepositoryProvider.get()).update(0);
                    }
                }
                return;
            }
            // Kinds 11 to 14 read their slots inside the private methods, not here.
            case 11:
                this.loadCategoriesForFilter();
                return;
            case 12:
                this.duplicateTask();
                return;
            case 13:
                this.acceptCategoryShare();
                return;
            case 14:
                this.rejectCategoryShare();
                return;
            // Hands the start token and the runtime extras to the processor of the WorkManagerImpl
            // in target.
            case 15: {
                WorkManagerImpl processorTask = (WorkManagerImpl) this.target;
                StartStopToken token = (StartStopToken) this.argument;
                WorkerParameters.RuntimeExtras extras = (WorkerParameters.RuntimeExtras) this.state;
                processorTask.getProcessor().startWork(token, extras);
                return;
            }
            // Runs the Function0 unless the cancelled flag is already set, and completes the
            // future with its return value. A thrown Throwable fails the future instead, and a set
            // flag leaves the future untouched here.
            default: {
                AtomicBoolean cancelled = (AtomicBoolean) this.target;
                CallbackToFutureAdapter.Completer callback = (CallbackToFutureAdapter.Completer) this.argument;
                Function0 action = (Function0) this.state;
                if (!cancelled.get()) {
                    try {
                        callback.set(((Function0) action).invoke());
                    } catch (Throwable e) {
                        callback.setException(e);
                    }
                }
                return;
            }
        }
    }
}
