/*
 * Holds one sub-task row together with its done state and a snapshot of how it looked before
 * editing. isNew, isChanged, isDoneStateChanged and getChangeType all compare the current fields
 * against that snapshot. They therefore report a fresh sub-task until setOldSubTask has been
 * called.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.ChangeType;
import com.zalranix.takewith.TaskPriority;
import com.zalranix.takewith.UserSession;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/** Room entity of table `sub_task`; doneState is joined from `done_state`. */
public class SubTask implements Cloneable {
    private String id = "";
    private int userId;
    private int orderId;
    private String parentId = "";
    private String title = "";
    private String description;
    private TaskPriority priority = TaskPriority.NONE;
    private String placeId;
    /**
     * Defaults to the moment of construction, also for the empty constructor, until a loaded value
     * replaces it.
     */
    private Date createDate = new Date();
    private transient boolean synced;
    private boolean deleted;
    private long updateTimestamp;
    private transient DoneState doneState;
    private transient SubTask oldSubTask;

    public SubTask() {
    }

    // New sub-task of the current user under the task parentId
    public SubTask(String title, String parentId) {
        // The id is a random UUID, userId comes from the session at construction, and
        // updateTimestamp is in epoch milliseconds.
        this.id = UUID.randomUUID().toString();
        this.userId = UserSession.getInstance().getCurrentUserId();
        this.title = title;
        this.parentId = parentId;
        this.updateTimestamp = System.currentTimeMillis();
    }

    /**
     * With no snapshot the sub-task counts as new; isChanged then returns true and getChangeType
     * returns SUB_TASK_CREATED.
     */
    public boolean isNew() {
        return oldSubTask == null;
    }

    public boolean isDone() {
        // A missing done state counts as not done.
        return doneState != null && doneState.isComplete();
    }

    public boolean isChanged() {
        // Only title, description, order, parent and the deleted flag count; priority, placeId and
        // done state do not. For example, changing orderId alone makes this true while
        // getChangeType returns null.
        return oldSubTask == null || !Objects.equals(title, oldSubTask.title) || !Objects.equals(description, oldSubTask.description)
                || orderId != oldSubTask.orderId || !Objects.equals(parentId, oldSubTask.parentId) || deleted != oldSubTask.deleted;
    }

    public boolean isDoneStateChanged() {
        // With no snapshot the old side counts as not done, so a new sub-task reports a change
        // only if it is already done.
        return isDone() != (oldSubTask != null && oldSubTask.isDone());
    }

    // The history entry for this change, or null when the sub-task is unchanged
    public ChangeType getChangeType() {
        // Checks run in this order and the first match wins; for example, a sub-task both moved
        // and renamed reports SUB_TASK_MOVED only. Undeleting (true back to false) falls through
        // to the later checks.
        if (oldSubTask == null) return ChangeType.SUB_TASK_CREATED;
        if (deleted && !oldSubTask.deleted) return ChangeType.SUB_TASK_DELETED;
        if (!Objects.equals(parentId, oldSubTask.parentId)) return ChangeType.SUB_TASK_MOVED;
        if (!Objects.equals(title, oldSubTask.title) || !Objects.equals(description, oldSubTask.description)) return ChangeType.SUB_TASK_EDITED;
        return null;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getOrderId() { return orderId; }
    public void setOrderId(int orderId) { this.orderId = orderId; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public TaskPriority getPriority() { return priority; }
    public void setPriority(TaskPriority priority) { this.priority = priority; }
    public String getPlaceId() { return placeId; }
    public void setPlaceId(String placeId) { this.placeId = placeId; }
    public Date getCreateDate() { return createDate; }
    public void setCreateDate(Date createDate) { this.createDate = createDate; }
    public boolean getSynced() { return synced; }
    public void setSynced(boolean synced) { this.synced = synced; }
    public boolean getDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    public long getUpdateTimestamp() { return updateTimestamp; }
    public void setUpdateTimestamp(long updateTimestamp) { this.updateTimestamp = updateTimestamp; }
    public DoneState getDoneState() { return doneState; }
    public void setDoneState(DoneState doneState) { this.doneState = doneState; }
    public SubTask getOldSubTask() { return oldSubTask; }
    public void setOldSubTask(SubTask oldSubTask) { this.oldSubTask = oldSubTask; }

    @Override
    public SubTask clone() {
        try {
            // The done state is copied, so that ticking this sub-task leaves the copy as it was
            SubTask subTask = (SubTask) super.clone();
            // Only the done state is copied; createDate and oldSubTask remain shared between the
            // two objects.
            if (doneState != null) {
                subTask.doneState = doneState.clone();
            }
            return subTask;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
