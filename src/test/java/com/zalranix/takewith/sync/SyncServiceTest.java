/*
 * Runs whole syncs through Screens.syncAsTheFrameworkDoes against a local SyncServer, then checks
 * the local database and what the server returns. Setup logs in, then stores the token and a
 * last-update time in the sync preferences; teardown stops the server and clears its URL property.
 * To act as another account or device, a test writes that login's token into the preferences
 * before calling the same ApiService, and writes this device's token back before syncing. Database
 * reads run on single-thread executors, and the waits idle the main looper between sleeps so work
 * posted there can finish.
 */
package com.zalranix.takewith.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.database.Cursor;
import android.os.Looper;

import com.zalranix.takewith.ApiService;
import com.zalranix.takewith.App;
import com.zalranix.takewith.ChangeType;
import com.zalranix.takewith.SyncDataType;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.CategoryUser;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.model.AttachUserToCategoryRequest;
import com.zalranix.takewith.model.FirstSyncRequest;
import com.zalranix.takewith.model.LoginRequest;
import com.zalranix.takewith.ui.activity.Screens;
import com.zalranix.takewith.model.LoginResult;
import com.zalranix.takewith.model.SyncRequest;
import com.zalranix.takewith.workers.MarkChangesAsViewedWorker;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import io.reactivex.Completable;

import java.util.Collections;
import java.util.Date;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syncserver.SyncServer;

