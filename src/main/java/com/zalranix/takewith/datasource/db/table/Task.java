/*
 * Holds one task row plus the data joined or built around it: order ids, snooze and done state,
 * category, reminders, rules, files, sub-tasks and counts. isNew, isTaskChanged and isFilesChanged
 * all read oldTask, which only setOldTask fills. equals decides which edits count as a task
 * change. clone makes the copy independent of later edits to dates and lists but shares every
 * other object. isExpiredForToday checks the due date against local midnight.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.RecurrenceType2;
import com.zalranix.takewith.SnoozeState;
import com.zalranix.takewith.TaskPriority;
import com.zalranix.takewith.UserSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Room entity of table `task`. The order ids, snooze date, done state, reminders, recurrence
 * rules, files and category are joined from their own tables; oldTask is the snapshot taken when
 * editing starts, against which changes are found.
 */
public class Task implements Cloneable {
    private String id = "";
    private int ownerId;
    private boolean isNote;
    private String title = "";
    private String description;
    private int color;
    private TaskPriority priority = TaskPriority.NONE;
    private Date startDate;
    private Date endDate;
    private boolean allStartDateDay;
    private boolean allEndDateDay;
    private boolean hasDuration;
    /**
     * New tasks start with category id "0" rather than null.
     */
    private String categoryId = "0";
    private int subTasksCount;
    /**
     * With this default, isRepeated is false.
     */
    private RecurrenceType2 recurrenceType = RecurrenceType2.DOES_NOT_REPEAT;
    private String recurrenceRule;
    private String timeZone;
    /**
     * Defaults to construction time, also for objects built by the empty constructor.
     */
    private Date createDate = new Date();
    private boolean deleted;
    private long updateTimestamp;
    private transient boolean synced;
    /**
     * Boxed, so unlike the int order ids elsewhere these can hold null; callers that unbox them
     * must check first.
     */
    private transient Integer todayTaskOrderId;
    private transient Integer priorityTaskOrderId;
    private transient Integer categoryTaskOrderId;
    private transient Date snoozeDate;
    private transient SnoozeState snoozeState;
    private transient DoneState doneState;
    private transient Category category;
    private transient List<Reminder> reminders = new ArrayList<>();
    private transient List<RecurrenceRule> recurrenceRules = new ArrayList<>();
    private transient List<UserFile> files = new ArrayList<>();
    private transient boolean isCalendarTask;
    private transient Task oldTask;
    private transient int fileCount;
    private transient int placeCount;
    private transient int thingCount;
    private transient List<SubTask> subTasks = new ArrayList<>();

    public Task() {
    }

    // New task of the current user
    public Task(String title) {
        this.id = UUID.randomUUID().toString();
        this.ownerId = UserSession.getInstance().getCurrentUserId();
        this.title = title;
        // The default time zone id at creation is stored with the task, so a later change of the
        // device zone does not alter this field.
        this.timeZone = java.util.TimeZone.getDefault().getID();
        this.updateTimestamp = System.currentTimeMillis();
    }

    /**
     * No snapshot means a new task; this is what separates create from edit in the change checks.
     */
    public boolean isNew() {
        return oldTask == null;
    }

    public boolean isDone() {
        // A null done state counts as not done, so a task without a loaded done row reads as open.
        return doneState != null && doneState.isComplete();
    }

    public boolean isRepeated() {
        // Any recurrence type other than DOES_NOT_REPEAT counts, whether or not recurrenceRules
        // holds a rule.
        return recurrenceType != RecurrenceType2.DOES_NOT_REPEAT;
    }

    // Not done and due (end, else start) before today
    public boolean isExpiredForToday() {
        // The end date wins over the start date; a task with neither, or one already done, is
        // never expired.
        Date date = endDate != null ? endDate : startDate;
        if (date == null || isDone()) return false;
        // Today's local midnight in the default zone; only a due date strictly before it counts.
        // For example, yesterday 23:00 is expired, while today 00:30, or today 08:00 already
        // passed, is not.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return date.before(today.getTime());
    }

