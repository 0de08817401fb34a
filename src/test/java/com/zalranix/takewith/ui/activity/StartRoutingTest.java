/*
 * Checks where the splash screen routes at launch. Each test starts the app, may store session
 * values, then builds SplashActivity and reads the intent it starts while finishing. With nothing
 * stored the splash goes to LoginActivity. With only an auth token it goes to SyncActivity. With a
 * token, a last-update time and a saved user it goes to MainActivity, whose window must show the
 * user's name and the inbox label. The local shows() helper counts only views that are visible, so
 * hidden text cannot satisfy a check.
 */
package com.zalranix.takewith.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalranix.takewith.App;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.datasource.db.table.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start as the launcher runs it: the screen that the splash routes to by the stored session. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {
    private SyncPreferences preferences;

    @Before
    public void startTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        HostStartup.run(context);
        preferences = App.instance.preferenceManager;
    }

    /**
     * The splash must already be finishing after setup(), so its routing choice is made during its
     * own lifecycle.
     */
    private Intent routeFromSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aNewUserLandsOnTheSignInScreen() {
        Intent next = routeFromSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(shows(login.getWindow().getDecorView(), login.getString(R.string.sign_in)));
    }

    @Test
    public void aSignedInUserWithoutFirstSyncLandsOnTheSyncScreen() {
        // Without a last-update time the first sync counts as pending.
        preferences.preferences.edit().putString(preferences.authTokenPref, "token").commit();
        assertEquals(SyncActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void aSyncedUserLandsOnTheMainScreenWithTheMenu() {
        User user = new User();
        user.setId(1);
        user.setName("Ann");
        // The saved user supplies the name that the main screen's menu shows below.
        preferences.saveCurrentUser(user);
        preferences.preferences.edit().putString(preferences.authTokenPref, "token")
                .putLong(preferences.lastUpdateTimePref, 1L).commit();
        Intent next = routeFromSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(shows(main.getWindow().getDecorView(), "Ann"));
        assertTrue(shows(main.getWindow().getDecorView(), main.getString(R.string.inbox)));
    }

    private static boolean shows(View view, String text) {
        // A view that is GONE or INVISIBLE ends the search for its whole subtree, since its
        // children cannot be seen either.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
