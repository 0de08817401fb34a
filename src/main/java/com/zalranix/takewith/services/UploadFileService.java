/*
 * Runs as a foreground service. Once created, it reads every file row that is either still waiting
 * for upload or already uploaded and then deleted, and hands the result to a handler on the main
 * thread. The Room query runs on the io scheduler through QueryCallable, and the subscription is
 * kept in disposables. Dependencies are resolved when the system constructs the service.
 * onStartCommand starts no work of its own, and binding is not supported.
 */
package com.zalranix.takewith.services;

import androidx.room.RoomSQLiteQuery;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalranix.takewith.AndroidSchedulers;
import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.QueryCallable;
import com.zalranix.takewith.FileDao;
import com.zalranix.takewith.FileSource;
import com.zalranix.takewith.SettingsStore;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.NotificationChannelType;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.SyncUtils;
import com.zalranix.takewith.MultiModeHandler;
import com.zalranix.takewith.UserSession;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class UploadFileService extends Service {
    public final SettingsStore storageManager;
    public final FileSource fileSource;
    public final SyncUtils fileDao;
    public final NotificationUtils notificationUtils;

    public static final int DEFAULT_ID = 0;

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Every collaborator comes from UserSession.getAppComponent(), so that component must be ready
     * when the system instantiates the service.
     */
    public UploadFileService() {
        AppComponent appComponent = App.appComponent;
        appComponent = UserSession.getAppComponent();
        this.notificationUtils = (NotificationUtils) appComponent.notificationUtilsProvider.get();
        this.storageManager = (SettingsStore) appComponent.fileSyncerProvider.get();
        this.fileSource = (FileSource) appComponent.fileSourceProvider.get();
        this.fileDao = (SyncUtils) appComponent.syncUtilsProvider.get();
    }

    /**
     * START_STICKY lets the system recreate the service after killing it. The intent is never
     * read, so a restart with a null intent is handled the same way.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.log("UploadFileService started");

        // The service goes foreground before the database read is started, so it is already in the
        // foreground while the query runs.
        final Notification notification = notificationUtils.createForegroundNotification(0, 0, 0);

        startForeground(NotificationChannelType.UPLOAD_FILE.id, notification);

        // Files still to upload, and uploaded files that have been deleted since
        final FileDao dao = fileSource.fileDao;
        // The SQL has no placeholders, so acquire is given an argument count of 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `file`.`fileId` AS `fileId`, `file`.`ownerId` AS `ownerId`, `file`.`taskId` AS `taskId`, `file`.`displayFileName` AS `displayFileName`, `file`.`fileName` AS `fileName`, `file`.`downloadPath` AS `downloadPath`, `file`.`fileUploaded` AS `fileUploaded`, `file`.`fileSynced` AS `fileSynced`, `file`.`fileDeleted` AS `fileDeleted`, `file`.`fileUpdateTimestamp` AS `fileUpdateTimestamp` FROM file WHERE (fileUploaded = 0 AND fileDeleted = 0) OR (fileUploaded = 1 AND fileDeleted = 1)", 0);
        final Observable observable = Observable.fromCallable(new QueryCallable(dao, query, 0))
                .subscribeOn(Schedulers.io());
        final Scheduler mainThread = AndroidSchedulers.mainThread();
        // Only results are handled here, by MultiModeHandler. ON_ERROR_MISSING sends any error to
        // RxJavaPlugins as an OnErrorNotImplementedException, and completion and subscription need
        // no action.
        final LambdaObserver observer = new LambdaObserver(new MultiModeHandler(this, 28), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // This matches RxJava's own subscribe wrapping. A NullPointerException passes through
        // unchanged, throwIfFatal rethrows fatal errors, and any other failure is wrapped in a
        // NullPointerException with the original as its cause.
        try {
            observable.observeOn(mainThread).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
        // Adding the observer lets the query subscription be disposed through this container.
        disposables.add(observer);
    }
}
