/*
 * Forwards to the Context.bindService overload that delivers connection callbacks on the given
 * executor, returning whether the system started the bind.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import java.util.concurrent.Executor;

public final class ServiceBindings {
    public static boolean bindWithExecutor(Context context, Intent intent, int flags, Executor executor, ServiceConnection connection) {
        return context.bindService(intent, flags, executor, connection);
    }
}
