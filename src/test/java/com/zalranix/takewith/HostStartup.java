package com.zalranix.takewith;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/**
 * What the manifest's startup provider does on a device before any screen opens: it starts
 * WorkManager. Robolectric installs the provider before the application context exists, so
 * androidx.startup defers it; each test's app gets its own WorkManager here.
 */
public final class HostStartup {
    private HostStartup() {
    }

    public static void run(Context context) {
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }
}
