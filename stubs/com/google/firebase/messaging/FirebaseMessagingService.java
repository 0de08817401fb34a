// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging,
// not served here): the service that gets push messages and new tokens. Messaging starts it with
// an intent (ServiceConnector); a new token goes to onNewToken, a received message to
// onMessageReceived with the message's own data.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            // The message's data: its string extras but the push service's own keys.
            Map<String, String> data = new HashMap<>();
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, extras.getString(key));
                }
            }
            // Every RECEIVE intent reaches onMessageReceived here, whatever its message_type and
            // even if its id came before; the Firebase service sends deleted-messages notices
            // elsewhere and drops repeats.
            onMessageReceived(new RemoteMessage(data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
