/*
 * Checks the home-screen task-list widget end to end under Robolectric: each test starts the app,
 * creates a widget id on the shadowed AppWidgetManager, then looks at what the provider draws,
 * what the settings activity returns, what the list service's factory yields and where each click
 * leads. Results arrive asynchronously, so the helpers poll instead of asserting at once.
 * idleUntil and shown advance the main looper in 50 ms steps, nextScreen waits for a started
 * activity, and onBackground runs database work off the main thread while still idling that
 * looper. All helpers need startTheApp to have run first.
 */
package com.zalranix.takewith.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

import com.zalranix.takewith.App;
import com.zalranix.takewith.CategoryDao;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.ui.activity.AddTaskActivity;
import com.zalranix.takewith.ui.activity.LoginActivity;
import com.zalranix.takewith.ui.activity.TaskInfoActivity;
import com.zalranix.takewith.ui.activity.Screens;
import com.zalranix.takewith.ui.activity.settings.WidgetSettingsActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The task-list widget as the home screen hosts it: configured, drawn, its list and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class TaskListWidgetTest {
    /**
     * Reassigned by startTheApp before every test; preferences is App.instance's own
     * SyncPreferences, not a copy, so sign-in state written through it is the app's state.
     */
    private Context context;
    private AppWidgetManager manager;
    private SyncPreferences preferences;

    @Before
    public void startTheApp() {
        context = RuntimeEnvironment.getApplication();
        // Must run before the next line and before the tests read App.appComponent, since both are
        // static fields of App.
        HostStartup.run(context);
        preferences = App.instance.preferenceManager;
        manager = AppWidgetManager.getInstance(context);
        // With this on, every update inflates a fresh view tree instead of reapplying to the old
        // one. The refresh check in the second test depends on that, since it detects an update by
        // the header TextView no longer being the same object.
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true);
    }

    /**
     * Polls up to 100 times, each round giving the main looper 50 ms and background threads 20 ms
     * of real time, so at most 5 s of looper time and 2 s of wall time. It returns quietly when
     * done never holds, leaving the caller's next step to fail.
     */
    private static void idleUntil(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The host adds the widget and asks the provider to draw it. */
    private int addWidget() throws InterruptedException {
        int id = shadowOf(manager).createWidget(TaskListWidgetProvider.class, R.layout.widget_list_item_task);
        // The explicit component sends the update only to TaskListWidgetProvider, and
        // EXTRA_APPWIDGET_IDS names just the new id. The broadcast is delivered only when the main
        // looper idles, which shown does.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, TaskListWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        return id;
    }

    private View shown(int id, int viewId) throws InterruptedException {
        // The provider's views may not be applied yet, so the lookup is repeated; if the view
        // never appears, null is returned.
        idleUntil(() -> shadowOf(manager).getViewFor(id).findViewById(viewId) != null);
        return shadowOf(manager).getViewFor(id).findViewById(viewId);
    }

    private Intent nextScreen() throws InterruptedException {
        // peek leaves the intent queued, so polling has no side effect. getNextStartedActivity
        // then removes it, so consecutive calls see activities in the order they were started.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withoutSignInTheWidgetOffersItAndWithoutSettingsTheConfiguration() throws Exception {
        shown(addWidget(), R.id.signInButton).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());

        // commit writes synchronously, so the token is stored before the second widget is drawn;
        // that widget has a new id and no settings yet.
        preferences.preferences.edit().putString(preferences.authTokenPref, "token").commit();
        assertEquals(View.VISIBLE, shown(addWidget(), R.id.configureButton).getVisibility());
    }

    @Test
    public void aConfiguredWidgetListsTheTasksAndItsButtonsWork() throws Exception {
        // Id 1 matches the task's owner id set below.
        User user = new User();
        user.setId(1);
        preferences.saveCurrentUser(user);
        preferences.preferences.edit().putString(preferences.authTokenPref, "token")
                .putLong(preferences.lastUpdateTimePref, 1L).commit();
        Task task = new Task();
        task.setId("task-1");
        task.setTitle("Call Bob");
        task.setOwnerId(1);
        Category work = new Category("Work", 0xff2196f3);
        // The id is read before insertion, so the task points at the id the Category object
        // already carries.
        task.setCategoryId(work.getId());
        // Both rows are written before the widget exists, so the configuration dialog and the list
        // can find them.
        onBackground(() -> {
            CategoryDao.insert(App.appComponent.categoryRepositoryProvider.get().categoryDao, work);
            App.appComponent.taskDaoProvider.get().insertTask(task);
            return null;
        });
        int id = shadowOf(manager).createWidget(TaskListWidgetProvider.class, R.layout.widget_list_item_task);

        // The host opens the configuration; saving it sets the widget up and draws it.
        Activity settings = Robolectric.buildActivity(WidgetSettingsActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        // 200 ms of looper time lets the preference fragment attach before findFragmentById looks
        // for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PreferenceFragmentCompat config = (PreferenceFragmentCompat) ((WidgetSettingsActivity) settings)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        config.findPreference(settings.getString(R.string.widgetDataKey)).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        View project = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Work");
        project.performClick();
        // A host keeps a newly placed widget only when its configuration activity ends with
        // RESULT_OK, which is checked next.
        shadowOf(settings).clickMenuItem(R.id.save);
        idleUntil(settings::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The category name in the header shows that the save also pushed an update to this widget
        // id.
        assertEquals("Work", ((TextView) shown(id, R.id.dataNameTextView)).getText().toString());

        // The list, as the host's adapter asks the service for it.
        Intent listIntent = new Intent(context, TaskListWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(TaskListWidgetService.class, listIntent)
                .create().get().onGetViewFactory(listIntent);
        // onCreate comes before onDataSetChanged, the order a host uses; onDataSetChanged loads
        // the tasks, so it runs off the main thread.
        factory.onCreate();
        onBackground(() -> {
            factory.onDataSetChanged();
            return null;
        });
        assertEquals(1, factory.getCount());
        RemoteViews row = factory.getViewAt(0);
        assertEquals("Call Bob", ((TextView) row.apply(context, null).findViewById(R.id.nameTextView)).getText().toString());

        // A row's click: the host fills the list's template with the row's intent.
        sendRowClick(row, R.id.itemLayout);
        assertEquals(TaskInfoActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The done icon's click goes through the same REDIRECT broadcast, so its effect is checked
        // in the database rather than by a started activity.
        sendRowClick(row, R.id.doneTaskImageView);
        // moveToFirst is false while no row exists, so a missing row counts as not done;
        // try-with-resources closes the cursor on every path.
        Callable<Boolean> done = () -> {
            try (Cursor state = App.appComponent.databaseProvider.get().getOpenHelper().getReadableDatabase()
                    .query("SELECT isComplete FROM done_state WHERE taskId = ?", new Object[]{"task-1"})) {
                return state.moveToFirst() && state.getInt(0) == 1;
            }
        };
        // Up to 50 rounds of querying and 50 ms of looper time, 2.5 s of looper time in all; the
        // assertion then repeats the query.
        for (int i = 0; i < 50 && !onBackground(done); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(onBackground(done));

        shown(id, R.id.addTaskButton).performClick();
        assertEquals(AddTaskActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Two seconds of looper time let pending updates finish, so the header captured next is
        // not about to be replaced anyway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View header = shown(id, R.id.dataNameTextView);
        shown(id, R.id.refreshButton).performClick();
        // The header text can stay the same after a refresh, so only a new TextView object shows
        // that an update happened.
        idleUntil(() -> shadowOf(manager).getViewFor(id).findViewById(R.id.dataNameTextView) != header);
        assertNotSame(header, shown(id, R.id.dataNameTextView));
    }

    /**
     * Each call gets a fresh single-thread executor, so the work never runs on the main thread.
     */
    private static <T> T onBackground(Callable<T> work) throws Exception {
        // Room refuses the main thread; the main looper keeps running the app's callbacks meanwhile.
        Future<T> result = Executors.newSingleThreadExecutor().submit(work);
        while (!result.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // get rethrows a failure of the work as ExecutionException with the original as its cause,
        // so the test fails with it.
        return result.get();
    }

    /** The fill-in intent that the row's view gives the list's template, sent as the host does. */
    private void sendRowClick(RemoteViews row, int viewId) throws Exception {
        // mActions and the names read below are internals of the framework classes Robolectric
        // loads; where they differ, getDeclaredField throws NoSuchFieldException.
        Field actions = RemoteViews.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        for (Object action : (List<?>) actions.get(row)) {
            // setOnClickFillInIntent records a SetOnClickResponse action; all other actions, such
            // as text setters, are skipped.
            if (!action.getClass().getSimpleName().equals("SetOnClickResponse")) {
                continue;
            }
            // mViewId is declared on the action's superclass, so it is looked up there.
            Field target = action.getClass().getSuperclass().getDeclaredField("mViewId");
            target.setAccessible(true);
            if (target.getInt(action) != viewId) {
                continue;
            }
            Field response = action.getClass().getDeclaredField("mResponse");
            response.setAccessible(true);
            Object clickResponse = response.get(action);
            Field fillIn = clickResponse.getClass().getDeclaredField("mFillIntent");
            fillIn.setAccessible(true);
            // The template's own intent: an explicit broadcast to the provider with the REDIRECT
            // action.
            Intent click = new Intent(context, TaskListWidgetProvider.class).setAction("com.zalranix.takewith.REDIRECT");
            // With flags 0, fillIn copies only fields still empty in click, so the action and
            // component stay and the row's data and extras are added.
            click.fillIn((Intent) fillIn.get(clickResponse), 0);
            context.sendBroadcast(click);
            return;
        }
        throw new AssertionError("no click on view " + viewId);
    }
}