/** A sync as the framework runs it through SyncService's adapter, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
    private SyncServer server;
    private ApiService api;
    private SyncPreferences preferences;

    @Before
    public void signedInAndOnline() throws Exception {
        server = Screens.online();
        api = App.appComponent.requestApiProvider.get();
        LoginResult login = api.login(new LoginRequest(Screens.idToken("google-account"), null)).blockingGet();
        preferences = App.instance.preferenceManager;
        preferences.preferences.edit().putString(preferences.authTokenPref, login.getToken())
                .putLong(preferences.lastUpdateTimePref, 1L).commit();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("takewith.server.url");
    }

    /**
     * Subscribes and polls up to 60 times at 50 ms, about 3 seconds, idling the main looper each
     * round; it returns after that even if the work is unfinished, so the caller's later asserts
     * show the outcome.
     */
    private static void await(Completable work) throws InterruptedException {
        // A one-element array, because the lambda may only capture effectively final locals but
        // has to set the flag.
        boolean[] done = new boolean[1];
        work.subscribe(() -> done[0] = true);
        for (int i = 0; i < 60 && !done[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aProjectSharedWithThisUserIsAcceptedFromItsNotificationComesDownWholeAndItsOwnerHearsOfASubTaskAddedHere() throws Exception {
        // Another account shares its project with this device's user.
        String ownToken = preferences.getAuthToken();
        // The user from a second login with the same id token is saved as the current user.
        preferences.saveCurrentUser(api.login(new LoginRequest(Screens.idToken("google-account"), null)).blockingGet().getUser());
        LoginResult owner = api.login(new LoginRequest(Screens.idToken("owner"), null)).blockingGet();
        // From here on the ApiService calls run as the owner account.
        preferences.preferences.edit().putString(preferences.authTokenPref, owner.getToken()).commit();
        Category family = new Category();
        family.setId("cat-1");
        family.setName("Family");
        Task walk = new Task();
        walk.setId("task-7");
        walk.setTitle("Walk the dog");
        walk.setCategoryId("cat-1");
        DoneState done = new DoneState();
        done.setId("state-1");
        done.setTaskId("task-7");
        done.setStateDate(new Date());
        done.setComplete(true);
        // A single upload carries the project, its task, one sub-task and a completed done state,
        // linked through cat-1 and task-7.
        SyncRequest up = new SyncRequest(0L);
        up.setCategories(Collections.singletonList(family));
        up.setTasks(Collections.singletonList(walk));
        up.setSubTasks(Collections.singletonList(new SubTask("Find the leash", "task-7")));
        up.setDoneStates(Collections.singletonList(done));
        api.sync(up).execute();
        // Shares cat-1 with the address "google-account@local"; the user the server returns is the
        // one the invitation below names.
        User ann = api.attachUserToCategory(new AttachUserToCategoryRequest("google-account@local", "Ann", "cat-1")).blockingGet().getUser();
        // The owner's device records the invitation and syncs it.
        ChangeAction invitation = ChangeAction.Companion.buildCategoryAction("cat-1", "Family", ann.getId(), ChangeType.PROJECT_SHARED);
        // The owner is set as userId1 of the invitation before it is uploaded.
        invitation.setUserId1(owner.getUser().getId());
        SyncRequest recorded = new SyncRequest(0L);
        recorded.setChangeActions(Collections.singletonList(invitation));
        api.sync(recorded).execute();
        // Back to this device's token, so the next sync downloads as the invited user.
        preferences.preferences.edit().putString(preferences.authTokenPref, ownToken).commit();

        Screens.syncAsTheFrameworkDoes();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Picks the first notification that has exactly two actions, the share request, and sends
        // its first action.
        Notification request = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> n.actions != null && n.actions.length == 2).findFirst().get();
        request.actions[0].actionIntent.send();
        // Polls for up to about 3 seconds until the request's notification is no longer posted.
        for (int i = 0; i < 60 && shadowOf(notifications).getAllNotifications().contains(request); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The next sync brings the accepted project down with its tasks, their sub-tasks and done states.
        Screens.syncAsTheFrameworkDoes();
        // Joins task to category by catId, so the title shows both that the task came down and
        // that it belongs to the Family project.
        assertEquals(Collections.singletonList("Walk the dog"),
                Screens.column("SELECT title FROM task JOIN category ON categoryId = catId WHERE categoryName = 'Family'"));
        assertEquals(Collections.singletonList("Find the leash"), Screens.column("SELECT title FROM sub_task WHERE parentId = 'task-7'"));
        // The completed done state reads back as "1".
        assertEquals(Collections.singletonList("1"), Screens.column("SELECT isComplete FROM done_state WHERE taskId = 'task-7'"));
        // The sub-task is only saved locally here; the sync that follows carries it up.
        await(App.appComponent.taskRepositoryProvider.get().saveSubTasks(Collections.singletonList(new SubTask("Take treats", "task-7"))));
        Screens.syncAsTheFrameworkDoes();

        // The checks below read the server's side as the owner.
        preferences.preferences.edit().putString(preferences.authTokenPref, owner.getToken()).commit();
        // The owner's change list must contain a SUB_TASK_CREATED change whose second data name is
        // the sub-task added on this device.
        assertTrue(api.requestFirstSync(new FirstSyncRequest(0L, SyncDataType.CHANGES)).blockingGet().getChangeActions().stream()
                .anyMatch(change -> change.getChangeType() == ChangeType.SUB_TASK_CREATED && change.getDataName2().equals("Take treats")));
        // The owner shared cat-1 with one user only, so its first category user is this device's
        // user.
        CategoryUser answer = api.requestFirstSync(new FirstSyncRequest(0L, SyncDataType.CATEGORY_USERS)).blockingGet()
                .getCategoryUsers().get(0);
        assertTrue(answer.getAccepted());

        // WorkManager runs the worker that marks the changes viewed.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(OneTimeWorkRequest.from(MarkChangesAsViewedWorker.class));
        // The LEFT OUTER JOIN keeps change_action rows that have no change_viewed row, so the
        // count is the number of changes not yet marked viewed.
        String unviewed = "SELECT COUNT(*) FROM change_action LEFT OUTER JOIN change_viewed ON change_action.id = change_viewed.changeId"
                + " WHERE change_viewed.changeId IS NULL";
        // Starts at -1 so the loop runs at least once before it can stop on zero.
        int left = -1;
        for (int i = 0; i < 60 && left != 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // Each round queries on a new single-thread executor, off the main thread.
            left = Executors.newSingleThreadExecutor().submit(() -> {
                try (Cursor cursor = App.appComponent.databaseProvider.get().query(unviewed, new Object[0])) {
                    cursor.moveToFirst();
                    return cursor.getInt(0);
                }
            }).get();
        }
        assertEquals(0, left);
    }

    /**
     * Runs the SQL on the writable database off the main thread; get() waits for it and turns a
     * failure into an ExecutionException.
     */
    private static void execute(String sql) throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> App.appComponent.databaseProvider.get().getOpenHelper()
                .getWritableDatabase().execSQL(sql)).get();
    }

    @Test
    public void rowsThatFailToSaveComeDownAgainOnTheNextSync() throws Exception {
        Screens.taskFromAnotherDevice("task-9", "Buy milk");
        // The database refuses the received task, as a full disk would.
        execute("CREATE TRIGGER full BEFORE INSERT ON task BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        // Only an ExecutionException from the sync is caught; any other failure still fails the
        // test.
        try {
            Screens.syncAsTheFrameworkDoes();
        } catch (ExecutionException failed) {
            // the failed save ends the sync
        }
        // With the trigger dropped, the next sync can insert the task.
        execute("DROP TRIGGER full");
        Screens.syncAsTheFrameworkDoes();
        // The task that the first sync could not store has to arrive with the second sync.
        assertEquals(Collections.singletonList("Buy milk"), Screens.column("SELECT title FROM task WHERE id = 'task-9'"));
    }

    @Test
    public void aTaskMadeHereGoesUpAndIsMarkedSynced() throws Exception {
        Task task = new Task();
        task.setId("task-3");
        task.setTitle("Pay rent");
        // The task is only saved locally; the sync below has to upload it.
        await(App.appComponent.taskRepositoryProvider.get().saveTask(task));

        Screens.syncAsTheFrameworkDoes();

        // A second login with the same id token gives another token that acts as a different
        // device, so the first sync of TASKS shows the server's copy.
        LoginResult otherDevice = api.login(new LoginRequest(Screens.idToken("google-account"), null)).blockingGet();
        preferences.preferences.edit().putString(preferences.authTokenPref, otherDevice.getToken()).commit();
        assertEquals("Pay rent", api.requestFirstSync(new FirstSyncRequest(0L, SyncDataType.TASKS)).blockingGet()
                .getTasks().get(0).getTitle());
        // taskSynced is read off the main thread; 1 means the local row is marked synced after the
        // upload.
        int synced = Executors.newSingleThreadExecutor().submit(() -> {
            try (Cursor cursor = App.appComponent.databaseProvider.get().query(
                    "SELECT taskSynced FROM task WHERE id = ?", new Object[]{"task-3"})) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        }).get();
        assertEquals(1, synced);
    }
}
