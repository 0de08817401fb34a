/*
 * Runs one blocking messaging-token operation and reports its outcome through a completion source,
 * so callers can wait on the matching task. Action 0 fetches the current token. Any other action
 * deletes the token through the messaging RPC and then clears the locally stored entry. Exceptions
 * go to the completion source instead of being thrown.
 */
package com.zalranix.takewith;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTokenTask implements Runnable {
    public final int action;
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource completionSource;

    public FirebaseTokenTask(FirebaseMessaging messaging, TaskCompletionSource source, int action) {
        this.action = action;
        this.messaging = messaging;
        this.completionSource = source;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                {
                    FirebaseMessaging messaging = this.messaging;
                    TaskCompletionSource completionSource = this.completionSource;
                    try {
                        // Waits for the token on the current thread, so this task has to run off
                        // the main thread.
                        completionSource.setResult(messaging.blockingGetToken());
                    } catch (Exception e) {
                        completionSource.setException(e);
                    }
                    return;
                }
            default:
                {
                    FirebaseMessaging messaging = this.messaging;
                    TaskCompletionSource completionSource = this.completionSource;
                    try {
                        MessagingRpc rpc = messaging.gmsRpc;
                        Bundle bundle = new Bundle();
                        // Marks the request as a delete; it goes out with the "*" scope and the
                        // default sender id.
                        bundle.putString("delete", "1");
                        // Tasks.await blocks and must not be called on the main thread. A failed
                        // RPC arrives here as an exception, so the local entry is kept.
                        Tasks.await(rpc.extractResponse(rpc.startRpc(FirebaseMetadata.getDefaultSenderId(rpc.app), "*", bundle)));
                        MultiModeHandler store = FirebaseMessaging.getStore(messaging.context);
                        String subtype = messaging.getSubtype();
                        String senderId = FirebaseMetadata.getDefaultSenderId(messaging.firebaseApp);
                        // The store is locked while the key for this subtype and sender is
                        // removed. Because commit writes synchronously, the entry is gone before
                        // the task completes with null.
                        synchronized (store) {
                            String key = MultiModeHandler.buildTopicKey(subtype, senderId);
                            SharedPreferences.Editor editor = ((SharedPreferences) store.target).edit();
                            editor.remove(key);
                            editor.commit();
                        }
                        completionSource.setResult(null);
                    } catch (Exception e) {
                        completionSource.setException(e);
                    }
                    return;
                }
        }
    }
}
