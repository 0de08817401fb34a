/*
 * Lists each notification channel with a numeric id, the Android channel id string and the
 * channel's importance. Every constant uses the same PendingIntent flags, which update an existing
 * intent and mark it immutable.
 */
package com.zalranix.takewith;

import android.app.NotificationManager;
import android.app.PendingIntent;

/**
 * The app's notification channels. id serves as the notification id of the channel's
 * notifications too; channelId names the Android channel.
 */
public enum NotificationChannelType {
    SYSTEM(1, "system", NotificationManager.IMPORTANCE_DEFAULT),
    REMINDER(2, "reminder", NotificationManager.IMPORTANCE_HIGH),
    START_DAY_PLANNER(3, "start_day_planner", NotificationManager.IMPORTANCE_DEFAULT),
    CHANGE_ACTION(4, "change_action", NotificationManager.IMPORTANCE_DEFAULT),
    SHARE_CATEGORY_REQUEST(5, "share_category_request", NotificationManager.IMPORTANCE_HIGH),
    GEOFENCE_DISABLED(6, "geofence_disabled", NotificationManager.IMPORTANCE_DEFAULT),
    FIRST_SYNC(7, "first_sync", NotificationManager.IMPORTANCE_LOW),
    UPLOAD_FILE(8, "upload_file", NotificationManager.IMPORTANCE_LOW),
    ADD_TASK(9, "add_task", NotificationManager.IMPORTANCE_LOW);

    public final int id;
    public final int notificationId;
    public final String channelId;
    public final int importance;
    /**
     * FLAG_UPDATE_CURRENT keeps a matching existing PendingIntent but swaps in the new extras.
     */
    public final int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    NotificationChannelType(int id, String channelId, int importance) {
        this.id = id;
        // Equal to id, so two notifications of one channel posted with this id and no tag replace
        // each other.
        this.notificationId = id;
        this.channelId = channelId;
        this.importance = importance;
    }
}
