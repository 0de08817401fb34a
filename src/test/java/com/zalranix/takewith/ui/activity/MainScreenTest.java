/*
 * Checks the navigation menu of the main screen for a signed-in user with one stored project
 * holding one high-priority task. It covers the counts the menu shows, the fragment or activity
 * each entry opens, the footer's change counter and the order of back presses. The @Before method
 * saves the preferences, fills the database on a worker thread, starts MainActivity and expands
 * the projects and priority groups, then waits for their rows; every test relies on that state.
 * Rows are found by their visible text through Screens.find, so the tests follow string resources,
 * not view ids.
 */
package com.zalranix.takewith.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalranix.takewith.App;
import com.zalranix.takewith.CategoryDao;
import com.zalranix.takewith.ChangeType;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.TaskPriority;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.ui.activity.settings.SettingsActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen of a synced user: its menu, what each entry opens, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Built in openTheMainScreen; row() searches its mainMenuView.
     */
    private MainActivity main;

    @Before
    public void openTheMainScreen() throws Exception {
        HostStartup.run(RuntimeEnvironment.getApplication());
        SyncPreferences preferences = App.instance.preferenceManager;
        User user = new User();
        user.setId(1);
        user.setName("Ann");
        user.setEmail("ann@example.com");
        // A saved user, an auth token and a nonzero last update time open the screen for a user
        // who has already synced. commit writes them synchronously before the activity starts.
        preferences.saveCurrentUser(user);
        preferences.preferences.edit().putString(preferences.authTokenPref, "token")
                .putLong(preferences.lastUpdateTimePref, 1L).commit();
        Category work = new Category("Work", 0xff2196f3);
        Task task = new Task();
        task.setId("task-1");
        task.setTitle("Call Bob");
        task.setOwnerId(1);
        // The task belongs to the project and has HIGH priority, so the project row and the
        // high-priority filter each count it once.
        task.setCategoryId(work.getId());
        task.setPriority(TaskPriority.HIGH);
        // Room work runs on a worker thread, and get() blocks until both inserts are done.
        Executors.newSingleThreadExecutor().submit(() -> {
            CategoryDao.insert(App.appComponent.categoryRepositoryProvider.get().categoryDao, work);
            App.appComponent.taskDaoProvider.get().insertTask(task);
        }).get();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menu_item_type_id", 1);
        main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // Tapping the group headers expands the projects and priority sections so that their child
        // rows exist.
        row(main.getString(R.string.projects)).performClick();
        row(main.getString(R.string.priority)).performClick();
        // Polls up to 40 times, idling the main looper 100 ms and sleeping 50 ms each round, until
        // both rows show. On timeout it ends silently, and the later lookups fail instead.
        for (int i = 0; i < 40 && (row("Work") == null || row(main.getString(R.string.priority_high)) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void theMenuShowsTheProjectsAndFiltersWithTheirCountsAndEachEntryOpensItsScreen() {
        // Each count is 1: the one task is in project Work and has HIGH priority.
        assertEquals("1", ((TextView) row("Work").findViewById(R.id.countTextView)).getText().toString());
        assertEquals("1", ((TextView) row(main.getString(R.string.priority_high)).findViewById(R.id.countTextView)).getText().toString());

        assertOpens(main.getString(R.string.inbox), "InboxFragment");
        assertOpens(main.getString(R.string.today), "TodayFragment");
        assertOpens(main.getString(R.string.seven_days), "SevenDaysTasksFragment");
        assertOpens(main.getString(R.string.calendars), "CalendarViewModel");
        assertOpens(main.getString(R.string.notes), "NotesFragment");
        assertOpens(main.getString(R.string.completed), "CompletedTasksFragment");
        assertOpens("Work", "CategoryFragment");
        assertOpens(main.getString(R.string.priority_high), "FilterTasksFragment");

        // Search, settings and the user's name row start activities rather than swapping
        // fragments. getNextStartedActivity consumes each recorded intent, so every check sees
        // only the latest one.
        row(main.getString(R.string.search)).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row(main.getString(R.string.settings)).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row("Ann").performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFooterCountsTheUnseenChangesOfASyncAndOpensItsScreens() throws Exception {
        // A PROJECT_SHARED change from user 2, not from the signed-in user 1.
        ChangeAction fromBob = new ChangeAction();
        fromBob.setId("change-1");
        fromBob.setUserId1(2);
        fromBob.setChangeType(ChangeType.PROJECT_SHARED);
        // Stored as the sync stores the changes it brings; a free user counts only the share types.
        Screens.off(() -> {
            App.appComponent.changeRepositoryProvider.get().insertAll(Collections.singletonList(fromBob));
            return null;
        });
        TextView count = row(main.getString(R.string.notifications)).findViewById(R.id.countTextView);
        // The counter updates asynchronously from the database, so the test waits for "1" instead
        // of asserting at once.
        Screens.waitFor(() -> "1".contentEquals(count.getText()));

        assertStarts(R.string.places, PlacesActivity.class);
        assertStarts(R.string.things, ThingsActivity.class);
        assertStarts(R.string.notifications, HistoryActivity.class);
        assertStarts(R.string.manage_projects, CategoryManagerActivity.class);
    }

    /**
     * Taps the entry with this string resource and checks the class of the next started activity;
     * each call consumes one recorded intent.
     */
    private void assertStarts(int entry, Class<?> screen) {
        row(main.getString(entry)).performClick();
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesToTodayAndLeavesFromThereOnTheSecondPress() {
        assertOpens(main.getString(R.string.inbox), "InboxFragment");
        // From another fragment, the first back press returns to Today. From Today the next press
        // does not finish the activity; only the one after it does.
        main.onBackPressed();
        assertEquals("TodayFragment", shownFragment().getClass().getSimpleName());
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Fails with the entry's text when no row shows it. After the tap it idles the looper 500 ms
     * so the fragment transaction commits before the container is read.
     */
    private void assertOpens(String entry, String fragment) {
        View row = row(entry);
        assertNotNull(entry, row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(fragment, shownFragment().getClass().getSimpleName());
    }

    private Fragment shownFragment() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The clickable menu row that shows the text. */
    private View row(String text) {
        return Screens.find(main.mainMenuView, text);
    }
}