    public boolean isTaskChanged() {
        // A task with no snapshot always counts as changed; otherwise only the fields equals
        // compares matter, so edits to files, sub-tasks or counts alone leave this false.
        return oldTask == null || !equals(oldTask);
    }

    public boolean isFilesChanged() {
        // A new task without a snapshot reports false even when it has files; otherwise the lists
        // are compared element by element, in order, through UserFile.equals.
        return oldTask != null && !files.equals(oldTask.files);
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getOwnerId() { return ownerId; }
    public void setOwnerId(int ownerId) { this.ownerId = ownerId; }
    public boolean isNote() { return isNote; }
    public void setNote(boolean isNote) { this.isNote = isNote; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public TaskPriority getPriority() { return priority; }
    public void setPriority(TaskPriority priority) { this.priority = priority; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    public boolean getAllStartDateDay() { return allStartDateDay; }
    public void setAllStartDateDay(boolean allStartDateDay) { this.allStartDateDay = allStartDateDay; }
    public boolean getAllEndDateDay() { return allEndDateDay; }
    public void setAllEndDateDay(boolean allEndDateDay) { this.allEndDateDay = allEndDateDay; }
    public boolean getHasDuration() { return hasDuration; }
    public void setHasDuration(boolean hasDuration) { this.hasDuration = hasDuration; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public int getSubTasksCount() { return subTasksCount; }
    public void setSubTasksCount(int subTasksCount) { this.subTasksCount = subTasksCount; }
    public RecurrenceType2 getRecurrenceType() { return recurrenceType; }
    public void setRecurrenceType(RecurrenceType2 recurrenceType) { this.recurrenceType = recurrenceType; }
    public String getRecurrenceRule() { return recurrenceRule; }
    public void setRecurrenceRule(String recurrenceRule) { this.recurrenceRule = recurrenceRule; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public Date getCreateDate() { return createDate; }
    public void setCreateDate(Date createDate) { this.createDate = createDate; }
    public boolean getDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    public long getUpdateTimestamp() { return updateTimestamp; }
    public void setUpdateTimestamp(long updateTimestamp) { this.updateTimestamp = updateTimestamp; }
    public boolean getSynced() { return synced; }
    public void setSynced(boolean synced) { this.synced = synced; }
    public Integer getTodayTaskOrderId() { return todayTaskOrderId; }
    public void setTodayTaskOrderId(Integer todayTaskOrderId) { this.todayTaskOrderId = todayTaskOrderId; }
    public Integer getPriorityTaskOrderId() { return priorityTaskOrderId; }
    public void setPriorityTaskOrderId(Integer priorityTaskOrderId) { this.priorityTaskOrderId = priorityTaskOrderId; }
    public Integer getCategoryTaskOrderId() { return categoryTaskOrderId; }
    public void setCategoryTaskOrderId(Integer categoryTaskOrderId) { this.categoryTaskOrderId = categoryTaskOrderId; }
    public Date getSnoozeDate() { return snoozeDate; }
    public void setSnoozeDate(Date snoozeDate) { this.snoozeDate = snoozeDate; }
    public SnoozeState getSnoozeState() { return snoozeState; }
    public void setSnoozeState(SnoozeState snoozeState) { this.snoozeState = snoozeState; }
    public DoneState getDoneState() { return doneState; }
    public void setDoneState(DoneState doneState) { this.doneState = doneState; }
    public Category getCategory() { return category; }
    public void setCategory(Category category) { this.category = category; }
    public List<Reminder> getReminders() { return reminders; }
    public void setReminders(List<Reminder> reminders) { this.reminders = reminders; }
    public List<RecurrenceRule> getRecurrenceRules() { return recurrenceRules; }
    public void setRecurrenceRules(List<RecurrenceRule> recurrenceRules) { this.recurrenceRules = recurrenceRules; }
    public List<UserFile> getFiles() { return files; }
    public void setFiles(List<UserFile> files) { this.files = files; }
    public boolean isCalendarTask() { return isCalendarTask; }
    public void setCalendarTask(boolean isCalendarTask) { this.isCalendarTask = isCalendarTask; }
    /** The calendar event occurrence a calendar task stands for; null for the app's own tasks. */
    private transient com.zalranix.takewith.model.calendar.CalendarEventInstance calendarEventInstance;
    public com.zalranix.takewith.model.calendar.CalendarEventInstance getCalendarEventInstance() { return calendarEventInstance; }
    public void setCalendarEventInstance(com.zalranix.takewith.model.calendar.CalendarEventInstance calendarEventInstance) { this.calendarEventInstance = calendarEventInstance; }
    public Task getOldTask() { return oldTask; }
    public int getFileCount() { return fileCount; }
    public void setFileCount(int fileCount) { this.fileCount = fileCount; }
    public int getPlaceCount() { return placeCount; }
    public void setPlaceCount(int placeCount) { this.placeCount = placeCount; }
    public int getThingCount() { return thingCount; }
    public void setThingCount(int thingCount) { this.thingCount = thingCount; }
    public List<SubTask> getSubTasks() { return subTasks; }
    public void setSubTasks(List<SubTask> subTasks) { this.subTasks = subTasks; }
    /**
     * Setting the snapshot switches isNew to false and gives the change checks their baseline.
     */
    public void setOldTask(Task oldTask) { this.oldTask = oldTask; }

    // Equality covers the stored columns and the reminders, not files, sync state or timestamps
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Task)) return false;
        Task task = (Task) other;
        // Reminder lists are compared in order with Reminder.equals, so reordering reminders
        // counts as a change. snoozeDate counts although it is joined, while ownerId, timeZone,
        // createDate, subTasksCount, done state, order ids and category are left out.
        return isNote == task.isNote && color == task.color && allStartDateDay == task.allStartDateDay
                && allEndDateDay == task.allEndDateDay && hasDuration == task.hasDuration && deleted == task.deleted
                && Objects.equals(id, task.id) && Objects.equals(title, task.title)
                && Objects.equals(description, task.description) && priority == task.priority
                && Objects.equals(startDate, task.startDate) && Objects.equals(endDate, task.endDate)
                && Objects.equals(categoryId, task.categoryId) && recurrenceType == task.recurrenceType
                && Objects.equals(recurrenceRule, task.recurrenceRule) && Objects.equals(snoozeDate, task.snoozeDate)
                && Objects.equals(reminders, task.reminders);
    }

    @Override
    public int hashCode() {
        // Hashes six of the fields that equals compares, so equal tasks always share a hash.
        return Objects.hash(id, title, description, startDate, endDate, categoryId);
    }

    // The dates, the lists and the recurrence rules in them are copied, so that changes to this
    // task's dates (the list's drag sets their day in place), lists and rules leave the copy as it was
    @Override
    public Task clone() {
        try {
            Task task = (Task) super.clone();
            // A new list holding the same Reminder objects: adding or removing changes only one
            // side, but editing a Reminder in place shows in both.
            task.reminders = new ArrayList<>(reminders);
            task.recurrenceRules = new ArrayList<>();
            for (RecurrenceRule rule : recurrenceRules) {
                // Rules are cloned one by one, so each copy gets its own RecurrenceRule objects.
                task.recurrenceRules.add(rule.clone());
            }
            // Like the reminders, a new list of the same UserFile objects; this is what
            // isFilesChanged compares against.
            task.files = new ArrayList<>(files);
            // New Date objects with the same time; null stays null.
            task.startDate = startDate != null ? new Date(startDate.getTime()) : null;
            task.endDate = endDate != null ? new Date(endDate.getTime()) : null;
            // subTasks, doneState, category, snoozeDate, createDate and oldTask are still the same
            // objects in both.
            return task;
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice, since Task implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
