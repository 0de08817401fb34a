/*
 * A Play services failure listener whose kind picks one of two handlers. Kind 0 takes a Context
 * and a SyncController, reads the ApiException status code, and either launches the Status
 * resolution from an Activity or stops the controller. Any other kind takes a two-argument
 * callback and a UserFile and reports the file id together with the exception message.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.google.android.gms.common.internal.Preconditions;

public final class FailureListener implements OnFailureListener {
    public final Object first;

    public final Object second;

    public final int kind;

    public FailureListener(int kind, Object first, Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onFailure(Exception e) {
        Object first = this.first;
        Object second = this.second;

        switch (kind) {
            case 0:
                Context context = (Context) first;
                SyncController syncController = (SyncController) second;
                Intrinsics.checkParameterNotNull(e, "it");
                // The exception is cast to ApiException, so kind 0 expects only that type; status
                // codes other than 6 and 8502 are ignored and leave the controller running.
                switch (((ApiException) e).getStatusCode()) {
                    case 6:
                        // A resolution needs an Activity to start for a result. With a plain
                        // Context, a non-resolvable exception or a failed send, the controller is
                        // stopped instead.
                        if (context instanceof Activity) {
                            try {
                                if (e instanceof ResolvableApiException) {
                                    ApiException apiException = (ResolvableApiException) e;
                                    Activity activity = (Activity) context;
                                    Status status = apiException.getStatus();
                                    if (status.getResolution() != null) {
                                        // On API level 34 and up, the options explicitly allow the
                                        // pending intent to start an activity from the background;
                                        // below that, no options bundle is passed.
                                        Bundle options = Build.VERSION.SDK_INT >= 34
                                                ? ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle() : null;
                                        PendingIntent resolution = status.getResolution();
                                        Preconditions.checkNotNull(resolution);
                                        // 28690 is the request code the Activity receives back in
                                        // its result callback for this resolution.
                                        activity.startIntentSenderForResult(resolution.getIntentSender(), 28690, null, 0, 0, 0, options);
                                    }
                                } else {
                                    syncController.stop();
                                }
                            } catch (IntentSender.SendIntentException ex) {
                                Logger.log("PendingIntent unable to execute request.");
                                syncController.stop();
                            }
                        } else {
                            syncController.stop();
                        }
                        break;
                    // Code 8502 is logged as settings that cannot be fixed in place, and then the
                    // controller stops.
                    case 8502:
                        String message = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                        Logger.log(message);
                        syncController.stop();
                        break;
                }
                return;
            default:
                kotlin.jvm.functions.Function2 callback2 = (kotlin.jvm.functions.Function2) first;
                UserFile file = (UserFile) second;
                Intrinsics.checkParameterNotNull(e, "exception");
                // The exception is cast to StorageException, so this branch expects that type;
                // only its message is passed on, and that message may be null.
                StorageException storageException = (StorageException) e;
                String message = e.getMessage();
                callback2.invoke(file.getId(), message);

                return;
        }
    }
}
