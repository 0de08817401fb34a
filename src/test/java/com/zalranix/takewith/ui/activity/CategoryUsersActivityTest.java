/*
 * Runs project sharing against a local SyncServer that Screens.online starts and the after step
 * stops. openUsersOf stores a project and opens CategoryUsersActivity for it, and inviteByEmail
 * goes through the fab's popup and email dialog, then waits for the member list to grow by one.
 * Accounts are switched by rewriting the stored auth token, so one test can act as both owner and
 * member. ApiService calls run off the main thread to check what the server keeps.
 */
package com.zalranix.takewith.ui.activity;

import static com.zalranix.takewith.ui.activity.Screens.off;
import static com.zalranix.takewith.ui.activity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.zalranix.takewith.ApiService;
import com.zalranix.takewith.App;
import com.zalranix.takewith.CategoryRepositoryAction;
import com.zalranix.takewith.CategoryUsersBindingImpl;
import com.zalranix.takewith.ChangeType;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SyncDataType;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.model.AcceptCategoryShareRequest;
import com.zalranix.takewith.model.FirstSyncRequest;
import com.zalranix.takewith.model.SyncRequest;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import syncserver.SyncServer;

/** Sharing a project through the server: users are attached by email and from contacts, and removed. */
@RunWith(RobolectricTestRunner.class)
public class CategoryUsersActivityTest {
    /**
     * Set by each test's first step; the after step stops it and clears the server url property.
     */
    private SyncServer server;

    /** The contacts app's answer: the picked contact's email address. */
    public static class Contacts extends Screens.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"data1"});
            cursor.addRow(new Object[] {"carol@example.com"});
            return cursor;
        }
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("takewith.server.url");
    }

    /** Stores the project and opens its users screen. */
    private static CategoryUsersActivity openUsersOf(Category project) throws Exception {
        // The store runs off the main thread, and the screen opens only afterwards, with the
        // project's id as the categoryId extra.
        off(() -> new CategoryRepositoryAction(project, App.appComponent.categoryRepositoryProvider.get(), 4).call());
        Intent open = new Intent(App.instance, CategoryUsersActivity.class).putExtra("categoryId", project.getId());
        return Robolectric.buildActivity(CategoryUsersActivity.class, open).setup().get();
    }

    /** Adds a user by the email typed in the fab's "email" dialog, until the screen lists one more member. */
    private static void inviteByEmail(CategoryUsersActivity activity, String email) throws Exception {
        RecyclerView members = activity.getBinding().recyclerView;
        // The count before the invite is the baseline, so the helper works whatever the list
        // already holds.
        int listed = members.getAdapter().getItemCount();
        ((CategoryUsersBindingImpl) activity.getBinding()).fab.performClick();
        Screens.choosePopupItem(R.id.email);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) DialogCustomViewExtKt.getCustomView(dialog)).setText(email);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // The list grows only after the server round trip, so the helper waits instead of checking
        // at once.
        waitFor(() -> members.getAdapter().getItemCount() == listed + 1);
    }

    @Test
    public void usersAreAttachedByEmailAndFromContactsAndRemoved() throws Exception {
        server = Screens.online();
        Screens.login("ann");
        CategoryUsersActivity activity = openUsersOf(new Category("Trip", 0));
        RecyclerView members = activity.getBinding().recyclerView;
        CategoryUsersBindingImpl binding = (CategoryUsersBindingImpl) activity.getBinding();

        // Dan's invite makes one member; the contact pick is then expected to make two.
        inviteByEmail(activity, "dan@example.com");

        // The fake contacts provider is registered under the contacts authority, so the picked uri
        // resolves to its single address.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        binding.fab.performClick();
        Screens.choosePopupItem(R.id.contacts);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result is fed back by hand and points at a contacts data row that the fake
        // provider answers.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        waitFor(() -> members.getAdapter().getItemCount() == 2);

        // Removing the first listed member through its context menu brings the list back to one.
        Screens.row(members, 0).findViewById(R.id.userContextMenuButton).performClick();
        Screens.choosePopupItem(R.id.delete);
        waitFor(() -> members.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aShareTheMemberAcceptedStaysAcceptedThroughTheOwnersNextSync() throws Exception {
        server = Screens.online();
        SyncPreferences preferences = App.instance.preferenceManager;
        // Bob logs in first only to obtain his token; Ann logs in last and stays the acting user.
        Screens.login("bob@example.com");
        String bob = preferences.getAuthToken();
        Screens.login("ann");
        String ann = preferences.getAuthToken();
        Category trip = new Category("Trip", 0);
        inviteByEmail(openUsersOf(trip), "bob@example.com");

        ApiService api = App.appComponent.requestApiProvider.get();
        // Bob acts by having his token swapped into preferences, and he accepts the share through
        // the API.
        preferences.preferences.edit().putString(preferences.authTokenPref, bob).commit();
        off(() -> api.acceptCategoryShare(new AcceptCategoryShareRequest(trip.getId())).blockingGet());
        // Back as Ann, with the last update time set to 1 before the sync runs the way the
        // framework runs it.
        preferences.preferences.edit().putString(preferences.authTokenPref, ann).putLong(preferences.lastUpdateTimePref, 1L).commit();
        Screens.syncAsTheFrameworkDoes();
        preferences.preferences.edit().putString(preferences.authTokenPref, bob).commit();
        // Bob's own sync from 0 must still list the project; an empty list gives null, so the
        // assert reports a mismatch instead of throwing.
        List<Category> bobs = off(() -> api.sync(new SyncRequest(0L)).execute().body().getCategories());
        assertEquals(trip.getId(), bobs.isEmpty() ? null : bobs.get(0).getId());
    }

    @Test
    public void anInviteeWhoSignsUpLaterGetsTheInvitationAndTheProject() throws Exception {
        server = Screens.online();
        Screens.login("ann");
        Category trip = new Category("Trip", 0);
        // Erin has no account when she is invited.
        inviteByEmail(openUsersOf(trip), "erin@example.com");
        SyncPreferences preferences = App.instance.preferenceManager;
        preferences.preferences.edit().putLong(preferences.lastUpdateTimePref, 1L).commit();
        // Ann's sync runs after the invite and before Erin signs up.
        Screens.syncAsTheFrameworkDoes();

        // Signing up with the invited address makes Erin the acting user.
        SignInTest.waitForNextScreen(SignInTest.submitSignUpForm(false, "erin@example.com", "secret1"));
        // The name that the form's helper types, not the invitation's.
        assertEquals("Ann", App.instance.preferenceManager.getCurrentUser().getName());
        ApiService api = App.appComponent.requestApiProvider.get();
        // Erin's first sync of changes must carry a PROJECT_SHARED change that names the project;
        // accepting it then puts the project in her sync.
        List<ChangeAction> changes = off(() -> api.requestFirstSync(new FirstSyncRequest(0L, SyncDataType.CHANGES)).blockingGet().getChangeActions());
        assertTrue(changes.stream().anyMatch(change -> change.getChangeType() == ChangeType.PROJECT_SHARED && trip.getId().equals(change.getDataId1())));
        off(() -> api.acceptCategoryShare(new AcceptCategoryShareRequest(trip.getId())).blockingGet());
        List<Category> erins = off(() -> api.sync(new SyncRequest(0L)).execute().body().getCategories());
        assertTrue(erins.stream().anyMatch(category -> trip.getId().equals(category.getId())));
    }
}
