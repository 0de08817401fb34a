/*
 * Handles Firebase push messages and token refreshes. The constructor takes the sync utilities,
 * repository, notification helper and sync preferences from the app component once.
 * onMessageReceived reads a numeric type_id from the message data, maps it to a GcmMessageType
 * and, by the constant's position, starts a sync, a settings refresh, a full refresh or a system
 * notification. onNewToken saves the new token and queues a network-bound worker that sends the
 * device settings.
 */
package com.zalranix.takewith.gcm;

import java.util.Map;
import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zalranix.takewith.JsonHelper;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.AppLocator;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.AppRepository;
import com.zalranix.takewith.GcmMessageType;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.NotificationChannelType;
import com.zalranix.takewith.NotificationUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.zalranix.takewith.SyncUtils;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import com.zalranix.takewith.workers.SendDeviceSettingsWorker;

import com.zalranix.takewith.Intrinsics;

/**
 * Receives push messages and token updates for this device.
 */
public final class FcmListenerService extends FirebaseMessagingService {
    public final AppRepository appRepository;
    public final NotificationUtils notificationUtils;
    public final SyncUtils syncUtils;
    public final SyncPreferences preferences;

    /**
     * Each dependency comes from AppLocator's component when the service is built, so that
     * component must already exist when the service is created.
     */
    public FcmListenerService() {
        AppComponent appComponent = AppLocator.getAppComponent();
        this.syncUtils = (SyncUtils) appComponent.syncUtilsProvider.get();
        this.appRepository = (AppRepository) appComponent.appRepositoryProvider.get();
        this.notificationUtils = (NotificationUtils) appComponent.notificationUtilsProvider.get();
        this.preferences = (SyncPreferences) appComponent.preferencesProvider.get();
        appComponent.gcmManagerProvider.get();
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Only String values of the app's own payload keys are in the message data.
        Map data = message.getData();
        Intrinsics.checkValueNotNull(data, "getData(...)");
        String typeId = (String) data.get("type_id");
        // A message without type_id is dropped before anything is logged.
        if (typeId == null) return;

        // A type_id that is not an integer makes parseInt throw NumberFormatException, which
        // nothing here catches.
        int parsedTypeId = Integer.parseInt(typeId);
        GcmMessageType type = null;
        // Linear search by id, stopping at the first match; an id that no constant carries, such
        // as 99 when none has it, falls back to NONE.
        for (GcmMessageType candidate : GcmMessageType.values()) {
            if (parsedTypeId == candidate.id) {
                type = candidate;
                break;
            }
        }
        if (type == null) {
            type = GcmMessageType.NONE;
        }
        Logger.info("GCM message: " + type.name());
        // Dispatch goes by the constant's declaration position, not its id, so reordering the enum
        // changes which branch runs; any ordinal other than 1, 2, 3 or 6 does nothing beyond the
        // log line.
        switch (type.ordinal()) {
            case 1:
                this.syncUtils.sync();
                return;
            case 2:
                this.appRepository.refreshSettings();
                return;
            case 3:
                this.appRepository.refreshAll();
                return;
            case 6: {
                String title = (String) data.get("title");
                String description = (String) data.get("text");
                Logger.debug("GCM description. Data=" + data + ", description=" + description + ", type=" + type);
                // The notification is shown only when both title and text are present; otherwise
                // the message ends after the debug log.
                if (title != null && description != null) {
                    NotificationUtils notificationUtils = this.notificationUtils;
                    Intent intent = JsonHelper.createMainIntent(notificationUtils.context, false, null, 12);
                    NotificationChannelType channel = NotificationChannelType.SYSTEM;
                    NotificationCompat.Builder builder = notificationUtils.createBuilder(channel, intent);
                    builder.setContentTitle(title);
                    builder.setContentText(description);
                    // The SYSTEM channel's id is also used as the notification id, so every such
                    // message is posted under that one id.
                    int notificationId = channel.id;
                    Notification notification = builder.build();
                    Intrinsics.checkValueNotNull(notification, "build(...)");
                    notificationUtils.showNotification(notificationId, notification);
                }
                return;
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        Intrinsics.checkParameterNotNull(token, "token");
        Logger.info("Token refreshed");
        SyncPreferences preferences = this.preferences;
        // The token is stored with apply(), which writes asynchronously, before the upload is
        // queued.
        preferences.preferences.edit().putString(preferences.fcmTokenPref, token).apply();
        // Schedule a one-off upload of the device settings, run once the network is connected.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SendDeviceSettingsWorker.class).setConstraints(constraints).build();
        // The work is keyed by the fixed name "SendDeviceSettings"; an upload already queued is kept.
        this.appRepository.workScheduler.enqueueUniqueWork("SendDeviceSettings", ExistingWorkPolicy.KEEP, request);
    }
}
