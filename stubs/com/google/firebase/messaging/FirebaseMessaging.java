// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, not
// served here). Messaging does nothing that leaves the machine: the push token is made on this
// machine (MessagingRpc) and kept in the store, so a token request gives the same one until it is
// deleted, as the messaging service does. The store and app it holds are the app's own files, the
// rpc the MessagingRpc stand-in.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.android.gms.tasks.Tasks;
import com.zalranix.takewith.ContinuationDispatcher;
import com.zalranix.takewith.FirebaseAppInfo;
import com.zalranix.takewith.FirebaseMetadata;
import com.zalranix.takewith.MessagingRpc;
import com.zalranix.takewith.MultiModeHandler;
import com.zalranix.takewith.TokenRecord;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static MultiModeHandler store;
    public final Context context;
    public final FirebaseAppInfo firebaseApp;
    public final FirebaseMetadata metadata;
    public final MessagingRpc gmsRpc;
    public final Executor initExecutor = Executors.newSingleThreadExecutor();

    public FirebaseMessaging(FirebaseAppInfo firebaseApp) {
        this.firebaseApp = firebaseApp;
        this.context = firebaseApp.context;
        this.metadata = new FirebaseMetadata(context);
        this.gmsRpc = new MessagingRpc(firebaseApp);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseAppInfo.getInstance());
        }
        return instance;
    }

    public static synchronized MultiModeHandler getStore(Context context) {
        if (store == null) {
            store = new MultiModeHandler(context);
        }
        return store;
    }

    public String getSubtype() {
        return "[DEFAULT]".equals(firebaseApp.name) ? "" : firebaseApp.name;
    }

    /** The token this device got before, as the store keeps it; null if none or deleted. */
    public TokenRecord getStoredToken() {
        String key = MultiModeHandler.buildTopicKey(getSubtype(), FirebaseMetadata.getDefaultSenderId(firebaseApp));
        String stored = ((SharedPreferences) getStore(context).target).getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            return new TokenRecord(json.getString("token"), json.optString("appVersion", null), json.optLong("timestamp"));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The stored token, else a new one from the push service, which the continuation stores and announces. */
    public String blockingGetToken() throws IOException {
        // Any stored token is returned whatever its age or appVersion; the Firebase client instead
        // fetches a new token when the stored one has aged past its refresh period or was saved
        // under another app version.
        TokenRecord stored = getStoredToken();
        if (stored != null) {
            return stored.token;
        }
        String senderId = FirebaseMetadata.getDefaultSenderId(firebaseApp);
        try {
            return (String) Tasks.await(gmsRpc.extractResponse(gmsRpc.startRpc(senderId, "*", new Bundle()))
                    .onSuccessTask(Runnable::run, new ContinuationDispatcher(this, senderId, null, 0)));
        } catch (ExecutionException | InterruptedException e) {
            throw new IOException(e);
        }
    }
}
