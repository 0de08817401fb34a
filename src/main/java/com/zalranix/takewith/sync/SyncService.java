package com.zalranix.takewith.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.AppLocator;
import com.zalranix.takewith.TaskSyncAdapter;

/**
 * Service to handle Account sync.
 */
public final class SyncService extends Service {

    // Sync adapter handed out to the sync framework
    public final TaskSyncAdapter syncAdapter;

    public SyncService() {
        AppComponent appComponent = App.appComponent;
        // The adapter is fetched once when the service is constructed, so every bind hands out the
        // binder of this same instance.
        syncAdapter = (TaskSyncAdapter) AppLocator.getComponent().taskSyncAdapterProvider.get();
    }

    /**
     * The sync framework binds here to reach the adapter's binder; no intent extras are read.
     */
    @Override
    public IBinder onBind(Intent intent) {
        /*
         * Get the object that allows external processes
         * to call onPerformSync(). The object is created
         * in the base class code when the SyncAdapter
         * constructors call super()
         */
        //Get the object that allows external processes to call onPerformSync().
        return syncAdapter.getSyncAdapterBinder();
    }

    /**
     * Overridden with an empty body so that no setup runs in onCreate; all setup happens in the
     * constructor.
     */
    @Override
    public final void onCreate() {}
}
