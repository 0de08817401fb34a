package com.zalranix.takewith;

import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

/** Messaging calls to the push service (GmsRpc); none leaves the device. */
public final class MessagingRpc {
    public final FirebaseAppInfo app;

    public MessagingRpc(FirebaseAppInfo app) {
        this.app = app;
    }

    /** Messaging sends nothing off the device, so every call fails as with no service. */
    public Task startRpc(String senderId, String scope, Bundle extras) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task extractResponse(Task task) {
        return task;
    }
}
