/*
 * Prepares one test application so that code using Firebase, the AndroidKeyStore or WorkManager
 * works as it would on a device. run registers Firebase's init provider, installs the host key
 * store, then replaces WorkManager's instance with one built for this context. All three steps
 * must finish before any activity or service that uses them starts.
 */
package com.zalranix.takewith;

import android.content.Context;

import androidx.work.Configuration;
import com.google.firebase.provider.FirebaseInitProvider;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.Robolectric;

/**
 * What the manifest's startup providers do on a device before any screen opens: androidx.startup
 * starts WorkManager, and Firebase's init provider initialises the default Firebase app.
 * Robolectric creates no manifest provider by default; each test's app gets them here. The device's
 * "AndroidKeyStore" provider, which the JVM lacks, comes from HostKeyStore.
 */
public final class HostStartup {
    private HostStartup() {
    }

    public static void run(Context context) {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        HostKeyStore.install();
        // Robolectric leaves ApplicationInfo.processName empty for this manifest, so WorkManager
        // would take this for a secondary process and run no work: the package name is the
        // default process, as on a device.
        Configuration configuration = new Configuration.Builder()
                .setDefaultProcessName(context.getPackageName()).build();
        // setDelegate replaces the instance that WorkManager.getInstance hands out, so later calls
        // use this configuration; background tasks run on the configuration's task executor.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }
}
