/*
 * Runs FirstSyncService under Robolectric against a local SyncServer and checks that a task the
 * server holds ends up in the Room database. The test logs in through the app's ApiService, writes
 * the returned token into the sync preferences, creates the service, then waits for the
 * FirstSyncFinishedEvent on the default EventBus. The subscriber stores that event and releases a
 * one-count latch, which the wait loop polls between idling the main looper.
 */
package com.zalranix.takewith.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zalranix.takewith.ApiService;
import com.zalranix.takewith.App;
import com.zalranix.takewith.model.events.FirstSyncFinishedEvent;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.model.LoginRequest;
import com.zalranix.takewith.ui.activity.Screens;
import com.zalranix.takewith.model.LoginResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import syncserver.SyncServer;

/** The first sync as SyncActivity starts it: all data of the account comes down into the database. */
@RunWith(RobolectricTestRunner.class)
public class FirstSyncServiceTest {
    private SyncServer server;
    /**
     * One count, so the first FirstSyncFinishedEvent ends the wait loop.
     */
    private final CountDownLatch finished = new CountDownLatch(1);
    /**
     * Written before the latch counts down, so once the wait ends it holds the event that ended
     * it.
     */
    private FirstSyncFinishedEvent result;

    @Before
    public void signIn() throws Exception {
        server = Screens.online();
        // Registration comes before the service is created, because the default EventBus drops
        // non-sticky events that have no subscriber.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // The default EventBus is shared by the whole JVM, so this instance must not stay
        // registered into later tests.
        EventBus.getDefault().unregister(this);
        server.stop();
        // System properties are JVM-wide, so a later test would otherwise still see this server's
        // address.
        System.clearProperty("takewith.server.url");
    }

    @Subscribe
    public void onFinished(FirstSyncFinishedEvent event) {
        result = event;
        finished.countDown();
    }

    @Test
    public void theAccountsTasksComeDownIntoTheDatabase() throws Exception {
        ApiService api = App.appComponent.requestApiProvider.get();
        LoginResult login = api.login(new LoginRequest(Screens.idToken("google-account"), null)).blockingGet();
        SyncPreferences preferences = App.instance.preferenceManager;
        // commit() writes synchronously, so the token is stored before the service starts.
        preferences.preferences.edit().putString(preferences.authTokenPref, login.getToken()).commit();
        Screens.taskFromAnotherDevice("task-1", "Buy milk");

        Robolectric.buildService(FirstSyncService.class).create();
        // Up to 100 rounds of idling the main looper and waiting 100 ms, which is about 10 seconds
        // at most; work posted to the main looper runs only when it is idled.
        for (int i = 0; i < 100 && finished.getCount() > 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            finished.await(100, TimeUnit.MILLISECONDS);
        }
        // If success is false, the event's error text becomes the failure message.
        assertTrue(result.getErrorText(), result.getSuccess());
        TaskRepository tasks = App.appComponent.taskRepositoryProvider.get();
        // Room refuses reads on the main thread.
        Task stored = Executors.newSingleThreadExecutor().submit(() -> tasks.taskDao.getTaskById("task-1")).get();
        assertEquals("Buy milk", stored.getTitle());
    }
}
