/*
 * Sends this device's identity and push token to the server, for a signed-in user only. The
 * Android id is read from secure settings and the FCM token is fetched by blocking on a task. Both
 * go into a SendDeviceSettingsRequest, which is sent with a synchronous call. The work succeeds
 * only when the HTTP call succeeds and the body reports success; every other outcome, including no
 * auth token, returns retry. A TLS handshake failure additionally posts a WrongDateTimeEvent.
 */
package com.zalranix.takewith.workers;

import android.content.Context;
import android.provider.Settings;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import retrofit2.Response;
import com.zalranix.takewith.ApiService;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.AppInjector;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.CrashLogger;
import com.zalranix.takewith.DeviceInfo;
import com.zalranix.takewith.FirebaseTokenTask;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.Logger;
import androidx.work.ListenableWorker;
import com.zalranix.takewith.model.SendDeviceSettingsRequest;
import com.zalranix.takewith.model.SimpleResult;
import com.zalranix.takewith.model.events.WrongDateTimeEvent;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;

/**
 * Таска для отправки устройоства и настроек на сервер.
 */
public final class SendDeviceSettingsWorker extends Worker {
    public final SyncPreferences preferences;
    public final DeviceInfo deviceInfo;
    public final CrashLogger firebaseCrashlytics;
    public final ApiService requestApi;

    public SendDeviceSettingsWorker(Context context, WorkerParameters params) {
        super(context, params);
        AppComponent component = AppInjector.getAppComponent();
        this.preferences = component.preferencesProvider.get();
        this.deviceInfo = component.deviceInfoProvider.get();
        this.firebaseCrashlytics = component.firebaseCrashlyticsProvider.get();
        this.requestApi = component.requestApiProvider.get();
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // Retry is the default, and only the checks at the end can replace it with success.
        ListenableWorker.Result result = ListenableWorker.Result.retry();
        // Unlike MidnightWorker, a missing token yields retry here, so the send is attempted again
        // later.
        if (this.preferences.getAuthToken().length() > 0) {
            // приступить к отправке данных об устройстве на сервер
            DeviceInfo deviceInfo = this.deviceInfo;
            if (deviceInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceInfo");
                throw null;
            }
            String androidId = Settings.Secure.getString(deviceInfo.context.getContentResolver(), "android_id");
            String fcmToken = null;
            try {
                TaskCompletionSource source = new TaskCompletionSource();
                FirebaseMessaging mess = FirebaseMessaging.getInstance();
                mess.getClass();

                // FirebaseTokenTask runs on the messaging instance's executor and is given the
                // completion source. Tasks.await then blocks this worker thread until that task
                // finishes.
                mess.initExecutor.execute(new FirebaseTokenTask(mess, source, 0));
                fcmToken = (String)Tasks.await(source.getTask());
            } catch (Exception e) {
            }

            Intrinsics.checkNotNull(androidId);
            SendDeviceSettingsRequest requestObject = new SendDeviceSettingsRequest(androidId, fcmToken, "2.8.3");

            Response<SimpleResult> response = null;
            try {
                ApiService apiService = this.requestApi;
                if (apiService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requestApi");
                    throw null;
                }
                // execute() performs the call synchronously on the worker thread, which is
                // acceptable because a Worker's doWork is already off the main thread.
                response = apiService.send(requestObject).execute();
            } catch (SSLHandshakeException e) {
                Logger.logError(e, "Exception: " + e.getMessage());
                CrashLogger crashLogger = this.firebaseCrashlytics;
                if (crashLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseCrashlytics");
                    throw null;
                }
                crashLogger.record(e);

                EventBus.getDefault().post(new WrongDateTimeEvent());
            } catch (Exception e) {
                Logger.logError(e, "Exception: " + e.getMessage());
                CrashLogger crashLogger = this.firebaseCrashlytics;
                if (crashLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseCrashlytics");
                    throw null;
                }
                crashLogger.record(e);
            }

            // A non-2xx status, a null body, or a body whose isSuccess is false all keep the retry
            // result.
            if (response != null && response.isSuccessful()) {
                SimpleResult resultObject = response.body();

                if (resultObject != null && resultObject.isSuccess()) {
                    result = ListenableWorker.Result.success();
                }
            }
        }

        return result;
    }
}
