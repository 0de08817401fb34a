package com.zalranix.takewith.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.google.gson.JsonObject;
import com.zalranix.takewith.App;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.model.LoginRequest;
import com.zalranix.takewith.model.LoginResult;
import com.zalranix.takewith.model.SyncRequest;
import com.zalranix.takewith.sync.SyncService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import syncserver.SyncServer;

/** What the screen tests share: a signed-in, synced user, and waiting for the database's answers. */
public final class Screens {
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    private Screens() {
    }

    static void signIn() {
        signIn(false);
    }

    /** Only a test's own call makes the user a paying one. */
    public static void signIn(boolean upgraded) {
        HostStartup.run(RuntimeEnvironment.getApplication());
        SyncPreferences preferences = App.instance.preferenceManager;
        User user = new User();
        user.setId(1);
        user.setName("Ann");
        user.setUpgraded(upgraded);
        preferences.saveCurrentUser(user);
        preferences.preferences.edit().putString(preferences.authTokenPref, "token")
                .putLong(preferences.lastUpdateTimePref, 1L).commit();
    }

    /** Starts the server stand-in, points the app at it and puts the device online. */
    public static SyncServer online() throws Exception {
        SyncServer server = SyncServer.start(0);
        System.setProperty("takewith.server.url", server.url());
        HostStartup.run(RuntimeEnvironment.getApplication());
        goOnline();
        return server;
    }

    /** A provider of the device's data that only answers queries; the test gives its rows. */
    public abstract static class ReadOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts the device online (Robolectric's network has no internet capability until given one). */
    public static void goOnline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * An unsigned id token of the account of this name (its email is name@local, or the name when it
     * is an email address), laid out as Google's and Firebase's id tokens are: a JWT whose middle
     * part holds the claims.
     */
    public static String idToken(String name) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", name);
        claims.addProperty("email", name.contains("@") ? name : name + "@local");
        claims.addProperty("name", name);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** Signs the app in on the server as the account of this name (its email is name@local). */
    public static User login(String name) throws Exception {
        LoginResult login = off(() -> App.appComponent.requestApiProvider.get().login(new LoginRequest(idToken(name), null)).blockingGet());
        SyncPreferences preferences = App.instance.preferenceManager;
        preferences.saveCurrentUser(login.getUser());
        preferences.preferences.edit().putString(preferences.authTokenPref, login.getToken()).commit();
        return login.getUser();
    }

    /** Sends a task of this id and title up to the server, as another device of the signed-in account does. */
    public static void taskFromAnotherDevice(String id, String title) throws Exception {
        Task task = new Task();
        task.setId(id);
        task.setTitle(title);
        SyncRequest fromAnotherDevice = new SyncRequest(0L);
        fromAnotherDevice.setTasks(Collections.singletonList(task));
        off(() -> App.appComponent.requestApiProvider.get().sync(fromAnotherDevice).execute());
    }

    /** Runs a sync as the framework does: SyncService's adapter on the framework's own sync thread. */
    public static void syncAsTheFrameworkDoes() throws Exception {
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        Future<?> sync = Executors.newSingleThreadExecutor().submit(() -> service.syncAdapter.onPerformSync(
                App.appComponent.syncUtilsProvider.get().getAccount(), new Bundle(), "com.zalranix.takewith.sync", null, new SyncResult()));
        for (int i = 0; i < 100 && !sync.isDone(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        sync.get();
    }

    /** Runs work off the main thread, as Room asks, and waits for it. */
    static <T> T off(Callable<T> work) throws Exception {
        return background.submit(work).get();
    }

    /** The first column of what the query finds in the app's database. */
    public static List<String> column(String sql, Object... args) throws Exception {
        RoomDatabase database = App.appComponent.categoryRepositoryProvider.get().database;
        return off(() -> {
            List<String> values = new ArrayList<>();
            try (Cursor cursor = database.query(sql, args)) {
                while (cursor.moveToNext()) {
                    values.add(cursor.getString(0));
                }
            }
            return values;
        });
    }

    /** Lets the main thread run (queries answer on it) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The texts that the rows of a list show, in order. */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            texts.add(holder == null ? null : firstText(holder.itemView));
        }
        return texts;
    }

    static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the item of the popup menu just shown, as a tap on it does. */
    static void choosePopupItem(int itemId) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = content instanceof ListView ? (ListView) content : find(content, ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no such item");
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The clickable view around the text view that shows text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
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

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
