/*
 * Exercises the app lock end to end under Robolectric. The before step opens SettingsActivity on
 * the security screen, and lockType finds that screen's ListPreference so a test can choose a lock
 * as a user would. draw turns dot numbers into touch events on a PatternView; tests use it to set
 * a pattern twice through SetLockPatternActivity and then to unlock through UnlockScreenActivity.
 * Results are read from SyncPreferences and from the activities each screen starts.
 */
package com.zalranix.takewith.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.preference.ListPreference;
import androidx.startup.InitializationProvider;

import com.eftimoff.patternview.PatternView;
import com.zalranix.takewith.App;
import com.zalranix.takewith.Feature;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.LockType;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ScreenIntents;
import com.zalranix.takewith.SettingsFragment;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.ui.activity.settings.SettingsActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app lock as the security settings set it: a pattern drawn twice, then the unlock screen. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private Context context;
    private SyncPreferences preferences;
    private SettingsActivity settings;

    @Before
    public void openSecuritySettings() {
        context = RuntimeEnvironment.getApplication();
        HostStartup.run(context);
        // The same preferences object the screens write to, so asserts see their changes directly.
        preferences = App.instance.preferenceManager;
        // The settings intent carries the security screen's name, and lockType later looks the
        // fragment up by that same string used as its tag.
        Intent intent = ScreenIntents.createSettingsIntent(context,
                Collections.singletonList(context.getString(R.string.securityScreen)));
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private ListPreference lockType() {
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager()
                .findFragmentByTag(context.getString(R.string.securityScreen));
        return (ListPreference) fragment.findPreferenceByResId(R.string.lockTypeKey);
    }

    /** Draws the dots (1 to 9, row by row) with one finger, as a user does. */
    private static void draw(PatternView view, int... dots) {
        // All events share one timestamp; the view is given only positions, not speed.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dot d sits at the centre of its cell in a 3 by 3 grid: column (d-1)%3 and row
            // (d-1)/3 each map to 1/6, 3/6 or 5/6 of the size. For dot 6 the column is 2 and the
            // row is 1, so x is 5/6 of the width and y is half the height.
            float x = view.getWidth() * ((dots[i] - 1) % 3 * 2 + 1) / 6f;
            float y = view.getHeight() * ((dots[i] - 1) / 3 * 2 + 1) / 6f;
            // The first dot presses down and the rest move, so one unbroken stroke links them.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == dots.length - 1) {
                // The finger lifts at the last dot, which ends the pattern.
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void aPatternSetTwiceLocksTheAppAndOpensIt() {
        // Choosing 1 in the list is expected to start SetLockPatternActivity, which is then built
        // from the started intent.
        lockType().setValue("1");
        Intent newPattern = shadowOf(settings).getNextStartedActivity();
        SetLockPatternActivity first = Robolectric.buildActivity(SetLockPatternActivity.class, newPattern).setup().get();
        draw(first.getBinding().patternView, 1, 2, 3, 6);
        // The first drawing leads to a second SetLockPatternActivity for the repeat; matching the
        // pattern there finishes the screen and sets LOCK_PATTERN.
        Intent repeat = shadowOf(first).getNextStartedActivity();
        SetLockPatternActivity second = Robolectric.buildActivity(SetLockPatternActivity.class, repeat).setup().get();
        draw(second.getBinding().patternView, 1, 2, 3, 6);
        assertTrue(second.isFinishing());
        assertEquals(LockType.LOCK_PATTERN, preferences.getLockType());

        UnlockScreenActivity unlock = Robolectric.buildActivity(UnlockScreenActivity.class).setup().get();
        // A wrong pattern leaves the screen open and shows two attempts left; the right pattern
        // then finishes the screen and marks the app unlocked.
        draw(unlock.getBinding().patternView, 1, 5, 9);
        assertEquals(context.getString(R.string.you_have_x_attempts, 2), unlock.getBinding().attemptsText.getText().toString());
        draw(unlock.getBinding().patternView, 1, 2, 3, 6);
        assertTrue(unlock.isFinishing());
        assertTrue(preferences.preferences.getBoolean(preferences.isAppUnlockedPref, false));
    }

    @Test
    public void aLockedAppOpensOnTheUnlockScreenButNotOnAReturnWithinTheUnlockDelay() {
        // The pattern is written straight into preferences, skipping the setting screens, and
        // commit makes it visible at once.
        preferences.preferences.edit().putString(preferences.lockPatternPref, "123").commit();
        preferences.setLockType(LockType.LOCK_PATTERN);
        // The manifest's startup provider starts the process lifecycle once the app exists, as on a
        // device (Robolectric creates it before the app context and it defers). It runs once in a
        // JVM, so this is the one test of the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Other screens may be started first, so started intents are drained until the unlock
        // screen appears; if it never does, next ends up null and the assert fails.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !UnlockScreenActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(UnlockScreenActivity.class.getName(), next.getComponent().getClassName());
        // Unlocked (as the unlock screen marks it), the app goes and comes back within the delay.
        preferences.preferences.edit().putBoolean(preferences.isAppUnlockedPref, true)
                .putString(preferences.unlockDelayPref, "60000").commit();
        // Earlier starts are cleared so that only what the return starts is checked.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Stopping and restarting the activity with five seconds between stands for leaving and
        // returning, a gap meant to fall within the unlock delay set just above.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Every activity started on the return is inspected, and none may be the unlock screen.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(new ComponentName(context, UnlockScreenActivity.class), next.getComponent());
        }
    }

    @Test
    public void theFingerprintLockOfAFreeUserOpensThePaidFeaturePage() {
        // Choosing 2 as a free user is expected to be undone: the list falls back to 0, the lock
        // stays NONE, and the paid feature page opens for Feature.PROTECTION.
        lockType().setValue("2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", lockType().getValue());
        assertEquals(LockType.NONE, preferences.getLockType());
        Intent paid = shadowOf(settings).getNextStartedActivity();
        assertEquals(PaidFeatureActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals(Feature.PROTECTION.id, paid.getIntExtra("paidFeature", 0));
        // The page built from that intent must title itself with the protection feature's name.
        PaidFeatureActivity page = Robolectric.buildActivity(PaidFeatureActivity.class, paid).setup().get();
        assertEquals(context.getString(R.string.feature_protection), page.getBinding().title.getText().toString());
    }
}
