/*
 * Gives the add-task notification the same id as its channel's notificationId.
 */
package com.zalranix.takewith;

/** Fixed notification ids. */
public enum NotificationId {
    ADD_TASK(NotificationChannelType.ADD_TASK.notificationId);

    public final int id;

    NotificationId(int id) {
        this.id = id;
    }
}
