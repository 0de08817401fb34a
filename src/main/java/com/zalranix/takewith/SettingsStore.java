/*
 * Wraps the Firebase Storage instance of the default app and moves user files between local
 * storage and the bucket. downloadFile writes one remote object to the file's local path and
 * passes the result to a listener on success. syncFiles works through a list one index per call,
 * either uploading or deleting the file at that index. The per-file handlers it builds are given
 * this store, the list, the index and every listener. The completion listener runs when the index
 * reaches the end of the list.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.zalranix.takewith.datasource.db.table.UserFile;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import com.google.android.gms.common.internal.Preconditions;

public final class SettingsStore {
    /**
     * Storage instance of the default app; every reference built in this class starts from its
     * root.
     */
    public final StorageInstance storage;

    public SettingsStore(Context context) {
        FirebaseAppInfo app = FirebaseAppInfo.getInstance();
        app.ensureInitialized();
        AppOptions appOptions = app.options;
        String bucketName = appOptions.bucket;
        StorageInstance storage = null;
        if (bucketName == null) {
            storage = StorageInstance.create(app, null);
        } else {
            try {
                app.ensureInitialized();
                Uri url = DateUtils.parseUrl("gs://" + appOptions.bucket);
                storage = StorageInstance.create(app, url);
            } catch (IllegalArgumentException ex) {
                Log.e("FirebaseStorage", "Unable to parse bucket:".concat(bucketName), ex);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }

        this.storage = storage;
    }

    /**
     * Unlike syncFiles, this method runs no null checks, so both file and its local file must be
     * non-null.
     */
    public final void downloadFile(UserFile file, Function1 listener) {
        Logger.log("Start File loading: " + file.getDownloadPath());
        StorageReference ref = this.storage.getRoot().child(file.getDownloadPath());
        File outputFile = file.getLocalFile();
        // Missing parent directories are created first so the download has a place to write; a
        // false result from mkdirs is not checked.
        final File parentDirectory = outputFile.getParentFile();
        if (parentDirectory != null) {
            parentDirectory.mkdirs();
        }
        Uri uri = Uri.fromFile(outputFile);
        final DownloadTask downloadTask = new DownloadTask(ref, uri);
        if (downloadTask.hasState(2)) {
            downloadTask.resume();
        }
        // On success, TaskActionLambda kind 8 holds the listener and the output file; on failure
        // the listener is not called, and only FailureCallback(2) runs.
        CallbackWrapper action = new CallbackWrapper(new TaskActionLambda(8, listener, outputFile), 11);
        downloadTask.onSuccess.addListener(null, null, action);
        FailureCallback failureCallback = new FailureCallback(2);
        downloadTask.onFailure.addListener(null, null, failureCallback);
    }

    /**
     * filesCount is the index of the file to handle now, not a total, so a pass over the whole
     * list starts at 0. Every list and listener argument is checked and throws if it is null.
     */
    public final void syncFiles(int filesCount, List files, Function3 onProgressListener, Function2 onUploadedListener, Function1 onDeletedListener, Function2 onFailListener, Function0 onCompleteListener) {
        Intrinsics.checkNotNullParameter(files, "files");
        Intrinsics.checkNotNullParameter(onProgressListener, "onProgress");
        Intrinsics.checkNotNullParameter(onUploadedListener, "onUploaded");
        Intrinsics.checkNotNullParameter(onDeletedListener, "onDeleted");
        Intrinsics.checkNotNullParameter(onFailListener, "onFail");
        Intrinsics.checkNotNullParameter(onCompleteListener, "onComplete");
        // An index at or past the end finishes the pass, and an empty list finishes at once:
        // onComplete runs and nothing else happens. For example, with 3 files, index 3 completes.
        if (filesCount >= files.size()) {
            onCompleteListener.invoke();
            return;
        }
        UserFile curFile = (UserFile) files.get(filesCount);
        // Upload takes precedence, so a file that can be both uploaded and deleted is uploaded; a
        // file that can be neither gets no storage call and no listener call here.
        if (curFile.canBeUploaded()) {
            // All three handlers are built before the task so each one captures the current index,
            // the list and the listeners; the two UploadResultHandler constructors take their
            // arguments in different orders, and the second one ends with a kind number (1 here, 2
            // for deletion failures).
            final ProgressCallback2 taskProgress = new ProgressCallback2(onProgressListener, filesCount, files);
            final UploadResultHandler successResult = new UploadResultHandler(filesCount, onCompleteListener, onDeletedListener, onUploadedListener, onFailListener, onProgressListener, this, files);
            final UploadResultHandler failureResult = new UploadResultHandler(onFailListener, this, filesCount, files, onProgressListener, onUploadedListener, onDeletedListener, onCompleteListener, 1);

            Uri uri = Uri.fromFile(curFile.getLocalFile());
            Logger.log("uploadFile: " + uri);
            StorageReference ref = this.storage.getRoot().child(curFile.getDownloadPath());
            Preconditions.checkArgument(uri != null, "uri cannot be null");
            final UploadTask uploadTask = new UploadTask(ref, uri);
            // A task in state 2 is handed to the shared upload executor inside DismissRunnable
            // kind 20 instead of being run inline here.
            if (uploadTask.hasState(2)) {
                DismissRunnable delayedRunnable = new DismissRunnable(uploadTask, 20);
                AppLocator.uploadExecutor.execute(delayedRunnable);
            }
            // Progress events reach taskProgress through two wrappers, and taskProgress holds
            // onProgress, the index and the list.
            final ActionListener wrappedProgress = new ActionListener(new ActionCallback3(taskProgress, 27));
            uploadTask.onProgress.addListener(null, null, wrappedProgress);
            // On success, UploadCallback gets the success handler, the file and its storage
            // reference; on failure, DeleteCallback kind 1 gets the failure handler and the file.
            UploadCallback successCallback = new UploadCallback(successResult, curFile, ref, 2);
            final CallbackWrapper wrappedSuccess = new CallbackWrapper(successCallback, 9);
            uploadTask.onSuccess.addListener(null, null, wrappedSuccess);
            DeleteCallback failureCallback = new DeleteCallback(1, failureResult, curFile);
            uploadTask.onFailure.addListener(null, null, failureCallback);
        } else {
            // Deletion is only reached for files that cannot be uploaded. It builds its own
            // request: TaskRequest kind 1 is given the file's reference and a completion source,
            // and listeners attach to that source's task.
            if (curFile.canBeDeleted()) {
                final FileDeleteAction deleteAction = new FileDeleteAction(filesCount, onCompleteListener, onDeletedListener, onUploadedListener, onFailListener, onProgressListener, this, files);
                final UploadResultHandler deletionFailureHandler = new UploadResultHandler(onFailListener, this, filesCount, files, onProgressListener, onUploadedListener, onDeletedListener, onCompleteListener, 2);
                Logger.log("deleteFile: " + curFile.getDownloadPath());
                StorageReference storageRef = this.storage.getRoot().child(curFile.getDownloadPath());
                TaskCompletionSource source = new TaskCompletionSource();
                TaskRequest request = new TaskRequest(1);
                request.reference = storageRef;
                request.completionSource = source;

                StorageInstance storage = storageRef.storage;
                Object defaultProvider = TaskContext.defaultOptions;
                FirebaseAppInfo app = storage.app;
                app.ensureInitialized();
                Context appContext = app.context;
                Object authProvider;
                // The auth and App Check providers are optional; when a provider is absent, the
                // task context receives null for it.
                DependencyProvider dependencyProvider = storage.authProvider;
                if (dependencyProvider != null) {
                    authProvider = (AuthProvider) dependencyProvider.get();
                } else {
                    authProvider = null;
                }
                AppCheckProvider appCheckProvider = null;
                DependencyProvider cp = storage.appCheckProvider;
                if (cp != null) {
                    appCheckProvider = (AppCheckProvider) cp.get();
                }
                TaskContext taskContext = new TaskContext(appContext, (AuthProvider) authProvider, appCheckProvider);
                request.taskContext = taskContext;
                Executor executor = AppLocator.deleteExecutor;
                // The request is queued before any listeners are attached; a Task still delivers
                // its result to listeners added after it completes, so the later attachment still
                // sees the outcome.
                executor.execute(request);
                Task task = source.getTask();

                TaskActionLambda action = new TaskActionLambda(7, deleteAction, curFile);
                // Success runs deleteAction with the file through TaskActionLambda kind 7; on
                // failure, DeleteFailureListener is handed both deleteAction and
                // deletionFailureHandler.
                task.addOnSuccessListener(new CallbackWrapper(action, 10)).addOnFailureListener(new DeleteFailureListener(deleteAction, curFile, deletionFailureHandler));
            }
        }
    }
}
