/*
 * Uploads the user's locally changed preferences to the server and applies the settings the server
 * returns, as a WorkManager job. Dependencies come from the app's component when the worker is
 * built. doWork reads the current user and the synced flag from SyncPreferences, and builds a
 * filtered JSON list of preference entries only when the flag says settings are unsynced. It sends
 * that list with the last settings timestamp in one blocking call. A successful reply with a body
 * applies the returned settings, refreshes the tasks-status notification, stores the server
 * timestamp and marks settings synced; every other outcome returns retry.
 */
package com.zalranix.takewith.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import retrofit2.Response;
import com.zalranix.takewith.ApiService;
import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.CrashLogger;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.NotificationChannelType;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.JsonHelper;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import com.zalranix.takewith.UserSession;
import androidx.work.ListenableWorker;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.model.PreferenceData;
import com.zalranix.takewith.model.SyncUserSettingsRequest;
import com.zalranix.takewith.model.SyncUserSettingsResponse;
import com.zalranix.takewith.model.events.WrongDateTimeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;

public final class SyncUserSettingsWorker extends Worker {
    public final SyncPreferences preferences;
    public final NotificationUtils notificationUtils;
    public final CrashLogger firebaseCrashlytics;
    public final ApiService requestApi;

    /**
     * Takes each dependency from a provider on the application-wide component, so that component
     * must already exist when WorkManager constructs this worker.
     */
    public SyncUserSettingsWorker(Context context, WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
        AppComponent companion = App.appComponent;
        AppComponent appComponent = UserSession.getAppComponent();
        this.preferences = (SyncPreferences) appComponent.preferencesProvider.get();
        this.notificationUtils = (NotificationUtils) appComponent.notificationUtilsProvider.get();
        this.firebaseCrashlytics = (CrashLogger) appComponent.firebaseCrashlyticsProvider.get();
        this.requestApi = (ApiService) appComponent.requestApiProvider.get();
    }

