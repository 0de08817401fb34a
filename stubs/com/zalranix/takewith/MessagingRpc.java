package com.zalranix.takewith;

import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

/** Stand-in for Firebase Messaging's calls to the push service (GmsRpc): none leaves the device, which answers them itself. */
public final class MessagingRpc {
    public final FirebaseAppInfo app;

    public MessagingRpc(FirebaseAppInfo app) {
        this.app = app;
    }

    /** The service's answer, made on this device: a new token, or for "delete" the token dropped. */
    public Task startRpc(String senderId, String scope, Bundle extras) {
        return Tasks.forResult(extras.containsKey("delete") ? null : UUID.randomUUID().toString());
    }

    public Task extractResponse(Task task) {
        // Passed on unchanged here; Firebase Messaging parses the reply bundle into a token.
        return task;
    }
}
