/*
 * Tests the first-sync screen. Setup starts a local SyncServer and signs in by calling the login
 * API directly with a token from Screens.idToken, then stores the returned auth token.
 * SyncActivity asks the system for FirstSyncService. openSyncScreen creates and starts that
 * service itself, then idles the main looper until either a next screen has started or the error
 * layout is visible, for about 5 seconds at most. The online test expects MainActivity with some
 * progress shown; the offline test skips goOnline and expects the no-connection message.
 */
package com.zalranix.takewith.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalranix.takewith.App;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.model.LoginRequest;
import com.zalranix.takewith.sync.FirstSyncService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syncserver.SyncServer;

/** The first-sync screen of a signed-in user: it starts the sync service and follows its events. */
@RunWith(RobolectricTestRunner.class)
public class SyncScreenTest {
    private SyncServer server;

    @Before
    public void signIn() throws Exception {
        server = SyncServer.start(0);
        System.setProperty("takewith.server.url", server.url());
        HostStartup.run(RuntimeEnvironment.getApplication());
        // blockingGet waits for the login response, so the token is stored before any screen
        // opens.
        String token = App.appComponent.requestApiProvider.get()
                .login(new LoginRequest(Screens.idToken("google-account"), null)).blockingGet().getToken();
        SyncPreferences preferences = App.instance.preferenceManager;
        preferences.preferences.edit().putString(preferences.authTokenPref, token).commit();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("takewith.server.url");
    }

    /** The sync screen and the service it asks the system to start, run as the system runs it. */
    private SyncActivity openSyncScreen() throws InterruptedException {
        SyncActivity screen = Robolectric.buildActivity(SyncActivity.class).setup().get();
        // A started service is only recorded, not run, so the test builds and starts
        // FirstSyncService itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FirstSyncService.class.getName(), service.getComponent().getClassName());
        // startCommand(0, 1) passes the recorded intent with flags 0 and start id 1.
        Robolectric.buildService(FirstSyncService.class, service).create().startCommand(0, 1);
        // The loop stops on whichever comes first, a started screen or a shown error. A timeout
        // ends it silently and leaves the failure to the test's assertions.
        for (int i = 0; i < 100 && shadowOf(screen).peekNextStartedActivity() == null
                && screen.getBinding().errorLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return screen;
    }

    @Test
    public void theSyncShowsItsProgressAndOpensTheMainScreen() throws Exception {
        Screens.goOnline();
        SyncActivity screen = openSyncScreen();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Progress above zero shows that the screen followed the service's events before it moved
        // on.
        assertTrue(screen.getBinding().toolbarLayout.progressBar.getProgress() > 0);
    }

    @Test
    public void withoutNetworkTheScreenShowsTheError() throws Exception {
        SyncActivity screen = openSyncScreen();
        assertEquals(View.VISIBLE, screen.getBinding().errorLayout.getVisibility());
        assertEquals(screen.getString(R.string.no_internet_connection), screen.getBinding().errorTextView.getText().toString());
    }
}