    @Override // androidx.work.Worker
    public final ListenableWorker.Result doWork() {
        // Retry is the default result and is returned on every path except a successful response
        // with a body, so a missing user, a thrown call or a bad response all make WorkManager run
        // the job again later.
        ListenableWorker.Result result = ListenableWorker.Result.retry();
        User user = getPreferences().getCurrentUser();
        Integer userIdValue = user != null ? user.getId() : null;
        // Without a current user there is no id to put in the request, so the job stops here and
        // retries.
        if (userIdValue == null) {
            return result;
        }
        int userId = userIdValue.intValue();
        SyncPreferences preferences = getPreferences();
        // Stays empty when the synced flag reads true, including when it was never written, since
        // its default is true; in that case the request carries no serialized settings.
        String settingsJson = "";
        if (!preferences.preferences.getBoolean(preferences.settingsSyncedPref, true)) {
            SyncPreferences preferences2 = getPreferences();
            // Copies getAll() into a new HashMap so keys can be removed without touching the
            // stored preferences.
            Map<String, Object> allEntries = new HashMap<>(preferences2.preferences.getAll());
            // Drops entries kept for this device or for sync bookkeeping (tokens, unlock state,
            // current user, timestamps, alarm ids and the synced flag itself), so they are never
            // uploaded.
            allEntries.remove(preferences2.authTokenPref);
            allEntries.remove(preferences2.isAppUnlockedPref);
            allEntries.remove(preferences2.fcmTokenPref);
            allEntries.remove(preferences2.currentUserPref);
            allEntries.remove(preferences2.lastUpdateTimePref);
            allEntries.remove(preferences2.lastSettingsUpdatePref);
            allEntries.remove(preferences2.batteryDialogShownPref);
            allEntries.remove(preferences2.lastCloseAppTimePref);
            allEntries.remove(preferences2.settingsSyncedPref);
            allEntries.remove(preferences2.alarmIdsPref);
            Iterable<String> keys = allEntries.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
            // Matching keys are collected first and removed in a second loop, because removing
            // from the map while iterating its key set would throw
            // ConcurrentModificationException; the same two-loop pattern repeats for each prefix
            // below.
            List<String> plannerKeys = new ArrayList<>();
            for (String key : keys) {
                Intrinsics.checkNotNull(key);
                // The match is case-sensitive (ignoreCase false) and by prefix, so every key that
                // begins with this preference's key, followed by any suffix, is excluded.
                if (StringsKt.startsWith(key, preferences2.startDayPlannerShownPref, false)) {
                    plannerKeys.add(key);
                }
            }
            for (String key : plannerKeys) {
                allEntries.remove(key);
            }
            Iterable<String> keys2 = allEntries.keySet();
            Intrinsics.checkNotNullExpressionValue(keys2, "<get-keys>(...)");
            List<String> categoryMenuKeys = new ArrayList<>();
            for (String key : keys2) {
                Intrinsics.checkNotNull(key);
                if (StringsKt.startsWith(key, preferences2.categoryMenuExpandPref, false)) {
                    categoryMenuKeys.add(key);
                }
            }
            for (String key : categoryMenuKeys) {
                allEntries.remove(key);
            }
            Iterable<String> keys3 = allEntries.keySet();
            Intrinsics.checkNotNullExpressionValue(keys3, "<get-keys>(...)");
            List<String> mainMenuKeys = new ArrayList<>();
            for (String key : keys3) {
                Intrinsics.checkNotNull(key);
                if (StringsKt.startsWith(key, preferences2.mainMenuExpandPref, false)) {
                    mainMenuKeys.add(key);
                }
            }
            for (String key : mainMenuKeys) {
                allEntries.remove(key);
            }
            Iterable<String> keys4 = allEntries.keySet();
            Intrinsics.checkNotNullExpressionValue(keys4, "<get-keys>(...)");
            List<String> facebookKeys = new ArrayList<>();
            for (String key : keys4) {
                Intrinsics.checkNotNull(key);
                if (StringsKt.startsWith(key, "com.facebook", false)) {
                    facebookKeys.add(key);
                }
            }
            for (String key : facebookKeys) {
                allEntries.remove(key);
            }
            Set<Map.Entry<String, Object>> entries = allEntries.entrySet();
            List<PreferenceData> preferenceList = new ArrayList<>();
            // Each remaining entry becomes one PreferenceData holding the key, the value's
            // toString() text and the Kotlin simple name of its runtime class; for example, a
            // stored Boolean true under key k gives name k, value "true" and the Boolean class's
            // simple name.
            for (Map.Entry<String, Object> pair : entries) {
                String name = pair.getKey();
                PreferenceData preferenceData = null;
                Object value = pair.getValue();
                String simpleName = Reflection.getOrCreateKotlinClass(value.getClass()).getSimpleName();
                // The simple name is null for classes that have none, such as anonymous ones, and
                // those entries are left out rather than sent without a type.
                if (simpleName != null) {
                    preferenceData = new PreferenceData(name, value.toString(), simpleName);
                }
                if (preferenceData != null) {
                    preferenceList.add(preferenceData);
                }
            }
            // Serializes the list as a JSON array with the shared Gson instance; if every entry
            // was filtered out, the result is "[]".
            settingsJson = JsonHelper.gson().toJson(preferenceList);
            Intrinsics.checkNotNullExpressionValue(settingsJson, "toJson(...)");
        }
        SyncPreferences preferences3 = getPreferences();
        // Defaults to 0 when no server timestamp has been stored yet.
        long lastSettingsUpdate = preferences3.preferences.getLong(preferences3.lastSettingsUpdatePref, 0L);
        SyncUserSettingsRequest request = new SyncUserSettingsRequest(userId, settingsJson, lastSettingsUpdate);
        Response apiResponse = null;
        try {
            ApiService apiService = this.requestApi;
            if (apiService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requestApi");
                apiService = null;
            }
            // execute() runs the call synchronously on the worker's background thread and returns
            // normally even for HTTP error codes, which the isSuccessful check below handles; only
            // thrown failures reach the catch blocks.
            apiResponse = apiService.syncUserSettings(request).execute();
        } catch (SSLHandshakeException e) {
            SSLHandshakeException exception = e;
            Logger.logError(exception, "Exception: " + exception.getMessage());
            CrashLogger crashLogger = this.firebaseCrashlytics;
            if (crashLogger == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseCrashlytics");
                crashLogger = null;
            }
            crashLogger.recordException(exception);
            EventBus.getDefault().post(new WrongDateTimeEvent());
        } catch (Exception e2) {
            Exception exception2 = e2;
            Logger.logError(exception2, "Exception: " + exception2.getMessage());
            CrashLogger crashLogger2 = this.firebaseCrashlytics;
            if (crashLogger2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseCrashlytics");
                crashLogger2 = null;
            }
            crashLogger2.recordException(exception2);
        }
        if (apiResponse != null && apiResponse.isSuccessful()) {
            SyncUserSettingsResponse syncUserSettingsResponse = (SyncUserSettingsResponse) apiResponse.body();
            if (syncUserSettingsResponse != null) {
                String settings = syncUserSettingsResponse.getUserSettings();
                // A null settings string skips applying settings and the notification refresh, but
                // the timestamp is still saved and the flag still set, so the run counts as a
                // success.
                if (settings != null) {
                    getPreferences().applySettings(settings);
                    SyncPreferences preferences4 = getPreferences();
                    // Brings the tasks-status notification in line with the possibly changed
                    // preference: it is shown when the preference is true, otherwise the ADD_TASK
                    // notification id is cancelled with a null tag.
                    if (preferences4.preferences.getBoolean(preferences4.showTasksStatusPref, false)) {
                        NotificationUtils notificationUtils = this.notificationUtils;
                        if (notificationUtils == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("notificationUtils");
                            notificationUtils = null;
                        }
                        notificationUtils.showTasksStatus();
                    } else {
                        NotificationUtils notificationUtils2 = this.notificationUtils;
                        if (notificationUtils2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("notificationUtils");
                            notificationUtils2 = null;
                        }
                        int notificationId = NotificationChannelType.ADD_TASK.notificationId;
                        notificationUtils2.notificationManager.cancel(null, notificationId);
                    }
                }
                SyncPreferences preferences5 = getPreferences();
                long updateTimestamp = syncUserSettingsResponse.getUpdateTimestamp();
                // The server timestamp is written with apply(), so the next run sends it as
                // lastSettingsUpdate.
                preferences5.preferences.edit().putLong(preferences5.lastSettingsUpdatePref, updateTimestamp).apply();
                // Once the flag is true, later runs send no serialized settings until something
                // sets the flag back to false.
                getPreferences().setSettingsSynced(true);
                return ListenableWorker.Result.success();
            }
            // A successful response with an empty body is treated like a failure and retried.
            return result;
        }
        return result;
    }

    /**
     * doWork reads preferences only through this accessor, which returns the injected field or
     * throws the uninitialized-property exception when it is null.
     */
    public final SyncPreferences getPreferences() {
        SyncPreferences appPreferences = this.preferences;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        return null;
    }
}
