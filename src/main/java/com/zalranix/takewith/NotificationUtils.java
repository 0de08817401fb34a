/*
 * Creates every notification channel on construction, then builds and posts the app's
 * notifications. createBuilder gives each notification a small icon, a tap intent wrapped in a
 * PendingIntent, and auto-cancel. The show methods add a title, text or an inbox list through
 * setInboxContent. They then pass the result to showNotification under an id that decides which
 * earlier notification it replaces. The two progress builders return ongoing notifications without
 * posting them and leave that to the caller.
 */
package com.zalranix.takewith;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.receiver.NotificationActionReceiver;
import com.zalranix.takewith.ui.activity.AddTaskActivity;
import com.zalranix.takewith.ui.activity.SnoozeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the app's notification channels and builds and posts its notifications. Each channel's
 * notifications use the channel's notificationId unless the caller passes its own id.
 */
public final class NotificationUtils {
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationUtils(Context context) {
        this.context = context;
        this.notificationManager = getNotificationManager(context);
        // Channels exist only from API 26; below that, NotificationCompat ignores the channel id.
        // Re-creating a channel that already exists does not reset the importance the user chose,
        // so every construction repeats this loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (NotificationChannelType type : NotificationChannelType.values()) {
                // The id doubles as the channel name the user sees.
                notificationManager.createNotificationChannel(new NotificationChannel(type.channelId, type.channelId, type.importance));
            }
        }
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A builder on the channel whose tap opens contentIntent. */
    public final NotificationCompat.Builder createBuilder(NotificationChannelType channel, Intent contentIntent) {
        // The request code is the current time truncated to int. Builders made in different
        // milliseconds therefore get separate PendingIntents instead of matching one already
        // issued with the same intent. The flags come from the channel.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), contentIntent, channel.pendingIntentFlags);
        return new NotificationCompat.Builder(context, channel.channelId)
                .setSmallIcon(R.drawable.ic_done_black_24dp)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }

    /** Shows titles as the lines of an inbox-style notification headed by title, summed up by summary. */
    public final void setInboxContent(NotificationCompat.Builder builder, NotificationChannelType channel, List titles, String title, String summary) {
        // Each element of titles must be a CharSequence, or the cast below throws
        // ClassCastException. summary may be null, as showChangeNotification passes it.
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle().setBigContentTitle(title).setSummaryText(summary);
        for (Object line : titles) {
            style.addLine((CharSequence) line);
        }
        builder.setStyle(style);
    }

    public final void showNotification(int id, Notification notification) {
        // Posting under an id that is already shown replaces that notification instead of adding
        // another.
        notificationManager.notify(id, notification);
    }

    /** The foreground notification of the file upload, with its progress. */
    public final Notification createForegroundNotification(int percent, int counter, int total) {
        // The bar's maximum is 100, so percent is expected in 0..100, and the text counts items,
        // for example 3/10. Only the first post alerts, and the user can't swipe the notification
        // away. The caller posts it.
        return new NotificationCompat.Builder(context, NotificationChannelType.UPLOAD_FILE.channelId)
                .setSmallIcon(R.drawable.ic_done_black_24dp)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(counter + "/" + total)
                .setProgress(100, percent, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build();
    }

    /** The foreground notification of the first sync, with its progress. */
    public final Notification createProgressNotification(int progress) {
        // Same shape as the upload notification, but on the FIRST_SYNC channel and without item
        // counts. It is returned, not posted.
        return new NotificationCompat.Builder(context, NotificationChannelType.FIRST_SYNC.channelId)
                .setSmallIcon(R.drawable.ic_done_black_24dp)
                .setContentTitle(context.getString(R.string.sync))
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build();
    }

    /** Changes made by others: one text, or one line per change; one notification per change type. */
    public final void showChangeNotification(ChangeType type, String title, String text, List lines) {
        NotificationChannelType channel = NotificationChannelType.CHANGE_ACTION;
        NotificationCompat.Builder builder = createBuilder(channel, JsonHelper.createMainIntent(context, false, null, 12));
        builder.setContentTitle(title);
        // Text and lines are each optional; with lines, the expanded view lists them under the
        // same title.
        if (text != null) {
            builder.setContentText(text);
        }
        if (lines != null) {
            setInboxContent(builder, channel, lines, title, null);
        }
        // The id is the channel's notificationId times 1000 plus the change type's ordinal, so
        // notificationId 4 and ordinal 2 give 4002. A newer change of the same type replaces the
        // older one, while each type keeps its own notification as long as there are fewer than
        // 1000 types.
        showNotification(channel.notificationId * 1000 + type.ordinal(), builder.build());
    }

    /** The ongoing status notification whose tap adds a task. */
    public final void showTasksStatus() {
        NotificationChannelType channel = NotificationChannelType.ADD_TASK;
        NotificationCompat.Builder builder = createBuilder(channel, new Intent(context, AddTaskActivity.class));
        // Ongoing with auto-cancel turned back off keeps the notification after a tap and against
        // swipes. The fixed id makes repeated calls replace it.
        builder.setContentTitle(context.getString(R.string.add_task)).setOngoing(true).setAutoCancel(false);
        showNotification(NotificationId.ADD_TASK.id, builder.build());
    }

    /** The reminder of a task; its id is the task id's hash, which SnoozeActivity cancels. */
    public final void showTaskReminder(Context context, Task task, long doneDate, String reminderId) {
        // A tap opens the snooze screen of this reminder; the action marks the task done that day.
        Intent intent = new Intent(context, SnoozeActivity.class);
        intent.putExtra("taskId", task.getId());
        intent.putExtra("reminderId", reminderId);
        intent.putExtra("doneDate", doneDate);
        NotificationCompat.Builder builder = createBuilder(NotificationChannelType.REMINDER, intent);
        builder.setContentTitle(task.getTitle());
        Intent done = new Intent(context, NotificationActionReceiver.class);
        done.setAction("com.zalranix.takewith.DONE_NOTIFICATION_ACTION");
        done.putExtra("taskId", task.getId());
        done.putExtra("doneDate", doneDate);
        // The task id's hash as request code gives each task its own done PendingIntent, and
        // FLAG_UPDATE_CURRENT overwrites its doneDate extra with this call's value.
        builder.addAction(R.drawable.ic_done_black_24dp, context.getString(R.string.done),
                PendingIntent.getBroadcast(context, task.getId().hashCode(), done, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Both intents use the context parameter, while the builder uses the field's context.
        // Tasks whose ids share a hashCode share one notification and one done PendingIntent.
        showNotification(task.getId().hashCode(), builder.build());
    }

    /** The start-day planner: today's task titles. */
    public final void showStartDayPlannerNotification(List tasks) {
        NotificationChannelType channel = NotificationChannelType.START_DAY_PLANNER;
        NotificationCompat.Builder builder = createBuilder(channel, JsonHelper.createMainIntent(context, false, null, 12));
        // The task count is formatted into the text; an empty list gives a count of 0 and an inbox
        // with no lines.
        String text = context.getString(R.string.start_day_planner_notification_text, tasks.size());
        builder.setContentTitle(context.getString(R.string.app_name)).setContentText(text);
        ArrayList titles = new ArrayList();
        for (Object task : tasks) {
            // Every element must be a Task, or the cast throws ClassCastException here.
            titles.add(((Task) task).getTitle());
        }
        setInboxContent(builder, channel, titles, context.getString(R.string.app_name), text);
        // The channel's fixed id means each planner post replaces the previous one.
        showNotification(channel.notificationId, builder.build());
    }
}
