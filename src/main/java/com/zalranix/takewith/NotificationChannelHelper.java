/*
 * Thin static wrappers around NotificationManager's channel and channel-group calls. Each one
 * forwards its arguments unchanged and returns whatever the manager returns, so callers reach
 * these calls through one class.
 */
package com.zalranix.takewith;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;

import java.util.List;

public abstract class NotificationChannelHelper {

    /**
     * Creating a channel whose id already exists updates that channel instead of adding a
     * duplicate.
     */
    public static void createChannel(NotificationManager manager, NotificationChannel NotificationChannel) {
        manager.createNotificationChannel(NotificationChannel);
    }

    public static void createChannelGroup(NotificationManager manager, NotificationChannelGroup NotificationChannelGroup) {
        manager.createNotificationChannelGroup(NotificationChannelGroup);
    }

    public static void createChannelGroups(NotificationManager manager, List<NotificationChannelGroup> list) {
        manager.createNotificationChannelGroups(list);
    }

    /**
     * The whole list goes to the manager in one call.
     */
    public static void createChannels(NotificationManager manager, List<NotificationChannel> list) {
        manager.createNotificationChannels(list);
    }

    public static void deleteChannel(NotificationManager manager, String channelId) {
        manager.deleteNotificationChannel(channelId);
    }

    /**
     * Deleting a group also removes the channels that belong to it.
     */
    public static void deleteChannelGroup(NotificationManager manager, String groupId) {
        manager.deleteNotificationChannelGroup(groupId);
    }

    public static String getChannelId(NotificationChannel NotificationChannel) {
        return NotificationChannel.getId();
    }

    public static String getChannelGroupId(NotificationChannelGroup NotificationChannelGroup) {
        return NotificationChannelGroup.getId();
    }

    /**
     * Returns null when no channel has the given id.
     */
    public static NotificationChannel getChannel(NotificationManager manager, String channelId) {
        return manager.getNotificationChannel(channelId);
    }

    public static List<NotificationChannelGroup> getChannelGroups(NotificationManager manager) {
        return manager.getNotificationChannelGroups();
    }

    public static List<NotificationChannel> getChannels(NotificationManager manager) {
        return manager.getNotificationChannels();
    }
}
