/*
 * Records the position (orderId) of one task in the current user's today list, with the deleted
 * flag and update time that go with it. The two-argument constructor stamps the current user and
 * the current time. The no-argument constructor leaves every field at its default for a loader to
 * fill.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.UserSession;

/** Room entity of table `today_task_order`: a task's position in the current user's today list. */
public class TodayTaskOrder {
    private String taskId = "";
    private int userId;
    private int orderId;
    /**
     * Only synced is transient, so Java serialisation leaves it out while deleted and
     * updateTimestamp are kept.
     */
    private transient boolean synced;
    private boolean deleted;
    private long updateTimestamp;

    public TodayTaskOrder() {
    }

    public TodayTaskOrder(String taskId, int orderId) {
        this.taskId = taskId;
        this.userId = UserSession.getInstance().getCurrentUserId();
        this.orderId = orderId;
        this.updateTimestamp = System.currentTimeMillis();
    }

    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getOrderId() { return orderId; }
    public void setOrderId(int orderId) { this.orderId = orderId; }
    public boolean getSynced() { return synced; }
    public void setSynced(boolean synced) { this.synced = synced; }
    public boolean getDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    public long getUpdateTimestamp() { return updateTimestamp; }
    public void setUpdateTimestamp(long updateTimestamp) { this.updateTimestamp = updateTimestamp; }
}
