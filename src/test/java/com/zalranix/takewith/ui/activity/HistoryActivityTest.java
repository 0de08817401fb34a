/*
 * Drives the change-feed screen against a local sync server. aShareArrives builds the scenario
 * from raw HTTP posts for the sharing account and a first sync on the app of the invited one, and
 * the three tests then accept the share, fail to accept it offline, or reject it from the feed.
 * Every test must call that helper first, because it starts the server and fills the fields that
 * the tests and stop read. Database state is read through Screens.column, and every wait goes
 * through Screens.waitFor, which idles the main looper so that answers posted there arrive.
 */
package com.zalranix.takewith.ui.activity;

import static com.zalranix.takewith.ui.activity.Screens.column;
import static com.zalranix.takewith.ui.activity.Screens.off;
import static com.zalranix.takewith.ui.activity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalranix.takewith.ChangeType;
import com.zalranix.takewith.R;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.model.AttachUserToCategoryRequest;
import com.zalranix.takewith.model.SyncRequest;
import com.zalranix.takewith.receiver.NotificationActionReceiver;
import com.zalranix.takewith.sync.FirstSyncService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import syncserver.SyncServer;

/** The change feed: a project shared with the user is listed, accepted, opened; the feed is cleared. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Set by Screens.online inside aShareArrives and stopped after each test; the offline test
     * also stops it partway through.
     */
    private SyncServer server;

    /**
     * Sends JSON straight to the server, bypassing the app, and returns the response body as text.
     * The token goes verbatim into the Authorization header and is left out when null, as for
     * login. The blocking call runs on the shared worker through off.
     */
    private String post(String token, String call, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + call)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) {
            request.header("Authorization", token);
        }
        return off(() -> {
            // try-with-resources closes the response once its body has been read.
            try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
                return response.body().string();
            }
        });
    }

    /**
     * Stops the server and clears the URL property that Screens.online set, so a later test does
     * not start against this stopped server.
     */
    @After
    public void stop() {
        server.stop();
        System.clearProperty("takewith.server.url");
    }

    /**
     * Filled by aShareArrives: the invited user as logged in on the app, the shared project, the
     * feed screen, the main screen left stopped beneath it, and the feed's list.
     */
    private User bob;
    private Category trip;
    private HistoryActivity history;
    private ActivityController<MainActivity> main;
    private RecyclerView feed;

    /** Ann shares her project with Bob from her own device; Bob's first sync brings the change. */
    private void aShareArrives() throws Exception {
        // The server must be up and the app pointed at it before the invited user logs in through
        // the app's own API.
        server = Screens.online();
        bob = Screens.login("bob");
        // The sharing account logs in directly with no token. The answer's token authorizes its
        // later posts, and its user.id is read below.
        JsonObject login = new JsonParser().parse(post(null, "login", "{\"idToken\":\"" + Screens.idToken("ann") + "\"}")).getAsJsonObject();
        String ann = login.get("token").getAsString();
        // trip.getId() is read right after construction, so the Category carries its id before any
        // sync uploads it.
        trip = new Category("Trip", 0);
        SyncRequest fromAnnsDevice = new SyncRequest(0L);
        fromAnnsDevice.setCategories(Collections.singletonList(trip));
        post(ann, "sync", new Gson().toJson(fromAnnsDevice));
        // Attaches the account whose email idToken derives for "bob" to the project on the server,
        // so the membership reaches that user's device on its first sync.
        post(ann, "attachUserToCategory", new Gson().toJson(new AttachUserToCategoryRequest("bob@local", "bob@local", trip.getId())));
        // Her device records the invitation and syncs it.
        ChangeAction invitation = ChangeAction.Companion.buildCategoryAction(trip.getId(), "Trip", bob.getId(), ChangeType.PROJECT_SHARED);
        // userId1 is the sharer's server id from the login answer, so the change names who shared;
        // the feed text below shows it.
        invitation.setUserId1(login.getAsJsonObject("user").get("id").getAsInt());
        SyncRequest recorded = new SyncRequest(0L);
        recorded.setChangeActions(Collections.singletonList(invitation));
        post(ann, "sync", new Gson().toJson(recorded));

        // Only the service's creation is driven; the loop below waits until the sync has stored at
        // least one change_action row.
        Robolectric.buildService(FirstSyncService.class).create();
        waitFor(() -> {
            try {
                return !column("SELECT id FROM change_action").isEmpty();
            } catch (Exception e) {
                // A query failure becomes an assertion error, because BooleanSupplier cannot throw
                // checked exceptions.
                throw new AssertionError(e);
            }
        });
        // Bob is a free user: the invitation is among the changes that every user sees. History
        // opens over the main screen, which stops.
        main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        feed = history.findViewById(R.id.recyclerView);
        // One row: the single invitation.
        waitFor(() -> feed.getAdapter().getItemCount() == 1);
    }

    /**
     * True when the invited user's membership row of the project holds value in the given column.
     * The column name is pasted into the SQL. Flags come back as text, so true reads as "1".
     */
    private boolean bobsShareIs(String column, String value) {
        try {
            return Screens.column("SELECT " + column + " FROM category_user WHERE categoryId = ? AND userId = ?", trip.getId(), bob.getId())
                    .equals(Collections.singletonList(value));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aSharedProjectIsAcceptedAndOpenedAndTheFeedCleared() throws Exception {
        aShareArrives();
        // The row text joins the sharer's name and the project name.
        assertEquals("ann shared project Trip with you", ((TextView) Screens.row(feed, 0).findViewById(R.id.textView)).getText().toString());
        Screens.row(feed, 0).findViewById(R.id.acceptButton).performClick();
        // Accepting updates the local membership, and accepted reads "1" once it is stored.
        waitFor(() -> bobsShareIs("accepted", "1"));

        // Tapping the row closes the feed. The main screen shows the project only after it is
        // restarted and resumed.
        Screens.row(feed, 0).performClick();
        assertTrue(history.isFinishing());
        main.restart().resume();
        Fragment shown = main.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The categoryId argument of the shown fragment proves that the tapped project opened.
        assertEquals(trip.getId(), shown.requireArguments().getString("categoryId"));

        // A new feed screen still lists the accepted change; only the clear menu item empties it.
        HistoryActivity again = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(again).clickMenuItem(R.id.clear);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void anAcceptThatFailsOfflineIsLoggedAndThrowsNothingOnTheFeedOrTheNotification() throws Exception {
        aShareArrives();
        // Collects errors that RxJava routes to its global handler; the list is thread-safe
        // because they can arrive from other threads while the test reads it.
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            // With the server down the accept request fails. The wait ends once either an
            // unhandled error or an error log shows that the failure surfaced.
            server.stop();
            ShadowLog.clear();
            Screens.row(feed, 0).findViewById(R.id.acceptButton).performClick();
            waitFor(() -> !unhandled.isEmpty() || ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR));
            // The invitation notification's accept action, too.
            ShadowLog.clear();
            // The notification's accept action gets the same inputs: the project id and the id of
            // the stored change row.
            new NotificationActionReceiver().onReceive(history, new Intent("com.zalranix.takewith.ACCEPT_SHARE_CATEGORY_ACTION")
                    .putExtra("categoryId", trip.getId()).putExtra("change_id", column("SELECT id FROM change_action").get(0)));
            waitFor(() -> !unhandled.isEmpty() || ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR));
            // The test passes only when both failures were logged and none reached RxJava's global
            // handler.
            assertEquals(Collections.emptyList(), unhandled);
        } finally {
            // Reset in finally so that the collecting handler does not carry over into later
            // tests.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aRejectedShareIsDropped() throws Exception {
        aShareArrives();
        // Rejecting keeps the membership row and marks it: categoryUserDeleted becomes "1".
        Screens.row(feed, 0).findViewById(R.id.rejectButton).performClick();
        waitFor(() -> bobsShareIs("categoryUserDeleted", "1"));
    }
}
