/*
 * Starts a SyncServer once for the class and points the app at it through the takewith.server.url
 * system property, which is cleared afterwards. The single test logs in twice with the same
 * account, as if from two devices. The first login must be a first login; it uploads one task and
 * expects the sync reply to list the same user. The second login must not be a first login, and
 * its first sync of tasks must return the uploaded title. useToken stores each login's token in
 * the app's preferences so the following calls carry it.
 */
package com.zalranix.takewith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.model.FirstSyncRequest;
import com.zalranix.takewith.model.LoginRequest;
import com.zalranix.takewith.ui.activity.Screens;
import com.zalranix.takewith.model.LoginResult;
import com.zalranix.takewith.model.SyncRequest;
import com.zalranix.takewith.model.SyncResponse;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import syncserver.SyncServer;

/** The app's API service (as App wires it) against the sync server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SyncServerTest {
    private static SyncServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SyncServer.start(0);
        // Set in @BeforeClass, before Robolectric creates the application for the test.
        System.setProperty("takewith.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("takewith.server.url");
    }

    private static void useToken(LoginResult login) {
        SyncPreferences preferences = App.instance.preferenceManager;
        // commit writes synchronously, so the token is stored before the next request is sent.
        preferences.preferences.edit().putString(preferences.authTokenPref, login.getToken()).commit();
    }

    @Test
    public void whatOneDeviceSyncsUpAnotherDevicesFirstSyncBringsDown() throws Exception {
        ApiService api = App.appComponent.requestApiProvider.get();
        LoginResult firstDevice = api.login(new LoginRequest(Screens.idToken("google-account"), null)).blockingGet();
        assertTrue(firstDevice.getFirstLogin());
        useToken(firstDevice);
        Task task = new Task();
        task.setId("task-1");
        task.setTitle("Buy milk");
        SyncRequest up = new SyncRequest(0L);
        up.setTasks(Collections.singletonList(task));
        SyncResponse echo = api.sync(up).execute().body();
        assertEquals(firstDevice.getUser().getId(), echo.getUsers().get(0).getId());

        // The same account token as the first login, which is why getFirstLogin is expected to be
        // false.
        LoginResult secondDevice = api.login(new LoginRequest(Screens.idToken("google-account"), null)).blockingGet();
        assertFalse(secondDevice.getFirstLogin());
        useToken(secondDevice);
        SyncResponse down = api.requestFirstSync(new FirstSyncRequest(0L, SyncDataType.TASKS)).blockingGet();
        assertEquals("Buy milk", down.getTasks().get(0).getTitle());
    }
}
