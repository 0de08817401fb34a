/*
 * Bundles many small, unrelated deferred jobs into one Runnable. A constructor stores an integer
 * kind and two untyped inputs, and run() switches on kind. Each branch casts target and argument
 * to the types it needs, then either acts inline or calls one private static helper. The inputs
 * are only cast inside run(), so a kind paired with the wrong inputs fails there with a
 * ClassCastException, not at construction. The helpers cover UI hints and toasts, handing results
 * to futures and task sources, writing crash events, restoring a stored token, a database update
 * followed by a change record, and reflective time-picker updates.
 */
package com.zalranix.takewith;

import androidx.work.impl.ExecutionListener;
import androidx.work.impl.model.WorkGenerationalId;
import com.google.android.material.snackbar.Snackbar;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.service.quicksettings.TileService;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.model.events.OpenMenuItemEvent;
import com.zalranix.takewith.services.AddTaskTileService;
import com.zalranix.takewith.ui.activity.AddTaskActivity;
import com.zalranix.takewith.ui.activity.LoginActivity;
import com.zalranix.takewith.ui.activity.MainActivity;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import androidx.concurrent.futures.ResolvableFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.util.AsyncExecutor;
import kotlin.Lazy;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

// Runs one of several small deferred tasks; kind selects the task, target and argument are its inputs.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 each have their own case, and every other value,
     * 29 included, reaches the entry-removal branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its expected type depends on kind and is only checked
     * by the cast in run().
     */
    public final Object target;
    /**
     * Second input for the branch, such as a message, a runnable, a latch, a payload or a map key.
     */
    public final Object argument;

    /**
     * General constructor. Nothing is checked here, so kind and the two inputs must match one of
     * the cases in run().
     */
    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;

        this.target = target;
        this.argument = argument;
    }

    // 13: persisting a non-fatal exception
    public TaskRunnable(CrashController crashHandlerController, Throwable throwable) {
        // Fixes the kind so that run() calls logNonFatal, with the controller as target and the
        // throwable as argument.
        kind = 13;

        Map map = Collections.EMPTY_MAP;
        target = crashHandlerController;
        argument = throwable;
    }

    // 16: applying bounds to a view
    public TaskRunnable(ViewBoundsHelper viewBoundsHelper, View view, Rect bounds) {
        kind = 16;

        // The view becomes target and the bounds become argument, matching the casts made for case
        // 16.
        target = view;
        argument = bounds;
    }

    @Override
    public final void run() {
        // Each case casts target and argument to the types it names. A runnable built with other
        // input types throws ClassCastException at that point, not earlier.
        switch (kind) {
            case 0:
                showToastSafely((Activity) target, (String) argument);
                break;
            case 1:
                showSnackbar((LoginActivity) target, (String) argument);
                break;
            case 2:
                showFullModePanel((AddTaskActivity) target, (Animation) argument);
                break;
            case 3: {
                TileService tileService = (AddTaskTileService) target;
                Intent intent = (Intent) argument;
                int stateCode = AddTaskTileService.DEFAULT_FLAGS;
                // Starts the intent's activity and collapses the quick settings panel in one call,
                // as TileService provides.
                tileService.startActivityAndCollapse(intent);
                break;
            }
            case 4: {
                ExecutionGuard guard = (ExecutionGuard) target;
                Runnable runnable = (Runnable) argument;
                // The finally block makes guard.finish() run even when the wrapped runnable
                // throws; that exception still propagates afterwards.
                try {
                    runnable.run();
                } finally {
                    guard.finish();
                }
                break;
            }
            case 5:
                ((AsyncExecutor) target).execute((AsyncExecutor.RunnableEx) argument);
                break;
            case 6: {
                // The work id is passed on as its string form, since cancelWorkById is called with
                // a String.
                String id = ((UUID) argument).toString();
                WorkCancelHelper.cancelWorkById((androidx.work.impl.WorkManagerImpl) target, id);
                break;
            }
            case 7:
                showAddUsersBubble((FragmentActivity) target, (CategoryFragment) argument);
                break;
            case 8:
                addObserverForBackInvoker((androidx.activity.ComponentActivity) target,
                        (androidx.activity.OnBackPressedDispatcher) argument);
                break;
            case 9:
                provide((DeferredHolder) target, (TaskResult) argument);
                break;
            case 10:
                addValue((ResultCollector) target, (TaskResult) argument);
                break;
            case 11:
                dispatchEvent((List) target, (EventPayload) argument);
                break;
            case 12:
                ((CrashReporterCore) target).processSession((String) argument, Boolean.FALSE);
                break;
            case 13:
                logNonFatal((CrashController) target, (Throwable) argument);
                break;
            case 14:
                // Overload choice follows the static types of the casts: this call resolves to the
                // ThreadConfig version and case 21 to the Callable version.
                runTask((ThreadConfig) target, (Runnable) argument);
                break;
            case 15:
                restoreStoredToken((TokenProvider) target, (TaskCompletionSource) argument);
                break;
            case 16:
                // Argument order differs from storage: the bounds come first and the view second,
                // although the view was stored as target.
                ViewBoundsHelper.setLeftTopRightBottom((Rect) argument, (View) target);
                break;
            case 17:
                applyOperationStates((ArrayList) target, (ViewGroup) argument);
                break;
            case 18:
                doWork((Callable) target, (ResultHolder) argument);
                break;
            case 19: {
                androidx.lifecycle.DispatchQueue queue = (androidx.lifecycle.DispatchQueue) target;
                Runnable runnable = (Runnable) argument;
                // The queue takes the runnable and runs it once it may.
                queue.dispatchAndEnqueue(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, runnable);
                break;
            }
            case 20:
                persistFileAdded((FileSource) target, (String) argument);
                break;
            case 21:
                runTask((Callable) target, (TaskCompletionSource) argument);
                break;
            case 22: {
                JobService jobService = (JobInfoSchedulerService) target;
                JobParameters parameters = (JobParameters) argument;
                int a = JobInfoSchedulerService.a;
                // Passing false to jobFinished tells the job scheduler the job does not need to be
                // rescheduled.
                jobService.jobFinished(parameters, false);
                break;
            }
            case 23: {
                LimitedConcurrencyExecutor guard = (LimitedConcurrencyExecutor) target;
                Runnable task = (Runnable) argument;
                // Releasing the semaphore and calling scheduleNext both happen in finally, so a
                // task that throws still gives back a permit and lets the next task be scheduled.
                Semaphore semaphore = (Semaphore) guard.semaphore;
                try {
                    task.run();
                } finally {
                    semaphore.release();
                    guard.scheduleNext();
                }
                break;
            }
            case 24: {
                MainActivity mainActivity = (MainActivity) target;
                OpenMenuItemEvent event = (OpenMenuItemEvent) argument;
                // Opens the item identified by the event's type, id and name in the main activity.
                mainActivity.openItem(event.getItemType(), event.getItemId(), event.getItemName());
                break;
            }
            case 25:
                notifyObservers((SelectionNotifier) target, (WorkGenerationalId) argument);
                break;
            case 26:
                applyPickedValues((RadialPickerLayout) target, (Boolean[]) argument);
                break;
            case 27:
                uploadWithHighestPriority((PriorityDispatcher) target, (CountDownLatch) argument);
                break;
            case 28:
                ((FontCallback) target).onFontRetrieved((Typeface) argument);
                break;
            // Any kind without its own case reaches this branch, not only 29.
            default: // 29: removing an entry
                removeEntry((CleanupTask) target, argument);
                break;
        }
    }

    /**
     * Shows a short toast through the application context, and skips it once the activity has been
     * destroyed.
     */
    private static void showToastSafely(Activity activity, String message) {
        if (!activity.isDestroyed()) {
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same destroyed check as the toast. The snackbar is anchored to the view with id
     * container in the login activity's layout.
     */
    private static void showSnackbar(LoginActivity activity, String text) {
        if (!activity.isDestroyed()) {
            Snackbar.make(activity.findViewById(R.id.container), text, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Makes the action row visible and runs the given animation on it. Then, only if hint 2 is
     * still due and the activity is not finishing, shows a hint bubble on the title layout view.
     */
    private static void showFullModePanel(AddTaskActivity activity, Animation animation) {
        int stateCode = AddTaskActivity.DEFAULT_VALUE;
        // The row of action icons is the parent of the open-full-mode icon.
        View actionsLayout = (View) activity.getBinding().titleLayout.getParent();
        actionsLayout.setVisibility(View.VISIBLE);
        actionsLayout.startAnimation(animation);
        if (activity.getPreferenceManager().shouldShowHint(2) && !activity.isFinishing()) {
            ImageView openFullModeImageView = activity.getBinding().titleLayout;
            HintBubbles.show(activity, openFullModeImageView, R.string.bubble_2_title, R.string.bubble_2_text,
                    0L, 112);
        }
    }

    // The dispatcher follows the activity's system back-invoked dispatcher once the activity is
    // created.
    private static void addObserverForBackInvoker(final androidx.activity.ComponentActivity activity,
                                                  final androidx.activity.OnBackPressedDispatcher dispatcher) {
        // The observer stays on the lifecycle and acts only on ON_CREATE, handing the activity's
        // back-invoked dispatcher to the given dispatcher; other events are ignored.
        activity.getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (source, event) -> {
            if (event == androidx.lifecycle.Lifecycle.Event.ON_CREATE) {
                dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
            }
        });
    }

    /**
     * The bubble points at the addUsers view in the fragment's host activity. No bubble appears if
     * the outer activity is finishing, the fragment has no activity, or the view is not found.
     */
    private static void showAddUsersBubble(FragmentActivity fragmentActivity, Fragment fragment) {
        if (!fragmentActivity.isFinishing()) {
            Activity activity = fragment.getActivity();
            View addUsersView = activity != null ? activity.findViewById(R.id.addUsers) : null;
            if (addUsersView != null) {
                HintBubbles.show(fragmentActivity, addUsersView, R.string.bubble_5_title, R.string.bubble_5_text,
                        0L, 96);
            }
        }
    }

    /**
     * Hands a result over exactly once: delegate holds the NOT_PROVIDED sentinel until the first
     * call, and a later call finds it changed and throws IllegalStateException.
     */
    private static void provide(DeferredHolder holder, TaskResult provider) {
        if (holder.delegate != DeferredHolder.NOT_PROVIDED) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        ProviderHandler handler;
        // The handler is read and cleared, and delegate is set, under the holder's lock, so code
        // synchronized on the holder sees either the old pair or the new one.
        synchronized (holder) {
            handler = holder.handler;
            holder.handler = null;
            holder.delegate = provider;
        }
        // The saved handler is called after the lock is released, so its work does not run while
        // holding the holder's monitor.
        handler.handle(provider);
    }

    /**
     * While values is null, the provider is queued unread in pendingProviders. Once values exists,
     * the provider's value is read at once and added. Both paths run under the collector's lock.
     */
    private static void addValue(ResultCollector collector, TaskResult payload) {
        synchronized (collector) {
            if (collector.values == null) {
                collector.pendingProviders.add(payload);
            } else {
                collector.values.add(payload.get());
            }
        }
    }

    /**
     * Delivers the same payload value to each subscriber in list order. A subscriber that throws
     * stops delivery to the ones after it.
     */
    private static void dispatchEvent(List listeners, EventPayload notification) {
        for (EventSubscriber listener : (List<EventSubscriber>) listeners) {
            listener.onEvent(notification.value);
        }
    }

    /**
     * Writes a non-fatal event for the current session on the calling thread. The event has an
     * empty custom-key map and a timestamp in whole seconds.
     */
    private static void logNonFatal(CrashController crashHandlerController, Throwable throwable) {
        Map map = Collections.EMPTY_MAP;
        CrashReporterCore core = crashHandlerController.core;
        Thread thread = Thread.currentThread();
        long currentTimeMillis = System.currentTimeMillis();
        CrashHandler crashHandler = core.crashHandler;
        // The event is skipped only while an existing crash handler reports that it is handling an
        // exception; a null handler does not block it.
        if (crashHandler == null || !crashHandler.isHandlingException.get()) {
            // Milliseconds become seconds by integer division, so 12999 ms gives 12 s.
            long timestampSeconds = currentTimeMillis / 1000L;
            String sessionId = core.getCurrentSessionId();
            // With no open session there is nothing to attach the event to, so only a warning is
            // logged and nothing is written.
            if (sessionId == null) {
                Log.w("FirebaseCrashlytics",
                        "Tried to write a non-fatal exception while no session was open.", null);
            } else {
                EventMetadata metadata = new EventMetadata(sessionId, timestampSeconds, map);
                SessionEventWriter eventWriter = core.eventWriter;
                String message = "Persisting non-fatal event for session ".concat(sessionId);
                // Level 2 is Log.VERBOSE, so the message is logged only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", message, null);
                }
                eventWriter.persistEvent(throwable, thread, "error", metadata, false);
            }
        }
    }

    /**
     * Sets the calling thread's priority and, when one is given, its StrictMode policy before
     * running the runnable. Neither setting is reset afterwards, so both stay on the thread.
     */
    private static void runTask(ThreadConfig threadConfig, Runnable runnable) {
        android.os.Process.setThreadPriority(threadConfig.threadPriority);
        StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
        if (threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        runnable.run();
    }

    // Restores the app check token saved in shared preferences, dropping it if its type can't be parsed.
    private static void restoreStoredToken(TokenProvider tokenProvider, TaskCompletionSource tokenContinuation) {
        // tokenType starts at 2 and becomes 1 only for the default type name. For example,
        // DEFAULT_APP_CHECK_TOKEN gives ordinal 0 and parseDefault, while UNKNOWN_APP_CHECK_TOKEN
        // keeps 2, giving ordinal 1 and parseUnknown.
        int tokenType = 2;
        TokenStorage storage = tokenProvider.storage;
        String tag = (String) TokenStorage.LOGGER.tag;
        Lazy preferences = storage.preferences;
        String type = ((SharedPreferences) preferences.getValue())
                .getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
        String token = ((SharedPreferences) preferences.getValue())
                .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
        StoredToken storedToken;
        // Breaking out of restored keeps the parsed token. Leaving notRestored, by break or by
        // falling through, sets storedToken to null.
        restored: {
            notRestored: {
                // Both preference values must be present. If either is missing, nothing is parsed
                // or removed and no token is restored.
                if (type != null && token != null) {
                    try {
                        if (type == null) {
                            throw new NullPointerException("Name is null");
                        }
                        if (type.equals("DEFAULT_APP_CHECK_TOKEN")) {
                            tokenType = 1;
                        } else if (!type.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                            // Any other type name counts as unparseable; the exception is caught
                            // below and both stored entries are cleared.
                            throw new IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType."
                                    .concat(type));
                        }
                        int ordinal = tokenType - 1;
                        if (ordinal == 0) {
                            storedToken = StoredToken.parseDefault(token);
                            break restored;
                        }
                        if (ordinal == 1) {
                            storedToken = StoredToken.parseUnknown(token);
                            break restored;
                        }
                    } catch (IllegalArgumentException e) {
                        // An unparseable type, or an IllegalArgumentException from either parse
                        // method, lands here. Both preference keys are removed with apply(), which
                        // writes in the background, and the restore ends with no token.
                        Log.e(tag,
                                new StringBuilder("Failed to parse TokenType of stored token  with type [").append(
                                        type).append("] with exception: ").append(e.getMessage()).toString(), null);
                        ((SharedPreferences) preferences.getValue()).edit()
                                .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                                .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                        break notRestored;
                    }
                    Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null);
                }
            }
            storedToken = null;
        }
        // A restored token replaces the provider's cached one; a null result leaves the cache
        // unchanged.
        if (storedToken != null) {
            tokenProvider.cachedToken = storedToken;
        }
        // The continuation completes with null whether or not a token was restored, so anything
        // waiting on it can proceed.
        tokenContinuation.setResult(null);
    }

    /**
     * Moves each operation's fragment view to that operation's final state, and skips operations
     * whose fragment has no view.
     */
    private static void applyOperationStates(ArrayList effects, ViewGroup container) {
        int size = effects.size();
        int i = 0;
        // size is read once before the loop, so the list must not change length while it runs.
        while (i < size) {
            Object effect = effects.get(i);
            i++;
            androidx.fragment.app.SpecialEffectsController.Operation operation = (androidx.fragment.app.SpecialEffectsController.Operation) effect;
            View view = operation.getFragment().getView();
            if (view != null) {
                operation.getFinalState().applyState(view);
            }
        }
    }

    /**
     * Completes the future with the callable's value, or with the exception it throws. Checked and
     * unchecked exceptions are caught, but Errors are not.
     */
    private static void doWork(Callable updater, ResultHolder resultHolder) {
        ResolvableFuture result = resultHolder.future;
        try {
            result.set(updater.call());
        } catch (Exception e) {
            result.setException(e);
        }
    }

    /**
     * Runs the file update for fileId in its own transaction, reads the row back, and, if the row
     * exists, records a FILE_ADDED change action. It must run off the main thread, since both
     * database steps assert this.
     */
    private static void persistFileAdded(FileSource fileSource, String fileId) {
        UserFile file = null;
        FileDao fileDao = fileSource.fileDao;
        RoomDatabase database = fileDao.database;
        database.assertNotMainThread();
        SharedSQLiteStatement statement = fileDao.updateStatement;
        // The shared statement is acquired here and released in the outer finally, even if the
        // update or the transaction throws.
        SupportSQLiteStatement handle = statement.acquire();
        handle.bindString(1, fileId);
        try {
            // setTransactionSuccessful is reached only when the update returns normally; otherwise
            // endTransaction closes the transaction without marking it successful.
            database.beginTransaction();
            try {
                handle.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(handle);
        }
        // The read-back runs after the transaction has ended, so it sees the committed update.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file WHERE fileId = ?", 1);
        query.bindString(1, fileId);
        RoomDatabase queryDatabase = fileDao.database;
        queryDatabase.assertNotMainThread();
        Cursor cursor = DBUtil.query(queryDatabase, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
            int displayFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayFileName");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int downloadPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadPath");
            int uploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileUploaded");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSynced");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileDeleted");
            int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileUpdateTimestamp");
            // Only the first matching row is read. With no row, file stays null and no change
            // action is recorded.
            if (cursor.moveToFirst()) {
                file = new UserFile();
                file.setId(cursor.getString(idIndex));
                file.setOwnerId(cursor.getInt(ownerIdIndex));
                file.setTaskId(cursor.getString(taskIdIndex));
                file.setDisplayFileName(cursor.getString(displayFileNameIndex));
                file.setFileName(cursor.getString(fileNameIndex));
                file.setDownloadPath(cursor.getString(downloadPathIndex));
                // The three flags are stored as integers, and any non-zero value reads as true.
                file.setUploaded(cursor.getInt(uploadedIndex) != 0);
                file.setSynced(cursor.getInt(syncedIndex) != 0);
                file.setDeleted(cursor.getInt(deletedIndex) != 0);
                file.setUpdateTimestamp(cursor.getLong(updateTimestampIndex));
            }
        } finally {
            cursor.close();
            query.release();
        }
        if (file != null) {
            String parentId = fileSource.taskSource.getTaskTitle(file.getTaskId());
            // A change action is recorded only when the file's task is found; its title names it.
            if (parentId != null) {
                ChangeAction action = ChangeAction.Companion.buildFileAction(file.getTaskId(), parentId, fileId,
                        file.getDisplayFileName(), ChangeType.FILE_ADDED);
                fileSource.changeSource.insertAction(action);
            }
        }
    }

    /**
     * Completes the task source with the callable's result, or with the exception it throws, like
     * doWork does for a future.
     */
    private static void runTask(Callable valueSupplier, TaskCompletionSource taskCompletionSource) {
        try {
            taskCompletionSource.setResult(valueSupplier.call());
        } catch (Exception e) {
            taskCompletionSource.setException(e);
        }
    }

    /**
     * Calls onExecuted with the given id and false on each listener while holding the notifier's
     * lock, so the list is read under that lock and every callback runs while the lock is held.
     */
    private static void notifyObservers(SelectionNotifier notifier, WorkGenerationalId selection) {
        synchronized (notifier.lock) {
            ArrayList observers = notifier.observers;
            int size = observers.size();
            int i = 0;
            while (i < size) {
                Object observer = observers.get(i);
                i++;
                ((ExecutionListener) observer).onExecuted(selection, false);
            }
        }
    }

    /**
     * Finishes a drag on the picker through its private members. It marks a move as in progress,
     * turns the stored touch-down angle into a time, rounds it to a valid time for the item now
     * showing, stores it as the last value, reselects it, and reports it to the listener. Only
     * result[0] is read, as the first boolean for getTimeFromDegrees.
     */
    private static void applyPickedValues(RadialPickerLayout picker, Boolean[] result) {
        // The picker's touch state and selection helpers are private to the library, so they are
        // reached by reflection.
        try {
            pickerField(picker, "mDoingMove").set(picker, true);
            Timepoint selected = (Timepoint) pickerMethod("getTimeFromDegrees", int.class, boolean.class, boolean.class)
                    .invoke(picker, pickerField(picker, "mDownDegrees").get(picker), result[0], false);
            selected = (Timepoint) pickerMethod("roundToValidTime", Timepoint.class, int.class)
                    .invoke(picker, selected, picker.getCurrentItemShowing());
            pickerField(picker, "mLastValueSelected").set(picker, selected);
            pickerMethod("reselectSelector", Timepoint.class, boolean.class, int.class)
                    .invoke(picker, selected, true, picker.getCurrentItemShowing());
            RadialPickerLayout.OnValueSelectedListener controller =
                    (RadialPickerLayout.OnValueSelectedListener) pickerField(picker, "mListener").get(picker);
            Timepoint time = selected;
            controller.onValueSelected(time);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a private member that cannot be found, is rethrown
            // as an IllegalStateException that wraps the cause.
            throw new IllegalStateException(e);
        }
    }

    private static java.lang.reflect.Field pickerField(RadialPickerLayout picker, String name)
            throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on RadialPickerLayout itself, not inherited
        // ones. setAccessible lifts the private access check, and the lookup repeats on every
        // call.
        java.lang.reflect.Field field = RadialPickerLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static java.lang.reflect.Method pickerMethod(String name, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        // The lookup matches exact parameter types, so the classes passed in must equal those of
        // the private method's signature.
        java.lang.reflect.Method method = RadialPickerLayout.class.getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    /**
     * Asks the uploader to send pending events for the held transport context at highest priority,
     * then counts the latch down.
     */
    private static void uploadWithHighestPriority(PriorityDispatcher priorityDispatcher,
                                                  CountDownLatch countDownLatch) {
        try {
            ContextHolder contextHolder = priorityDispatcher.contextHolder;
            DeliveryPriority priority = DeliveryPriority.HIGHEST;
            TransportContext context = ((TransportContext) contextHolder.context).withPriority(priority);
            TransportRuntimeAccess.getInstance().uploader.upload(context, 1);
        } catch (Exception e) {}
        // Any exception from the upload is swallowed, so this countdown is reached and a thread
        // waiting on the latch is released.
        countDownLatch.countDown();
    }

    /**
     * A null key is rejected by the null check before the lock is taken.
     */
    private static void removeEntry(CleanupTask task, Object key) {
        com.bumptech.glide.util.Preconditions.checkNotNull(key);
        // The entry is removed from the map and the queue under one lock so the two stay
        // consistent.
        synchronized (((LockHolder) task.owner).lock) {
            ((HashMap) task.entries).remove(key);
            ((ConcurrentLinkedQueue) task.queue).remove(key);
        }
    }
}
