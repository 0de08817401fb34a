// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, not
// served here). Messaging does nothing that leaves the machine: there is no push token, so a token
// request fails with SERVICE_NOT_AVAILABLE and there is never a stored token to delete. The
// messaging pieces it holds (store, rpc, app) are the app's own files.
package com.google.firebase.messaging;

import android.content.Context;
import com.zalranix.takewith.FirebaseAppInfo;
import com.zalranix.takewith.FirebaseMetadata;
import com.zalranix.takewith.MessagingRpc;
import com.zalranix.takewith.MultiModeHandler;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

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

    /** The token this device got before; there is none, as no token is ever fetched. */
    public Object getStoredToken() {
        return null;
    }

    public String blockingGetToken() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
