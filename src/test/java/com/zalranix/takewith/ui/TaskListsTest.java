/*
 * Robolectric tests for the task lists a signed-in user reaches from the main menu, and for the
 * swipes, drags, clicks and menu actions a list row offers. Setup seeds one user, a Work category,
 * five tasks, one sub-task and one done state through the io executor and waits for them to
 * finish. Tests then open MainActivity and click menu rows by their visible text. The shared main
 * field is set by openMain and read by every view helper, so a test must open the activity,
 * directly or through holder, before anything else. The tall screen qualifier keeps every seeded
 * row laid out, so text lookups find them without scrolling.
 */
package com.zalranix.takewith.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.EditText;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.App;
import com.zalranix.takewith.GroupList;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.R;
import com.zalranix.takewith.PlaceAction;
import com.zalranix.takewith.PlaceRemover;
import com.zalranix.takewith.PlaceRepository;
import com.zalranix.takewith.SyncDao;
import com.zalranix.takewith.ThingRemover;
import com.zalranix.takewith.ThingRepository;
import com.zalranix.takewith.ThingSaveTask;
import com.zalranix.takewith.TodayFragment;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.TaskPriority;
import com.zalranix.takewith.TaskItem;
import com.zalranix.takewith.TasksFragment;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.Thing;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.SectionHolder;
import com.zalranix.takewith.SubTaskHolder;
import com.zalranix.takewith.ui.activity.AddTaskActivity;
import com.zalranix.takewith.ui.activity.MainActivity;
import com.zalranix.takewith.ui.activity.SearchActivity;
import com.zalranix.takewith.ui.activity.Screens;
import com.zalranix.takewith.ui.activity.SimpleDateChooserActivity;
import com.zalranix.takewith.ui.activity.TaskInfoActivity;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.leinardi.android.speeddial.SpeedDialView;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The task lists as a synced user opens them from the main menu, and what a list row offers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TaskListsTest {
    /**
     * Milliseconds in one day, 86,400,000. Adding 2 * DAY to now puts the trip task outside today
     * but inside the seven-day list.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * One worker thread runs all database work in submission order, off the main looper that
     * Robolectric drives on the test thread. JUnit makes a new instance for each test, so each
     * test gets its own executor.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * Null until openMain runs; holder checks this to decide whether to open the inbox itself.
     */
    private MainActivity main;

    @Before
    public void aSyncedUserWithTasks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Must run before App.instance and App.appComponent are read on the following lines.
        HostStartup.run(context);
        SyncPreferences preferences = App.instance.preferenceManager;
        User user = new User();
        user.setId(1);
        user.setName("Ann");
        preferences.saveCurrentUser(user);
        // commit writes at once, so the values are in place before any activity reads them.
        preferences.preferences.edit().putString(preferences.authTokenPref, "token")
                .putLong(preferences.lastUpdateTimePref, 1L).commit();

        Date now = new Date();
        Task milk = task("milk", "Buy milk", "0", now);
        // Only this task is HIGH, which the priority filter test relies on.
        milk.setPriority(TaskPriority.HIGH);
        Task trip = task("trip", "Plan trip", "0", new Date(now.getTime() + 2 * DAY));
        // A dateless note: it must show only under Notes and stay out of the dated lists.
        Task idea = task("idea", "Garden idea", "0", null);
        idea.setNote(true);
        // The only task in the Work category, so the inbox must leave it out and the Work project
        // must list it.
        Task bob = task("bob", "Call Bob", "work", now);
        Task rent = task("rent", "Pay rent", "0", now);
        // Its id "work" is the category id given to the task above; the other tasks use "0".
        Category work = new Category("Work", 0);
        work.setId("work");
        work.setOwnerId(1);
        // The single sub-task, with "milk" as its parent; the fold, swipe, drag and live-update
        // tests all look for it or its siblings.
        SubTask skim = new SubTask("Skim milk", "milk");
        // Marks the rent task complete today, so lists that hide completed tasks leave it out and
        // the Completed list shows it.
        DoneState rentDone = new DoneState("rent", now);
        rentDone.setComplete(true);
        rentDone.setDoneDate(now);
        SyncDao dao = App.appComponent.syncDaoProvider.get();
        // Categories are saved before the tasks that point at them, and the call blocks until all
        // four saves end, so no activity opens on a half-written database.
        background(() -> {
            dao.saveCategories(Collections.singletonList(work));
            dao.saveTasks(Arrays.asList(milk, trip, idea, bob, rent));
            dao.saveSubTasks(Collections.singletonList(skim));
            dao.saveDoneStates(Collections.singletonList(rentDone));
            return null;
        });
    }

    @After
    public void stop() {
        // Lets the worker thread end after each test.
        io.shutdown();
    }

    /**
     * Every test task is owned by user 1, the user saved as current, and carries no end date
     * unless a test sets one.
     */
    private static Task task(String id, String title, String categoryId, Date start) {
        Task task = new Task();
        task.setId(id);
        task.setOwnerId(1);
        task.setTitle(title);
        task.setCategoryId(categoryId);
        task.setStartDate(start);
        return task;
    }

    private <T> T background(Callable<T> call) throws Exception {
        // get blocks until the call ends and rethrows its failure inside an ExecutionException, so
        // a database error fails the test.
        return io.submit(call).get();
    }

    private MainActivity openMain(Intent intent) {
        // setup runs the activity through create, start and resume; the idle that follows gives
        // the first list load time to reach the screen.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    private MainActivity openMain() {
        // todayListsTodaysTasks expects the screen this intent opens to list today's tasks.
        return openMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("menu_item_type_id", 1));
    }

    /** Clicks the menu row that shows text, once it shows (a snackbar's action follows a save on the io threads). */
    private void clickMenu(String text) {
        // Text can appear late, for example a snackbar's Undo after a save on the io thread. The
        // loop retries up to ten more idle rounds, each roughly one second of real and looper
        // time.
        View view = find(main.getWindow().getDecorView(), text);
        for (int i = 0; i < 10 && view == null; i++) {
            idle();
            view = find(main.getWindow().getDecorView(), text);
        }
        assertNotNull("menu shows " + text, view);
        // The text view is often not the clickable view itself, so the click climbs to the first
        // clickable ancestor, such as the row or menu item holding it.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Lets the loads on the io threads finish and their results reach the screen. */
    private static void idle() {
        // Each round advances the main looper's clock 50 ms, running delayed posts that come due,
        // then sleeps 50 ms so other threads can post results. Twenty rounds give about one second
        // of each.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Wrapped unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        // Drains whatever other threads posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search for the first visible TextView whose text equals the given
     * string. A view that is not VISIBLE cuts off its whole subtree, so folded or hidden text
     * counts as not shown.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares any CharSequence, so styled text still matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /**
     * Searches child fragment managers depth-first, because the TasksFragment may sit inside a
     * screen fragment; returns null when none is found.
     */
    private static TasksFragment tasksFragment(Fragment host) {
        for (Fragment child : host.getChildFragmentManager().getFragments()) {
            if (child instanceof TasksFragment) {
                return (TasksFragment) child;
            }
            TasksFragment nested = tasksFragment(child);
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    private Fragment screen() {
        // The fragment in the main container is the screen the menu last opened.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void inboxListsTheTasksWithoutProject() {
        // The inbox expects tasks in category "0" at any date, but not the Work task or the
        // completed one.
        openMain();
        clickMenu(main.getString(R.string.inbox));
        assertTrue(shows(main, "Buy milk"));
        assertTrue(shows(main, "Plan trip"));
        assertFalse(shows(main, "Call Bob"));
        assertFalse(shows(main, "Pay rent"));
    }

    @Test
    public void theOpenListFollowsTasksAndSubTasksStoredElsewhere() throws Exception {
        openMain();
        clickMenu(main.getString(R.string.inbox));
        SyncDao dao = App.appComponent.syncDaoProvider.get();
        background(() -> {
            // One task is written straight through the DAO and one sub-task through the
            // repository, and the list is never reopened. Both titles appearing shows that the
            // open list observes storage.
            dao.saveTasks(Collections.singletonList(task("dog", "Walk the dog", "0", null)));
            return null;
        });
        // The save is not awaited here; the idle below gives it time to store and reach the list.
        App.appComponent.taskRepositoryProvider.get().saveSubTasks(Collections.singletonList(new SubTask("Oat milk", "milk"))).subscribe();
        idle();
        assertTrue(shows(main, "Walk the dog"));
        assertTrue(shows(main, "Oat milk"));
    }

    @Test
    public void todayListsTodaysTasks() {
        // The start screen lists the task dated now but not the one two days ahead.
        openMain();
        assertTrue(shows(main, "Buy milk"));
        assertFalse(shows(main, "Plan trip"));
    }

    @Test
    public void todaysPlacesAndThingsTabsListThoseOfTodaysTasks() throws Exception {
        PlaceRepository places = App.appComponent.placeRepositoryProvider.get();
        ThingRepository things = App.appComponent.thingRepositoryProvider.get();
        Place shop = new Place("Corner shop");
        Place airport = new Place("Airport");
        Thing bag = new Thing("Shopping bag");
        // The assertions expect the shop, through the milk task dated today, on today's Places
        // tab, and the airport, through the trip task two days ahead, off it. The bag is expected
        // on the Things tab through the shop. The last call's result is returned only to satisfy
        // the Callable.
        background(() -> {
            new PlaceAction(places, shop, 1).call();
            new PlaceAction(places, airport, 1).call();
            new PlaceRemover(places, "milk", shop.getId(), 1).call();
            new PlaceRemover(places, "trip", airport.getId(), 1).call();
            new ThingSaveTask(bag, things).run();
            return new ThingRemover(things, shop.getId(), bag.getId(), 2).call();
        });
        openMain();
        // Tab 1 is read as the Places tab and tab 2 as the Things tab, as the checks after each
        // select show.
        TabLayout tabs = ((TodayFragment) screen()).binding.tabLayout;
        tabs.getTabAt(1).select();
        idle();
        assertTrue(shows(main, "Corner shop"));
        assertFalse(shows(main, "Airport"));
        tabs.getTabAt(2).select();
        idle();
        assertTrue(shows(main, "Shopping bag"));
    }

    @Test
    public void sevenDaysListsTheComingWeek() {
        openMain();
        clickMenu(main.getString(R.string.seven_days));
        // Two days ahead falls inside the coming week.
        assertTrue(shows(main, "Plan trip"));
    }

    /** The device calendar as the calendar provider answers: one event today in calendar 1. */
    public static class DeviceCalendar extends Screens.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            long begin = System.currentTimeMillis();
            // Starts now and ends 3,600,000 ms, one hour, later, so the event falls on today.
            cursor.addRow(new Object[]{7L, "Dentist", "", begin, begin + 3600000L, 0, 0});
            return cursor;
        }
    }

    @Test
    public void calendarShowsTheDaysTasksAndDeviceEvents() {
        // Registered under the calendar authority so the app's calendar queries reach this
        // provider; both calendar permissions are granted so those queries are allowed.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        SyncPreferences preferences = App.instance.preferenceManager;
        // Turns on device events and selects calendar "1", stored as a JSON array string.
        preferences.preferences.edit().putBoolean(preferences.showCalendarEventsPref, true)
                .putString(preferences.selectedCalendarsPref, "[\"1\"]").commit();
        openMain();
        clickMenu(main.getString(R.string.calendars));
        assertTrue(shows(main, "Buy milk"));
        assertTrue(shows(main, "Dentist"));
        assertFalse(shows(main, "Plan trip"));
        // A device event opens in the device's calendar.
        clickMenu("Dentist");
        // Robolectric records started activities instead of launching them, so the test reads the
        // intent the click sent.
        Intent event = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, event.getAction());
        assertTrue(event.getData().toString().endsWith("/events/7"));
        CompactCalendarView month = main.findViewById(R.id.compactCalendar);
        // The month view must carry a marker on today's date for the device event.
        assertFalse(month.getEvents(new Date()).isEmpty());
        // A day picked in the strip lists that day's tasks.
        String day = new java.text.SimpleDateFormat("dd").format(new Date(System.currentTimeMillis() + 2 * DAY));
        View cell = find(main.findViewById(R.id.horizontalCalendarView), day);
        ((View) cell.getParent()).performClick();
        idle();
        assertTrue(shows(main, "Plan trip"));
        assertFalse(shows(main, "Buy milk"));
    }

    @Test
    public void aProjectListsItsTasks() {
        openMain();
        clickMenu(main.getString(R.string.projects));
        // "Work" is the name of the seeded category, listed under Projects.
        clickMenu("Work");
        assertTrue(shows(main, "Call Bob"));
        assertFalse(shows(main, "Buy milk"));
    }

    @Test
    public void notesListsTheNotes() {
        openMain();
        clickMenu(main.getString(R.string.notes));
        assertTrue(shows(main, "Garden idea"));
        assertFalse(shows(main, "Buy milk"));
    }

    @Test
    public void aPriorityFilterListsTasksOfThatPriority() {
        openMain();
        clickMenu(main.getString(R.string.priority));
        // Opens the high-priority list, where only the milk task qualifies.
        clickMenu(main.getString(R.string.priority_high));
        assertTrue(shows(main, "Buy milk"));
        assertFalse(shows(main, "Plan trip"));
    }

    @Test
    public void completedListsTheDoneTasks() {
        openMain();
        clickMenu(main.getString(R.string.completed));
        // Only the rent task has a complete done state.
        assertTrue(shows(main, "Pay rent"));
        assertFalse(shows(main, "Buy milk"));
    }

    @Test
    public void searchFindsTasksByText() {
        openMain();
        clickMenu(main.getString(R.string.search));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The search screen is built from the recorded intent, since started activities are not
        // launched by Robolectric.
        Activity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        idle();
        // The search field is taken to be the toolbar's first child.
        EditText field = ((ViewGroup) search.findViewById(R.id.toolbar)).getChildAt(0) instanceof EditText
                ? (EditText) ((ViewGroup) search.findViewById(R.id.toolbar)).getChildAt(0) : null;
        // Typing triggers the search; idle lets the results arrive. "trip" matches only the trip
        // task's title.
        field.setText("trip");
        idle();
        assertTrue(shows(search, "Plan trip"));
        assertFalse(shows(search, "Buy milk"));
    }

    /** The inbox row that shows title, as the list's swipe and click handlers see it. */
    private RecyclerView.ViewHolder holder(String title) {
        if (main == null) {
            openMain();
            clickMenu(main.getString(R.string.inbox));
        }
        View text = find(main.getWindow().getDecorView(), title);
        RecyclerView list = tasksFragment(screen()).binding.recyclerView;
        return list.findContainingViewHolder(text);
    }

    private SectionHolder row(String title) {
        // Task rows are SectionHolder; sub-task rows use SubTaskHolder, so only task titles may be
        // passed here.
        return (SectionHolder) holder(title);
    }

    /** What the swipe manager runs when a row is swiped out to one side (2 left, 4 right). */
    private void swipe(RecyclerView.ViewHolder holder, int result) {
        TasksFragment fragment = tasksFragment(screen());
        long position = fragment.expandableItemManager.getExpandablePosition(holder.getBindingAdapterPosition());
        int group = RecyclerViewExpandableItemManager.getPackedPositionGroup(position);
        SwipeResultAction action = holder instanceof SectionHolder
                ? fragment.adapter.onSwipeGroupItem((SectionHolder) holder, group, result)
                : fragment.adapter.onSwipeChildItem((SubTaskHolder) holder, group,
                        RecyclerViewExpandableItemManager.getPackedPositionChild(position), result);
        action.performAction();
        action.slideAnimationEnd();
        idle();
    }

    /**
     * Reads isComplete of the task-level done state; an empty doneSubTaskId sets it apart from
     * sub-task states. Returns null when no row exists, so a cleared state cannot pass as 0.
     */
    private Long doneOf(String taskId) throws Exception {
        return background(() -> {
            try (Cursor cursor = App.appComponent.databaseProvider.get().query(
                    "SELECT isComplete FROM done_state WHERE taskId = ? AND doneSubTaskId = ''", new Object[]{taskId})) {
                return cursor.moveToFirst() ? cursor.getLong(0) : null;
            }
        });
    }

    /** The position in the open list of the task row of this id. */
    private int position(String taskId) {
        // Indexes count section headers too, which is what the adapter's move methods expect as
        // group positions.
        GroupList groups = tasksFragment(screen()).adapter.getGroups();
        for (int i = 0; i < groups.items.size(); i++) {
            TaskItem item = groups.getItem(i);
            if (!item.isSectionHeader() && taskId.equals(item.getTask().getId())) {
                return i;
            }
        }
        // Fails the test instead of returning a position that would move the wrong row.
        throw new AssertionError("no row of " + taskId);
    }

    /**
     * First column of the first result row as a string, or null when the query finds nothing.
     */
    private String stored(String sql, String value) throws Exception {
        return background(() -> {
            try (Cursor cursor = App.appComponent.databaseProvider.get().query(sql, new Object[]{value})) {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        });
    }

    @Test
    public void draggingASubTaskUnderAnotherTaskStoresItThere() throws Exception {
        openMain();
        clickMenu(main.getString(R.string.inbox));
        // Moves the first sub-task under milk to the first slot under trip, as the end of a drag
        // would, and then checks that its stored parent changed.
        tasksFragment(screen()).adapter.onMoveChild(position("milk"), 0, position("trip"), 0);
        idle();
        assertEquals("trip", stored("SELECT parentId FROM sub_task WHERE title = ?", "Skim milk"));
    }

    @Test
    public void draggingATaskThatEndsAsItStartsToAnotherDayKeepsItsEndOnItsStart() throws Exception {
        // Replaces the seeded trip task, matched by id, with one whose end equals its start two
        // days ahead.
        Task trip = task("trip", "Plan trip", "0", new Date(System.currentTimeMillis() + 2 * DAY));
        trip.setEndDate(trip.getStartDate());
        background(() -> {
            App.appComponent.syncDaoProvider.get().saveTasks(Collections.singletonList(trip));
            return null;
        });
        openMain();
        clickMenu(main.getString(R.string.seven_days));
        // Row 0 is the first day's header: the task goes to the top of that day.
        tasksFragment(screen()).adapter.onMoveItem(position("trip"), 1);
        idle();
        // The timestamp is read back as text and parsed so it can be compared as a long.
        long start = Long.parseLong(stored("SELECT startDateTimestamp FROM task WHERE id = ?", "trip"));
        assertTrue(start < trip.getStartDate().getTime());
        assertEquals(String.valueOf(start), stored("SELECT endDateTimestamp FROM task WHERE id = ?", "trip"));
    }

    @Test
    public void swipingRightMarksDoneAndUndoTakesItBack() throws Exception {
        // After a right swipe the done flag is 1. Undo resets it to 0 rather than deleting the
        // row, which doneOf would report as null.
        swipe(row("Buy milk"), 4);
        assertEquals(Long.valueOf(1), doneOf("milk"));
        clickMenu(main.getString(R.string.undo));
        assertEquals(Long.valueOf(0), doneOf("milk"));
    }

    @Test
    public void swipingASubTaskLeftRemovesItAndUndoBringsItBack() throws Exception {
        // holder opens the inbox itself here because no activity is open yet. A left swipe on a
        // sub-task sets its deleted flag, and Undo clears it and brings the row back.
        swipe(holder("Skim milk"), 2);
        assertEquals(Long.valueOf(1), subTaskDeleted());
        clickMenu(main.getString(R.string.undo));
        assertEquals(Long.valueOf(0), subTaskDeleted());
        assertTrue(shows(main, "Skim milk"));
    }

    /**
     * The deleted flag of the seeded sub-task, found by title; null if the row is missing.
     */
    private Long subTaskDeleted() throws Exception {
        return background(() -> {
            try (Cursor cursor = App.appComponent.databaseProvider.get().query(
                    "SELECT subTaskDeleted FROM sub_task WHERE title = ?", new Object[]{"Skim milk"})) {
                return cursor.moveToFirst() ? cursor.getLong(0) : null;
            }
        });
    }

    @Test
    public void swipingLeftReschedulesThroughTheQuickDateChooser() throws Exception {
        openMain();
        // This swipe happens in the start screen's list, since main is already set and holder does
        // not switch to the inbox.
        swipe(row("Buy milk"), 2);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleDateChooserActivity.class.getName(), chooser.getComponent().getClassName());
        ActivityController<SimpleDateChooserActivity> controller =
                Robolectric.buildActivity(SimpleDateChooserActivity.class, chooser).setup();
        idle();
        SimpleDateChooserActivity quick = controller.get();
        // The quick chooser starts its own date and time screen on creation. receiveResult hands
        // that screen's result back as if the user had picked tomorrow. The chooser must then
        // finish with RESULT_OK, and the stored start must equal the picked millis exactly.
        Intent dateTime = shadowOf(quick).getNextStartedActivity();
        long tomorrow = System.currentTimeMillis() + DAY;
        shadowOf(quick).receiveResult(dateTime, Activity.RESULT_OK,
                new Intent().putExtra("taskId", "milk").putExtra("startDateInMillis", tomorrow));
        idle();
        assertTrue(quick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(quick).getResultCode());
        Long start = background(() -> {
            try (Cursor cursor = App.appComponent.databaseProvider.get().query(
                    "SELECT startDateTimestamp FROM task WHERE id = ?", new Object[]{"milk"})) {
                cursor.moveToFirst();
                return cursor.getLong(0);
            }
        });
        assertEquals(tomorrow, start.longValue());
    }

    @Test
    public void subTasksFoldAndUnfold() {
        // Sub-tasks start unfolded; each click on the row's sub-task toggle flips their
        // visibility.
        SectionHolder milk = row("Buy milk");
        assertTrue(shows(main, "Skim milk"));
        milk.showSubTasksLayout.performClick();
        idle();
        assertFalse(shows(main, "Skim milk"));
        milk.showSubTasksLayout.performClick();
        idle();
        assertTrue(shows(main, "Skim milk"));
    }

    @Test
    public void aRowOpensTheTaskDetails() {
        // A click on the row itself opens the details screen for that task id.
        row("Buy milk").itemView.performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("milk", info.getStringExtra("taskId"));
    }

    @Test
    public void theSpeedDialAddsATaskOrANote() {
        openMain();
        clickMenu(main.getString(R.string.inbox));
        SpeedDialView dial = main.findViewById(R.id.fabMenu);
        // The dial is reopened before each choice, so both labels are found as visible text.
        dial.open();
        clickMenu(main.getString(R.string.add_task));
        Intent task = shadowOf(main).getNextStartedActivity();
        // The default passed here is the opposite of the expected value, so a missing extra fails
        // the check.
        assertFalse(task.getBooleanExtra("isNote", true));
        dial.open();
        clickMenu(main.getString(R.string.add_note));
        Intent note = shadowOf(main).getNextStartedActivity();
        assertTrue(note.getBooleanExtra("isNote", false));
        assertEquals(AddTaskActivity.class.getName(), note.getComponent().getClassName());
    }

    @Test
    public void theMenuShowsAndHidesCompletedTasks() {
        openMain();
        clickMenu(main.getString(R.string.inbox));
        assertFalse(shows(main, "Pay rent"));
        // Each click toggles whether completed tasks appear in the open list.
        shadowOf(main).clickMenuItem(R.id.showHideCompleted);
        idle();
        assertTrue(shows(main, "Pay rent"));
        shadowOf(main).clickMenuItem(R.id.showHideCompleted);
        idle();
        assertFalse(shows(main, "Pay rent"));
    }
}
