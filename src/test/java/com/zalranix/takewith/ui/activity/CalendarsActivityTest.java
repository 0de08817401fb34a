/*
 * Tests the device calendars screen against a fake calendar provider that holds one account and
 * one calendar. The before step grants the calendar permissions and registers DeviceCalendars
 * under CalendarContract.AUTHORITY, and open waits until the list shows both the account header
 * and the calendar row. The first test ticks the calendar, saves, and opens the screen again to
 * see it still ticked.
 */
package com.zalranix.takewith.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.App;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SyncPreferences;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device calendars screen of the settings: a calendar chosen, saved and shown chosen again. */
@RunWith(RobolectricTestRunner.class)
public class CalendarsActivityTest {

    /** The device's calendar provider, with one calendar. */
    public static final class DeviceCalendars extends Screens.ReadOnlyProvider {
        /**
         * Answers every query with the same single row, whatever the uri or selection.
         * MatrixCursor rejects a row whose length differs from the projection, so the seven values
         * assume the screen asks for seven columns, filled in that order.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The first value, 7, is what the save test expects back as the selected id "7".
            cursor.addRow(new Object[]{7, "Work", "ann@example.com", "com.google", "ann@example.com", 0xff0000, 700});
            return cursor;
        }
    }

    private SyncPreferences preferences;

    @Before
    public void grantCalendars() {
        Application app = RuntimeEnvironment.getApplication();
        HostStartup.run(app);
        preferences = App.instance.preferenceManager;
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(DeviceCalendars.class, CalendarContract.AUTHORITY);
    }

    private CalendarsActivity open() throws InterruptedException {
        CalendarsActivity activity = Robolectric.buildActivity(CalendarsActivity.class).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        // Polls up to 50 times, 50 ms apart, until two rows exist: the account header and the
        // calendar. The load runs off the main thread, so each round idles the looper and lays the
        // list out at 480 by 800 to bind new rows.
        for (int i = 0; i < 50 && list.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }
        return activity;
    }

    /**
     * Takes the second child of the calendar row, which is row 1; the cast fails if that row's
     * layout changes.
     */
    private static CheckBox rowCheckBox(CalendarsActivity activity) {
        // Row 0 is the account's section header, row 1 the calendar.
        return (CheckBox) ((android.view.ViewGroup) activity.getBinding().recyclerView.getChildAt(1)).getChildAt(1);
    }

    @Test
    public void aChosenCalendarIsSavedAndShownChosen() throws Exception {
        // Marked synced first so the test can see the save clear the flag.
        preferences.setSettingsSynced(true);
        CalendarsActivity activity = open();
        assertFalse(rowCheckBox(activity).isChecked());
        // The click goes to the row itself, not to the box, to toggle the choice.
        activity.getBinding().recyclerView.getChildAt(1).performClick();
        shadowOf(activity).clickMenuItem(R.id.save);
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList("7"), preferences.getSelectedCalendarIds());
        assertFalse(preferences.preferences.getBoolean(preferences.settingsSyncedPref, true));
        // A freshly opened screen must read the saved id back and show the box ticked.
        assertTrue(rowCheckBox(open()).isChecked());
    }

    @Test
    public void anAccountsCalendarsAreHeadedByTheAccount() throws Exception {
        // Row 0 is the header, titled with the account address from the provider's row.
        assertEquals("ann@example.com", Screens.rows(open().getBinding().recyclerView).get(0));
    }
}
