/*
 * Calls FcmListenerService directly with hand-built RemoteMessages and a new token. It then checks
 * the WorkManager unique work each one starts, what lands in preferences, what reaches a local
 * SyncServer and the notification a system message posts. One server serves the whole class, and
 * its URL is handed over through the takewith.server.url system property. Before each test the app
 * is started, the network is made to look online and validated, and a real login stores an auth
 * token and the current user. The finished helper polls a unique work until it ends.
 */
package com.zalranix.takewith.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.zalranix.takewith.ApiService;
import com.zalranix.takewith.App;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.NotificationChannelType;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.model.LoginRequest;
import com.zalranix.takewith.ui.activity.Screens;
import com.zalranix.takewith.model.LoginResult;
import com.zalranix.takewith.model.SyncUserSettingsRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import syncserver.SyncServer;

/** Push messages as Firebase hands them to FcmListenerService, and the work they start. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private static SyncServer server;
    private Context context;
    private SyncPreferences preferences;
    private ApiService api;
    private LoginResult login;
    private FcmListenerService service;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; the URL is published here, before any @Before
        // step starts the app.
        server = SyncServer.start(0);
        System.setProperty("takewith.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later test classes in the same JVM from seeing this server's
        // URL.
        System.clearProperty("takewith.server.url");
    }

    @Before
    public void signedInAndOnline() {
        context = RuntimeEnvironment.getApplication();
        // Runs first because every step after it reads App.appComponent or App.instance.
        HostStartup.run(context);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // These capabilities are attached to the active network so that work waiting for a
        // connected network can run under Robolectric.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // WorkManager's network constraint asks for a validated network.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        api = App.appComponent.requestApiProvider.get();
        // blockingGet waits for the login's single result, so the token exists before it is stored
        // below.
        login = api.login(new LoginRequest(Screens.idToken("google-account"), null)).blockingGet();
        preferences = App.instance.preferenceManager;
        // commit writes synchronously, unlike apply, so the token is in place before the service
        // is built.
        preferences.preferences.edit().putString(preferences.authTokenPref, login.getToken()).commit();
        preferences.saveCurrentUser(login.getUser());
        // Built through Robolectric so its onCreate runs; the tests then call its callbacks
        // directly instead of going through Firebase.
        service = Robolectric.buildService(FcmListenerService.class).create().get();
    }

    /**
     * Pairs alternating arguments into message data, e.g. push("type_id", "6", "title", "New
     * version") gives {type_id=6, title=New version}; it needs an even number of arguments.
     */
    private static RemoteMessage push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(data);
    }

    /**
     * Polls every 50 ms, up to 100 times (about 5 s), and idles the main looper each round so
     * posted callbacks run. It reads only the first WorkInfo under the name. It returns the last
     * state seen, which is null if nothing was ever enqueued and may still be unfinished when time
     * runs out.
     */
    private WorkInfo.State finished(String uniqueWork) throws Exception {
        WorkInfo.State state = null;
        for (int i = 0; i < 100 && (state == null || !state.isFinished()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueWork).get();
            state = infos.isEmpty() ? null : infos.get(0).getState();
        }
        return state;
    }

    @Test
    public void aSettingsPushSendsTheChangedSettingsToTheServerAndALaterOneKeepsThem() throws Exception {
        // A changed first day of week, marked unsynced, gives the settings work something to
        // upload.
        preferences.preferences.edit().putString(preferences.firstDayOfWeekPref, "2").commit();
        preferences.setSettingsSynced(false);
        service.onMessageReceived(push("type_id", "2"));
        assertEquals(WorkInfo.State.SUCCEEDED, finished("SyncUserSettings"));
        // Success alone is not enough: the work must also have set settingsSyncedPref to true.
        assertTrue(preferences.preferences.getBoolean(preferences.settingsSyncedPref, false));
        // A refresh with nothing to upload (the finished work is pruned to wait for the new one).
        WorkManager.getInstance(context).pruneWork().getResult().get();
        // This second push runs with the settings already marked synced, and the server check
        // below shows it did not wipe the earlier upload.
        service.onMessageReceived(push("type_id", "2"));
        assertEquals(WorkInfo.State.SUCCEEDED, finished("SyncUserSettings"));
        // Reads the settings back from the server rather than from the device, so the assertion
        // sees what the later push left there.
        String onServer = api.syncUserSettings(new SyncUserSettingsRequest(login.getUser().getId(), "", 0L))
                .execute().body().getUserSettings();
        // The preference key appearing in the server's settings text shows the change was uploaded
        // and kept; the text itself serves as the failure message.
        assertTrue(onServer, onServer.contains(preferences.firstDayOfWeekPref));
    }

    @Test
    public void aNewTokenIsSentWithTheDeviceSettings() throws Exception {
        // A device has an id; Robolectric's has none until given one.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // onNewToken is expected both to store the token in preferences and to start the
        // SendDeviceSettings unique work, which must succeed.
        service.onNewToken("token-x");
        assertEquals("token-x", preferences.preferences.getString(preferences.fcmTokenPref, null));
        assertEquals(WorkInfo.State.SUCCEEDED, finished("SendDeviceSettings"));
        // They carry the token that messaging holds for this device.
        assertNotNull(server.pushToken("google-account@local"));
    }

    @Test
    public void aRefreshPushFetchesTheUserAgain() throws Exception {
        // The push is expected to start the SyncUser unique work, and that work to succeed.
        service.onMessageReceived(push("type_id", "3"));
        assertEquals(WorkInfo.State.SUCCEEDED, finished("SyncUser"));
    }

    @Test
    public void aSystemMessageIsShown() {
        // No waiting follows, so the test expects the notification to be posted during
        // onMessageReceived, under the SYSTEM channel type's id.
        service.onMessageReceived(push("type_id", "6", "title", "New version", "text", "Try it"));
        Notification shown = shadowOf(context.getSystemService(NotificationManager.class))
                .getNotification(NotificationChannelType.SYSTEM.id);
        assertEquals("New version", shown.extras.getString(Notification.EXTRA_TITLE));
    }
}
