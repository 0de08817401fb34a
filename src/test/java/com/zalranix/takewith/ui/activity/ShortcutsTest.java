/*
 * Drives each outside entry point into task creation: the two launcher-shortcut creator screens,
 * the quick-settings tile and an ACTION_SEND share. Each one produces an intent for
 * StartNextActionActivity. The helper through() checks that this screen finishes at once, forwards
 * to EditTaskActivity, and that the editor stays open on the forwarded intent. The tests then read
 * the extras the editor received. The @Before method must run first, because it starts the app and
 * stores the session values that the screens read.
 */
package com.zalranix.takewith.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalranix.takewith.App;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.services.AddTaskTileService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launcher shortcuts, the quick-settings tile and shared text, each as its host starts it. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    @Before
    public void signedInAndSynced() {
        // HostStartup.run must come first: App.instance, read on the next line, is used right
        // after it.
        HostStartup.run(RuntimeEnvironment.getApplication());
        SyncPreferences preferences = App.instance.preferenceManager;
        // An auth token and a last-update time of 1 are the same pair that routes the splash to
        // the main screen in StartRoutingTest. commit() writes them before any activity is built.
        preferences.preferences.edit().putString(preferences.authTokenPref, "token")
                .putLong(preferences.lastUpdateTimePref, 1L).commit();
    }

    /** The screen that the trampoline opens for the intent. */
    private static Intent through(Intent intent) {
        // setup() runs create, start and resume, so the trampoline must already have decided and
        // called finish within its own lifecycle.
        Activity trampoline = Robolectric.buildActivity(StartNextActionActivity.class, intent).setup().get();
        assertTrue(trampoline.isFinishing());
        Intent next = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(EditTaskActivity.class.getName(), next.getComponent().getClassName());
        // Building the editor from the forwarded intent shows it accepts those extras; a finishing
        // editor would fail here.
        assertTrue(!Robolectric.buildActivity(EditTaskActivity.class, next).setup().get().isFinishing());
        return next;
    }

    /**
     * The creator screen answers ACTION_CREATE_SHORTCUT through its result. The launch intent
     * nested under EXTRA_SHORTCUT_INTENT must target the trampoline, not the editor.
     */
    private static Intent shortcutLaunch(Class<? extends Activity> creator) {
        Activity activity = Robolectric.buildActivity(creator, new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent launch = shadowOf(activity).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(StartNextActionActivity.class.getName(), launch.getComponent().getClassName());
        return launch;
    }

    @Test
    public void theShortcutsOpenTheTaskAndNoteEditors() {
        // The task shortcut either omits "isNote" or sets it false, and the default of false
        // covers both cases. The note shortcut must set it true.
        assertTrue(!through(shortcutLaunch(CreateAddTaskShortcutActivity.class)).getBooleanExtra("isNote", false));
        assertTrue(through(shortcutLaunch(CreateAddNoteShortcutActivity.class)).getBooleanExtra("isNote", false));
    }

    @Test
    public void theTileOpensTheTaskEditor() {
        // Only create() is run; onStartListening is called by hand before onClick, in the order
        // the system calls them.
        AddTaskTileService tile = Robolectric.buildService(AddTaskTileService.class).create().get();
        tile.onStartListening();
        tile.onClick();
        // The tile starts its activity from a service context, so the intent is taken from the
        // application's shadow rather than from an activity's.
        through(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void sharedTextBecomesANewEntry() {
        // Plain text with no component; the trampoline must pass the text on to the editor under
        // "sharedText".
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Buy milk");
        assertEquals("Buy milk", through(share).getStringExtra("sharedText"));
    }
}
