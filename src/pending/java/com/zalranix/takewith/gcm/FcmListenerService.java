package com.zalranix.takewith.gcm;

import android.app.Notification;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.AppLocator;
import com.zalranix.takewith.AppPreferences;
import com.zalranix.takewith.AppRepository;
import com.zalranix.takewith.ArrayListMap;
import com.zalranix.takewith.CollectionUtils;
import com.zalranix.takewith.GcmMessageType;
import com.zalranix.takewith.IntentUtils;
import com.zalranix.takewith.KeyCollection;
import com.zalranix.takewith.KotlinChecks;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.NetworkRequestHolder;
import com.zalranix.takewith.NotificationBuilder;
import com.zalranix.takewith.NotificationChannelType;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.RemoteMessage;
import com.zalranix.takewith.ResourceHolder;
import com.zalranix.takewith.StringUtils;
import com.zalranix.takewith.SyncUtils;
import com.zalranix.takewith.WorkConstraints;
import com.zalranix.takewith.WorkRequest;
import com.zalranix.takewith.WorkSpec;
import com.zalranix.takewith.workers.SendDeviceSettingsWorker;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Receives push messages and token updates for this device.
 */
public final class FcmListenerService extends FirebaseMessagingService {
    public final AppRepository appRepository;
    public final NotificationUtils notificationUtils;
    public final SyncUtils syncUtils;
    public final AppPreferences preferences;

    /**
     * All dependencies are taken from the app component once, when the service is created.
     */
    public FcmListenerService() {
        AppComponent appComponent = AppLocator.getAppComponent();
        this.syncUtils = (SyncUtils) appComponent.syncUtilsProvider.get();
        this.appRepository = (AppRepository) appComponent.appRepositoryProvider.get();
        this.notificationUtils = (NotificationUtils) appComponent.notificationUtilsProvider.get();
        this.preferences = (AppPreferences) appComponent.preferencesProvider.get();
        appComponent.serviceDependencyProvider.get();
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Lazily build the string-only data map from the message bundle
        if (message.data == null) {
            // The map is built once and cached on the message. Only String values are kept, and
            // keys starting with "google." or "gcm.", plus "from", "message_type" and
            // "collapse_key", are dropped. Only app payload keys remain.
            BaseBundle bundle = message.bundle;
            ArrayListMap map = new ArrayListMap(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        map.put(key, stringValue);
                    }
                }
            }
            message.data = map;
        }
        KeyCollection data = message.data;
        KotlinChecks.checkNotNullConcat(data, "getData(...)");
        String typeId = (String) data.get("type_id");
        // Messages without a type_id are ignored.
        if (typeId == null) return;

        // A non-numeric type_id makes parseInt throw NumberFormatException, which leaves this
        // method.
        int parsedTypeId = Integer.parseInt(typeId);
        GcmMessageType type = null;
        // An id that matches no constant falls back to NONE.
        for (GcmMessageType candidate : GcmMessageType.values()) {
            if (parsedTypeId == candidate.id) {
                type = candidate;
                break;
            }
        }
        if (type == null) {
            type = GcmMessageType.NONE;
        }
        Logger.info(StringUtils.concat("GCM message: ", type.name()));
        // The branches depend on enum ordinals, not on ids. Reordering the GcmMessageType
        // constants changes which branch runs. Ordinals other than 1, 2, 3 and 6 do nothing.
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
                // A notification is shown only when both "title" and "text" are present; otherwise
                // the message is just logged.
                if (title != null && description != null) {
                    NotificationUtils notificationUtils = this.notificationUtils;
                    Intent intent = IntentUtils.createMainIntent(notificationUtils.context, false, null, 12);
                    NotificationChannelType channel = NotificationChannelType.SYSTEM;
                    NotificationBuilder builder = notificationUtils.createBuilder(channel, intent);
                    builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
                    builder.setContentText(description);
                    // The channel id doubles as the notification id, so every such message uses
                    // the same id.
                    int notificationId = channel.id;
                    Notification notification = builder.build();
                    KotlinChecks.checkNotNullConcat(notification, "build(...)");
                    notificationUtils.showNotification(notificationId, notification);
                }
                return;
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        KotlinChecks.checkParameterNotNull(token, "token");
        Logger.info("Token refreshed");
        AppPreferences preferences = this.preferences;
        // apply() writes the token in the background and returns before the write finishes.
        preferences.sharedPreferences.edit().putString(preferences.fcmTokenKey, token).apply();
        // Schedule a one-off upload of the device settings
        LinkedHashSet contentUriTriggers = new LinkedHashSet<>();
        NetworkRequestHolder networkRequest = new NetworkRequestHolder(null);
        Set triggers = CollectionUtils.toSet(contentUriTriggers);
        // This builds the constraints for the settings upload, with no content-URI triggers.
        WorkConstraints constraints = new WorkConstraints(networkRequest, 2, false, false, false, false, -1L, -1L, triggers);
        ResourceHolder requestBuilder = new ResourceHolder(SendDeviceSettingsWorker.class);
        ((WorkSpec) requestBuilder.workSpec).constraints = constraints;
        WorkRequest request = requestBuilder.buildWorkRequest();
        // The work is keyed by the fixed name "SendDeviceSettings". The policy argument 2 decides
        // what happens when that work is already queued.
        this.appRepository.workScheduler.enqueueUnique("SendDeviceSettings", 2, request).start();
    }
}
