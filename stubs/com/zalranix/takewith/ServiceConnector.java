package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase's connection to a service of the app (messaging's in-app service connection,
 * analytics' service client): a messaging intent starts the app's messaging service; analytics calls
 * do not leave the device.
 */
public final class ServiceConnector {
    public final Context context;

    public ServiceConnector(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Hands an intent to the app's messaging service, the one its manifest declares for
     * MESSAGING_EVENT, by starting that service with it; the intent is done with once handed on.
     */
    public Task sendIntent(Intent intent) {
        ResolveInfo service = context.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        if (service != null) {
            context.startService(intent.setClassName(context, service.serviceInfo.name));
        }
        return Tasks.forResult(null);
    }

    public void checkThread() {
    }

    public void checkActive() {
    }

    /** Analytics keeps nothing and sends nothing here: there is no app metadata to report. */
    public AppMetadata getAppMetadata(boolean forUpload) {
        return null;
    }

    /** Analytics sends nothing off the device: the service call is dropped. */
    public void runOnService(Runnable runnable) {
    }
}
