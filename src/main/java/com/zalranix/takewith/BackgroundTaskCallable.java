/*
 * Runs one of several unrelated background jobs, chosen by an integer code fixed at construction,
 * and returns that job's result through Callable.call. The payload supplies each job's
 * collaborators and is cast to a different type for each code: a calendars view model, a session
 * manager for sign-out, a change repository, a crash core, a holder of the work database, a pair
 * wrapping a settings fetch job, or a start-day receiver. Results differ by code: a list of
 * calendars, Kotlin Unit, a Boolean crash flag, an Integer alarm id, or a settings JSON object
 * that may be null. Both fields are final and call keeps no other instance state. Two of the jobs
 * run a Crashlytics thread check before doing any work.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NotificationCompat;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalranix.takewith.model.TaskFilter;
import com.zalranix.takewith.model.calendar.CalendarItem;
import com.zalranix.takewith.receiver.StartDayPlannerReceiver;
import com.zalranix.takewith.ui.activity.MainActivity;
import com.zalranix.takewith.ui.activity.settings.SettingsActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import kotlin.Unit;
import org.json.JSONObject;
import kotlin.io.CloseableKt;

/**
 * Raw Callable, so callers receive Object and must cast it to the type produced by the branch that
 * taskType selects.
 */
public final class BackgroundTaskCallable implements Callable {
    /**
     * Selects the branch in call: 0 to 5 each pick a named case, and any other value, including
     * negatives, falls through to the start-day notification branch.
     */
    public final int taskType;
    /**
     * Cast inside call to the type its branch expects; a payload of the wrong type fails with
     * ClassCastException at that first cast, before any of the branch's work begins.
     */
    public final Object payload;

