/*
 * Refreshes the current user's record from the server as a WorkManager job. It runs only when an
 * auth token is stored and makes one blocking syncUser call. On a successful reply with a body, it
 * saves the returned User into SyncPreferences and reloads the App object's currentUser through
 * the App's own preference manager; any other outcome returns retry.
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
import com.zalranix.takewith.UserSession;
import androidx.work.ListenableWorker;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.model.SyncUserRequest;
import com.zalranix.takewith.model.events.WrongDateTimeEvent;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;

public final class SyncUserWorker extends Worker {
    public final SyncPreferences preferences;
    public final CrashLogger firebaseCrashlytics;
    public final ApiService requestApi;

    /**
     * Takes preferences, crash logger and API client from providers on the application-wide
     * component, which must exist before WorkManager creates the worker.
     */
    public SyncUserWorker(Context context, WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
        AppComponent companion = App.appComponent;
        AppComponent appComponent = UserSession.getAppComponent();
        this.preferences = (SyncPreferences) appComponent.preferencesProvider.get();
        this.firebaseCrashlytics = (CrashLogger) appComponent.firebaseCrashlyticsProvider.get();
        this.requestApi = (ApiService) appComponent.requestApiProvider.get();
    }

    @Override // androidx.work.Worker
    public final ListenableWorker.Result doWork() {
        // Read once up front and reused by both catch blocks.
        CrashLogger crashLogger = this.firebaseCrashlytics;
        ListenableWorker.Result result = ListenableWorker.Result.retry();
        SyncPreferences appPreferences = this.preferences;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            appPreferences = null;
        }
        // With an empty auth token no request is sent; the result is retry, not failure, so
        // WorkManager runs the job again later.
        if (appPreferences.getAuthToken().length() <= 0) {
            return result;
        }
        Response apiResponse = null;
        try {
            ApiService apiService = this.requestApi;
            if (apiService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requestApi");
                apiService = null;
            }
            // Blocks on execute() on the worker thread; HTTP error codes return normally and fall
            // through to the isSuccessful check below.
            apiResponse = apiService.syncUser(new SyncUserRequest(0L)).execute();
        } catch (SSLHandshakeException e) {
            SSLHandshakeException exception = e;
            Logger.logError(exception, "Exception: " + exception.getMessage());
            if (crashLogger == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseCrashlytics");
                crashLogger = null;
            }
            crashLogger.recordException(exception);
            EventBus.getDefault().post(new WrongDateTimeEvent());
        } catch (Exception e2) {
            Exception exception2 = e2;
            Logger.logError(exception2, "Exception: " + exception2.getMessage());
            if (crashLogger == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseCrashlytics");
                crashLogger = null;
            }
            crashLogger.recordException(exception2);
        }
        if (apiResponse != null && apiResponse.isSuccessful()) {
            User syncedUser = (User) apiResponse.body();
            // A successful response without a body leaves stored data unchanged and retries.
            if (syncedUser == null) {
                return result;
            }
            // The server's user is stored first and then read back through the App's preference
            // manager, so the in-memory app.currentUser reflects what was just saved.
            appPreferences.saveCurrentUser(syncedUser);
            AppComponent companion = App.appComponent;
            App app = UserSession.getApp();
            SyncPreferences preferenceManager = app.preferenceManager;
            if (preferenceManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                preferenceManager = null;
            }
            app.currentUser = preferenceManager.getCurrentUser();
            return ListenableWorker.Result.success();
        }
        return result;
    }
}