    /**
     * Takes the payload first and the code second, the reverse of the field declaration order, so
     * arguments are easy to swap by mistake.
     */
    public BackgroundTaskCallable(Object payload, int type) {
        this.taskType = type;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        int taskType = this.taskType;
        Object payload = this.payload;
        // Shared Unit result returned by the sign-out, change-repository and start-day branches.
        Unit unit = Unit.INSTANCE;
        // Doubles as the Boolean result of the crash-marker branch: it starts true, and only the
        // path with no marker file can set it to false.
        boolean defaultWorker = true;
        // Stays null unless the settings request completes and is parsed, so a fetch that fails
        // with IOException yields null.
        JSONObject result = null;
        switch (taskType) {
            case 0:
                // Loads the device calendars when calendar permissions are granted
                CalendarTaskLoader CalendarRepository = ((CalendarsViewModel) payload).calendarRepository;
                // Serves only as a null check on the repository; a null repository throws
                // NullPointerException here.
                CalendarRepository.getClass();
                // This same list is returned on every path of the branch, so callers get an empty
                // list rather than null when a permission is missing, when the query returns no
                // cursor, or when the query fails.
                ArrayList calendars = new ArrayList();
                Context appContext = CalendarRepository.context;
                // Both the read and the write calendar permission are required; if either is
                // missing the query is skipped and the empty list is returned.
                if (ToastUtils.hasPermission(appContext, "android.permission.READ_CALENDAR") && ToastUtils.hasPermission(appContext, "android.permission.WRITE_CALENDAR")) {
                    Uri uri = CalendarContract.Calendars.CONTENT_URI;
                    // Each column is read back by name in the loop below, so a column added to the
                    // loop must also be added to this projection.
                    String[] projection = {"_id", "calendar_displayName", "account_name", "account_type", "ownerAccount",
                            "calendar_color", "calendar_access_level"};

                    try {
                        // No selection, arguments or sort order are passed, so every calendar the
                        // provider exposes comes back in the provider's default order.
                        Cursor cursor = appContext.getContentResolver().query(uri, projection, null, null, null);
                        if (cursor == null) {
                            return calendars;
                        }
                        try {
                            // One CalendarItem is built per row and added at once, so an exception
                            // partway through leaves the rows already read in the returned list.
                            while (cursor.moveToNext()) {
                                int id = CursorUtils.getInt(cursor, "_id");
                                String displayName = CursorUtils.getString(cursor, "calendar_displayName");
                                String accountName = CursorUtils.getString(cursor, "account_name");
                                String accountType = CursorUtils.getString(cursor, "account_type");
                                String ownerAccount = CursorUtils.getString(cursor, "ownerAccount");
                                int color = CursorUtils.getInt(cursor, "calendar_color");
                                int accessLevel = CursorUtils.getInt(cursor, "calendar_access_level");
                                calendars.add(new CalendarItem(id, displayName, accountName, accountType, ownerAccount, color, accessLevel));
                            }
                        } catch (Throwable t) {
                            // Closes the cursor, attaching any failure from closing to the
                            // original throwable, then rethrows so the outer handler can log it;
                            // the plain close below runs only when the loop ends normally.
                            CloseableKt.closeFinally(cursor, t);
                            throw t;
                        }
                        cursor.close();
                    } catch (Exception e) {
                        // Exceptions are reported and printed but not rethrown, so the caller
                        // receives whatever partial or empty list was built.
                        CalendarRepository.crashReporter.log(e);
                        e.printStackTrace();
                    }
                }
                return calendars;

            case 1:
                // Sign out: cancel notifications, wipe preferences and every local table
                AuthSessionManager AuthSessionManager = (AuthSessionManager) payload;
                // Every notification the app has posted is cancelled before any stored data is
                // removed.
                AuthSessionManager.notifications.notificationManager.cancelAll();
                // apply commits the cleared preferences to disk asynchronously, while the
                // in-memory copy reads as empty at once.
                AuthSessionManager.preferences.preferences.edit().clear().apply();

                AppCompanion companion = App.companion;
                // Drops the current user cached on the app-wide locator instance.
                AppLocator.getInstance().currentUser = null;
                LocalTables LocalTables = AuthSessionManager.localTables;

                // All of the deletes below run through this one Room database.
                RoomDatabase databaseConnection = LocalTables.database;

                // Room's check that this blocking work is not running inside a coroutine
                // transaction; each delete block begins with the same check.
                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearProjectsStatement = LocalTables.clearProjectsStatement;
                // acquire hands out the shared compiled statement; the outer finally releases it
                // so later callers can reuse it even when the delete throws.
                SupportSQLiteStatement deleteAllProjectsStatement = clearProjectsStatement.acquire();
                try {
                    // Each table is cleared in its own transaction, which commits only because
                    // setTransactionSuccessful runs before endTransaction; if a delete throws,
                    // endTransaction rolls back just that table and the error propagates, so
                    // earlier tables stay cleared and later ones keep their rows.
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllProjectsStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearProjectsStatement.release(deleteAllProjectsStatement);
                }

                // The same check, acquire, transaction and release pattern repeats for every table
                // below; to add a table, copy a whole block so that its release stays inside its
                // own finally.
                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearTasksStatement = LocalTables.clearTasksStatement;
                SupportSQLiteStatement deleteAllTasksStatement = clearTasksStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllTasksStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearTasksStatement.release(deleteAllTasksStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearProjectGroupsStatement = LocalTables.clearProjectGroupsStatement;
                SupportSQLiteStatement deleteAllProjectGroupsStatement = clearProjectGroupsStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllProjectGroupsStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearProjectGroupsStatement.release(deleteAllProjectGroupsStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearDailyCardsStatement = LocalTables.clearDailyCardsStatement;
                SupportSQLiteStatement deleteAllDailyCardsStatement = clearDailyCardsStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllDailyCardsStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearDailyCardsStatement.release(deleteAllDailyCardsStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearTriggersStatement = LocalTables.clearTriggersStatement;
                SupportSQLiteStatement deleteAllTriggersStatement = clearTriggersStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllTriggersStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearTriggersStatement.release(deleteAllTriggersStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearNotificationsStatement = LocalTables.clearNotificationsStatement;
                SupportSQLiteStatement deleteAllNotificationsStatement = clearNotificationsStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllNotificationsStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearNotificationsStatement.release(deleteAllNotificationsStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearEventsStatement = LocalTables.clearEventsStatement;
                SupportSQLiteStatement deleteAllEventsStatement = clearEventsStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllEventsStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearEventsStatement.release(deleteAllEventsStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearNotesStatement = LocalTables.clearNotesStatement;
                SupportSQLiteStatement deleteAllNotesStatement = clearNotesStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllNotesStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearNotesStatement.release(deleteAllNotesStatement);
                }

                // This clears a Room table, which is separate from the shared preferences cleared
                // earlier.
                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearPreferencesStatement = LocalTables.clearPreferencesStatement;
                SupportSQLiteStatement deleteAllPreferencesStatement = clearPreferencesStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllPreferencesStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearPreferencesStatement.release(deleteAllPreferencesStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearPlacesStatement = LocalTables.clearPlacesStatement;
                SupportSQLiteStatement deleteAllPlacesStatement = clearPlacesStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllPlacesStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearPlacesStatement.release(deleteAllPlacesStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearProjectTemplatesStatement = LocalTables.clearProjectTemplatesStatement;
                SupportSQLiteStatement deleteAllProjectTemplatesStatement = clearProjectTemplatesStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllProjectTemplatesStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearProjectTemplatesStatement.release(deleteAllProjectTemplatesStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearContainersStatement = LocalTables.clearContainersStatement;
                SupportSQLiteStatement deleteAllContainersStatement = clearContainersStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllContainersStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearContainersStatement.release(deleteAllContainersStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearIdeasStatement = LocalTables.clearIdeasStatement;
                SupportSQLiteStatement deleteAllIdeasStatement = clearIdeasStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllIdeasStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearIdeasStatement.release(deleteAllIdeasStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearIdeaCardsStatement = LocalTables.clearIdeaCardsStatement;
                SupportSQLiteStatement deleteAllIdeaCardsStatement = clearIdeaCardsStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllIdeaCardsStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearIdeaCardsStatement.release(deleteAllIdeaCardsStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearSearchHistoryStatement = LocalTables.clearSearchHistoryStatement;
                SupportSQLiteStatement deleteAllSearchHistoryStatement = clearSearchHistoryStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllSearchHistoryStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearSearchHistoryStatement.release(deleteAllSearchHistoryStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearChecklistStatement = LocalTables.clearChecklistStatement;
                SupportSQLiteStatement deleteAllChecklistStatement = clearChecklistStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllChecklistStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearChecklistStatement.release(deleteAllChecklistStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearRecurrenceRuleStatement = LocalTables.clearRecurrenceRuleStatement;
                SupportSQLiteStatement deleteAllRecurrenceRuleStatement = clearRecurrenceRuleStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllRecurrenceRuleStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearRecurrenceRuleStatement.release(deleteAllRecurrenceRuleStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearRecurrenceExceptionStatement = LocalTables.clearRecurrenceExceptionStatement;
                SupportSQLiteStatement deleteAllRecurrenceExceptionStatement = clearRecurrenceExceptionStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllRecurrenceExceptionStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearRecurrenceExceptionStatement.release(deleteAllRecurrenceExceptionStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearCountryStatement = LocalTables.clearCountryStatement;
                SupportSQLiteStatement deleteAllCountryStatement = clearCountryStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllCountryStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearCountryStatement.release(deleteAllCountryStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearPlacesFreshnessHintsStatement = LocalTables.clearPlacesFreshnessHintsStatement;
                SupportSQLiteStatement deleteAllPlacesFreshnessHintsStatement = clearPlacesFreshnessHintsStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllPlacesFreshnessHintsStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearPlacesFreshnessHintsStatement.release(deleteAllPlacesFreshnessHintsStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearCountryFullEntityStatement = LocalTables.clearCountryFullEntityStatement;
                SupportSQLiteStatement deleteAllCountryFullEntityStatement = clearCountryFullEntityStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllCountryFullEntityStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearCountryFullEntityStatement.release(deleteAllCountryFullEntityStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearCountryRestrictionStatement = LocalTables.clearCountryRestrictionStatement;
                SupportSQLiteStatement deleteAllCountryRestrictionStatement = clearCountryRestrictionStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllCountryRestrictionStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearCountryRestrictionStatement.release(deleteAllCountryRestrictionStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearCountryEntityRestrictionStatement = LocalTables.clearCountryEntityRestrictionStatement;
                SupportSQLiteStatement deleteAllCountryEntityRestrictionStatement = clearCountryEntityRestrictionStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllCountryEntityRestrictionStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearCountryEntityRestrictionStatement.release(deleteAllCountryEntityRestrictionStatement);
                }

                databaseConnection.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearLocalisedStringStatement = LocalTables.clearLocalisedStringStatement;
                SupportSQLiteStatement deleteAllLocalisedStringStatement = clearLocalisedStringStatement.acquire();
                try {
                    databaseConnection.beginTransaction();
                    try {
                        deleteAllLocalisedStringStatement.executeUpdateDelete();
                        databaseConnection.setTransactionSuccessful();
                    } finally {
                        databaseConnection.endTransaction();
                    }
                } finally {
                    clearLocalisedStringStatement.release(deleteAllLocalisedStringStatement);
                }

                // Drop the push token so this device no longer receives messages for the signed-out user
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    Task instance;
                    // With no stored token there is nothing to remove, so an already completed
                    // task with a null result is used instead.
                    if (messaging.getStoredToken() == null) {
                        instance = Tasks.forResult(null);
                    } else {
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                        // A new single-thread executor is created on each sign-out, and
                        // FirebaseTokenTask receives the completion source, so the returned task
                        // finishes only once that job sets a result or an error on it.
                        Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io"))
                                .execute(new FirebaseTokenTask(messaging, taskCompletionSource, 1));
                        instance = taskCompletionSource.getTask();
                    }
                    // The task is only checked for null and is never awaited, so sign-out moves on
                    // while the token work may still be running, and a failure there does not stop
                    // the steps below.
                    Intrinsics.throwIfNull(instance);

                AuthRequest AuthRequest = AuthSessionManager.authRequest;

                // Signs out of Firebase Auth first and then out of the separate client held beside
                // it.
                AuthRequest.firebaseAuth.signOut();
                AuthRequest.client.signOut();

                // Set last, once every table, preference and sign-in session has been cleared, so
                // a reader that sees 0 finds the local tables already empty.
                AuthSessionManager.loginStatus.setValue(0);

                return unit;

            case 2:
                ChangeRepository ChangeRepository = (ChangeRepository) payload;
                // runInTransaction commits only if the action returns normally; an exception rolls
                // back the transaction and propagates out of call. What the action changes is
                // defined by ChangeRepositoryAction with code 1.
                ChangeRepository.database.runInTransaction((Runnable) new ChangeRepositoryAction(ChangeRepository, 1));
                return unit;

            case 3:
                // Reports whether the previous run left a crash marker or native crash data
                CrashController controller = ((CrashCore) payload).controller;
                controller.getClass();

                // Crashlytics thread check, made before any file is touched.
                CrashlyticsWorkers.checkBackgroundThread();
                // Used as a pair: its first element is the marker file name and its second is the
                // file store whose directory holds the marker.
                ThingDialog ThingDialog = controller.crashMarker;
                FileStore fileStore = (FileStore) ThingDialog.second;

                String markerName = (String) ThingDialog.first;
                fileStore.getClass();
                // The marker path is the store's directory joined with the marker name.
                File file = new File((File) fileStore.directory, markerName);
                if (file.exists()) {
                    // Level 2 is Log.VERBOSE, so this line is written only when verbose logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                    }

                    FileStore markerStore = (FileStore) ThingDialog.second;
                    markerStore.getClass();
                    // Deletes the marker, so a later check finds no file and does not report the
                    // same crash again; the result of delete is ignored, and true is returned
                    // either way.
                    new File((File) markerStore.directory, markerName).delete();
                    return defaultWorker;
                }

                String sessionId = controller.getCurrentSessionId();
                // With no marker, true is kept only when a current session id exists and the
                // native component holds crash data for it; a null id gives false without asking
                // the native component.
                if (sessionId == null || !controller.nativeComponent.hasCrashDataForSession(sessionId)) defaultWorker = false;
                return defaultWorker;

            case 4:
                // Hands out the next alarm id, wrapping to 0 after Integer.MAX_VALUE
                WorkDatabase WorkDatabase = (WorkDatabase) ((ErrorHandler) payload).delegate;
                // The counter is stored as a long preference, and a missing row counts as 0.
                Long l = WorkDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                // The cast to int keeps only the low 32 bits of the stored long.
                int value = l == null ? 0 : (int) l.longValue();
                // Example: a stored 41 returns 41 and stores 42, while a stored 2147483647 returns
                // 2147483647 and stores 0, so the increment itself never overflows.
                int nextValue = value == Integer.MAX_VALUE ? 0 : value + 1;
                WorkDatabase.preferenceDao().insertPreference(new androidx.work.impl.model.Preference("next_alarm_manager_id", (long) nextValue));
                // Returns the value that was read, not the one stored, so the first call on an
                // empty table yields 0.
                return value;

            case 5:
                // Fetches the remote settings JSON
                SettingsFetchJob fetchJob = (SettingsFetchJob) ((ThingDialog) payload).second;
                // The fetch job's two fields supply the client, which holds the endpoint URL and
                // parses the response, and the request, which supplies the query parameters and
                // extra headers.
                SettingsClient settingsClient = (SettingsClient) fetchJob.settingsClient;
                SettingsRequest settingsRequest = (SettingsRequest) fetchJob.settingsRequest;

                String url = settingsClient.url;
                // Crashlytics thread check, made before the blocking network call.
                CrashlyticsWorkers.checkBlockingThread();

                try {
                    HashMap map = SettingsClient.buildQueryParams(settingsRequest);
                    HttpGetRequest request = new HttpGetRequest(url, map);
                    // The fixed headers are set first, and applyHeaders then applies the headers
                    // taken from settingsRequest.
                    request.header("User-Agent", "Crashlytics Android SDK/19.4.2");
                    request.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
                    SettingsClient.applyHeaders(request, settingsRequest);
                    String requestMessage = "Requesting settings from " + url;
                    // Level 3 is Log.DEBUG, so the target URL is logged at debug level, while the
                    // full query map is logged only at verbose level below.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", requestMessage, null);
                    }

                    String paramsMessage = "Settings query params were: " + map;
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", paramsMessage, null);
                    }
                    // parseResponse receives the raw response, and whatever it returns, including
                    // null, becomes the result.
                    result = settingsClient.parseResponse(request.execute());
                } catch (IOException e) {
                    Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                    return result;
                }

                return result;

            default:
                // Posts the start-of-day notification listing today's tasks
                StartDayPlannerReceiver StartDayPlannerReceiver = (StartDayPlannerReceiver) payload;
                TodayTaskRepository TodayTaskRepository = StartDayPlannerReceiver.startDayPlanner;

                // The repository is set on the receiver after it is constructed; if it is still
                // null, this branch throws before loading any task or posting anything.
                if (TodayTaskRepository == null) {
                    Intrinsics.throwUninitialized("todayTaskRepository");
                    throw null;
                }

                AppCompanion companion2 = App.companion;
                // Prefix labels for done and expired tasks, resolved through the app-wide locator
                // instance.
                String expiredStatus = App.getLocalizedString(AppLocator.getInstance(), R.string.start_day_planner_expired_task_status);
                String doneStatus = App.getLocalizedString(AppLocator.getInstance(), R.string.start_day_planner_done_task_status);

                // Each wrapper takes the previous comparator, building a chain that ends at
                // taskComparator; the ordering each code selects is defined inside
                // ListSortComparator and ChainedComparator.
                ListSortComparator sortComparator = new ListSortComparator(29);
                ChainedComparator firstComparator = new ChainedComparator(sortComparator, 12);
                ChainedComparator secondComparator = new ChainedComparator(firstComparator, 8);
                ChainedComparator thirdComparator = new ChainedComparator(secondComparator, 9);
                ChainedComparator fourthComparator = new ChainedComparator(thirdComparator, 10);
                ChainedComparator taskComparator = new ChainedComparator(fourthComparator, 11);
                TaskFilter todayFilter = TaskFilter.Companion.getTodayFilter();

                // Today's tasks are loaded through the today filter and then sorted into a new
                // iterable, and the notification lines follow this order.
                Iterable restrictions = CollectionUtils.sortedWith(taskComparator, TodayTaskRepository.taskSource.loadTasks(todayFilter));

                // The list is pre-sized to the task count, since exactly one title is produced per
                // task.
                ArrayList newTitles = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(restrictions));
                Iterator iterator = restrictions.iterator();
                while (iterator.hasNext()) {
                    com.zalranix.takewith.datasource.db.table.Task restriction = (com.zalranix.takewith.datasource.db.table.Task) iterator.next();
                    // Completion is tested before expiry, so a task that is both done and expired
                    // gets the done label; for example, a done task titled Buy milk becomes the
                    // done label, a space, and then Buy milk.
                    String title = (restriction.getDoneState().isComplete() ? doneStatus + " " + restriction.getTitle() :
                            restriction.isExpiredForToday() ? expiredStatus + " " + restriction.getTitle() :
                                    restriction.getTitle());
                    newTitles.add(title);
                }

                // With no tasks today nothing is posted, but the disposables are still disposed
                // below.
                if (!newTitles.isEmpty()) {
                    NotificationUtils NotificationUtils = StartDayPlannerReceiver.notificationUtils;
                    // Same null check as for the repository: an unset notification helper throws
                    // before any notification is built.
                    if (NotificationUtils == null) {
                        Intrinsics.throwUninitialized("notificationUtils");
                        throw null;
                    }

                    Context context2 = NotificationUtils.context;
                    NotificationChannelType channel = NotificationChannelType.START_DAY_PLANNER;
                    int i = MainActivity.DEFAULT_INDEX;
                    // This main-screen intent is handed to createBuilder together with the
                    // channel.
                    Intent startIntent = JsonHelper.createMainIntent(context2, false, null, 12);

                    Date timeInMillis = Calendar.getInstance().getTime();
                    Intrinsics.checkValueNotNull(timeInMillis, "getTime(...)");
                    // The current date, once formatted, becomes the notification title and is also
                    // reused for the inbox content.
                    String date = DateUtils.formatDate(timeInMillis);
                    // The count is the number of title lines, for example 3 when three tasks are
                    // loaded for today.
                    String notificationText = context2.getString(R.string.start_day_planner_notification_text, Integer.valueOf(newTitles.size()));
                    Intrinsics.checkValueNotNull(notificationText, "getString(...)");
                    NotificationCompat.Builder builder = NotificationUtils.createBuilder(channel, startIntent);

                    builder.setContentTitle(date);
                    builder.setContentText(notificationText);

                    // The name of the start-day planner screen is passed as the only page in the
                    // list given to createSettingsIntent.
                    String fragment = context2.getString(R.string.startDayPlannerScreen);

                    ArrayList pages = new ArrayList<>();
                    pages.add(fragment);

                    int settingsResultCode = SettingsActivity.resultCode;
                    Intent settingsIntent = ScreenIntents.createSettingsIntent(context2, pages);

                    // addParentStack adds the declared parent chain of MainActivity, and the
                    // settings intent is then placed on top as the activity that opens.
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context2);
                    stackBuilder.addParentStack(new ComponentName(context2, MainActivity.class));
                    stackBuilder.addNextIntent(settingsIntent);

                    // The request code is the current time truncated to int, so it differs from
                    // run to run and does not match an earlier PendingIntent made with another
                    // code; the flags come from the channel.
                    PendingIntent settingsPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), channel.pendingIntentFlags);
                    // Adds a settings action button to the notification, wired to the back-stack
                    // PendingIntent built above.
                    builder.addAction(R.drawable.ic_settings_black_24dp, context2.getString(R.string.settings), settingsPendingIntent);
                    // The inbox content gets the per-task lines along with the same date and
                    // summary text set on the builder above.
                    NotificationUtils.setInboxContent(builder, channel, newTitles, date, notificationText);

                    // The id is fixed by the channel rather than chosen for each post, so every
                    // run posts under the same id.
                    int id = channel.notificationId;
                    Notification newNotification = builder.build();
                    Intrinsics.checkValueNotNull(newNotification, "build(...)");
                    NotificationUtils.showNotification(id, newNotification);
                }

                // Reached on both the posted and the empty path, once the notification work has
                // finished without throwing.
                StartDayPlannerReceiver.disposables.dispose();
                return unit;
        }
    }
}
