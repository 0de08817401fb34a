package com.zalranix.takewith.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalranix.takewith.App;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SignUpBinding;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.gcm.FcmListenerService;
import com.zalranix.takewith.model.SyncRequest;
import com.zalranix.takewith.sync.FirstSyncService;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syncserver.SyncServer;

/** Sign-up and sign-in as the user does them, against the sync-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private SyncServer server;

    /**
     * Port 0 lets the server pick a free port, and the property is set before HostStartup.run, the
     * same order Screens.online keeps.
     */
    @Before
    public void startTheApp() throws Exception {
        server = SyncServer.start(0);
        System.setProperty("takewith.server.url", server.url());
        HostStartup.run(RuntimeEnvironment.getApplication());
    }

    /**
     * Clearing the property leaves the next test's setup to set the url of its own server.
     */
    @After
    public void stop() {
        server.stop();
        System.clearProperty("takewith.server.url");
    }

    /**
     * Tries up to 100 times, 50 ms apart, so about 5 s. It idles the main looper before each check
     * so that posted answers run. Unlike Screens.waitFor it returns quietly on timeout, which
     * leaves the failure to the caller's next assertion.
     */
    private static void waitFor(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * peekNextStartedActivity only looks, so the loop can poll without using up the intent.
     * getNextStartedActivity then takes it, so a later call sees only a later start.
     */
    static Intent waitForNextScreen(Activity screen) throws InterruptedException {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The sign-up form as the login screen's "sign up" button opens it, filled and submitted. */
    static SignUpActivity submitSignUpForm(boolean signInMode, String email, String password) {
        // setup() takes the login screen through create, start and resume, so its views exist and
        // can be clicked.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This is the local find, which matches only a Button whose text is exactly the string.
        Button goToSignUp = find(login.getWindow().getDecorView(), login.getString(R.string.go_to_sign_up));
        goToSignUp.performClick();
        // Building the sign-up screen from the intent the button started gives it whatever extras
        // the login screen put there.
        Intent next = shadowOf(login).getNextStartedActivity();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
        // The form opens in sign-up mode, and one menu click switches it to sign-in mode, as the
        // mode test below shows.
        if (signInMode) {
            shadowOf(signUp).clickMenuItem(R.id.changeModeItem);
        }
        // All four fields are filled in either mode, even though sign-in mode hides the name and
        // confirmation fields.
        SignUpBinding form = signUp.getBinding();
        form.nameField.setText("Ann");
        form.emailField.setText(email);
        form.passwordField.setText(password);
        form.confirmPasswordField.setText(password);
        find(signUp.getWindow().getDecorView(), signUp.getString(R.string.ok)).performClick();
        return signUp;
    }

    /**
     * Checks four results of one sign-up: the first-sync screen opens, a user with a positive id
     * is stored, there is one account of the app's type, and the category table holds 3 rows.
     */
    @Test
    public void signingUpStoresTheUserAddsTheSyncAccountSeedsProjectsAndOpensTheFirstSync() throws Exception {
        Screens.goOnline();
        SignUpActivity signUp = submitSignUpForm(false, "eve@example.com", "secret1");
        Intent next = waitForNextScreen(signUp);
        assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(App.instance.preferenceManager.getCurrentUser().getId() > 0);
        assertEquals(1, AccountManager.get(signUp).getAccountsByType(signUp.getString(R.string.account_type)).length);
        // The query runs on a separate executor because Room turns down database work on the main
        // thread.
        int projects = Executors.newSingleThreadExecutor().submit(() -> {
            try (Cursor names = App.appComponent.databaseProvider.get().getOpenHelper().getReadableDatabase()
                    .query("SELECT categoryName FROM category")) {
                return names.getCount();
            }
        }).get();
        assertEquals(3, projects);
    }

    /**
     * Signs bob up first, so the later wrong-password attempt meets an account that exists.
     */
    @Test
    public void signingInChecksThePassword() throws Exception {
        Screens.goOnline();
        waitForNextScreen(submitSignUpForm(false, "bob@example.com", "secret1"));

        SignUpActivity wrong = submitSignUpForm(true, "bob@example.com", "guess");
        // If the error never shows, this wait ends quietly and the assertEquals below fails with
        // the text actually shown.
        waitFor(() -> wrong.getBinding().errorText.getVisibility() == View.VISIBLE);
        assertEquals("The password is invalid or the user does not have a password.",
                wrong.getBinding().errorText.getText().toString());
        // An enabled email field shows that the form was freed after the failure.
        assertTrue(wrong.getBinding().emailField.isEnabled());

        SignUpActivity right = submitSignUpForm(true, "bob@example.com", "secret1");
        assertEquals(SyncActivity.class.getName(), waitForNextScreen(right).getComponent().getClassName());
    }

    /**
     * Stopping the server before the submit makes the request fail to connect, and the test checks
     * only the start of that message.
     */
    @Test
    public void aSignUpThatTheServerDoesNotAnswerSaysWhyAndFreesTheForm() throws Exception {
        Screens.goOnline();
        server.stop();
        SignUpActivity signUp = submitSignUpForm(false, "dan@example.com", "secret1");
        waitFor(() -> signUp.getBinding().errorText.getVisibility() == View.VISIBLE);
        assertTrue(signUp.getBinding().errorText.getText().toString().startsWith("Failed to connect"));
        assertTrue(signUp.getBinding().emailField.isEnabled());
    }

    /**
     * The first click hides the name, confirmation and phone fields and the second shows them
     * again, while the password field stays visible both times.
     */
    @Test
    public void theSignInModeHidesTheFieldsOnlySignUpReads() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        SignUpBinding form = signUp.getBinding();
        for (int shown : new int[]{View.GONE, View.VISIBLE}) {
            shadowOf(signUp).clickMenuItem(R.id.changeModeItem);
            // Idling lets the mode change apply before the visibilities are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(shown, shown, shown, View.VISIBLE), Arrays.asList(form.nameField.getVisibility(),
                    form.confirmPasswordField.getVisibility(), form.phoneField.getVisibility(), form.passwordField.getVisibility()));
        }
    }

    /**
     * The form is submitted directly, not through the login screen, with a confirmation that
     * differs from the password.
     */
    @Test
    public void signingUpWithAnotherConfirmationSaysSoAndSignsNothingUp() throws Exception {
        Screens.goOnline();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        SignUpBinding form = signUp.getBinding();
        form.emailField.setText("dan@example.com");
        form.passwordField.setText("secret1");
        form.confirmPasswordField.setText("secret2");
        find(signUp.getWindow().getDecorView(), signUp.getString(R.string.ok)).performClick();
        waitFor(() -> form.errorText.getVisibility() == View.VISIBLE);
        assertEquals(signUp.getString(R.string.passwords_do_not_match), form.errorText.getText().toString());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    /**
     * There is no goOnline call, so Robolectric's network has no internet capability and the form
     * says so right after the click, with no waiting.
     */
    @Test
    public void withoutNetworkTheFormSaysSo() {
        SignUpActivity signUp = submitSignUpForm(false, "carl@example.com", "secret1");
        assertEquals(signUp.getString(R.string.no_internet_connection), signUp.getBinding().errorText.getText().toString());
    }

    /**
     * Signing in again with the same email must reach the same user id that the sign-up stored.
     */
    @Test
    public void signingUpAsAnnThenInAgainReachesHerAccountAndTheMenuShowsHer() throws Exception {
        Screens.goOnline();
        waitForNextScreen(submitSignUpForm(false, "ann@example.com", "secret1"));
        SyncPreferences preferences = App.instance.preferenceManager;
        int id = preferences.getCurrentUser().getId();
        waitForNextScreen(submitSignUpForm(true, "ann@example.com", "secret1"));
        assertEquals(id, preferences.getCurrentUser().getId());
        // The first sync is done; the main screen opens.
        preferences.preferences.edit().putLong(preferences.lastUpdateTimePref, 1L).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Screens.find returns the clickable view around the matching text, or null, so these
        // lines only check that both texts are shown.
        assertNotNull(Screens.find(main.mainMenuView, "Ann"));
        assertNotNull(Screens.find(main.mainMenuView, "ann@example.com"));
    }

    /** The Google sign-in of the account of this id token; the first sync opens. */
    private static void googleSignIn(String googleIdToken) throws Exception {
        // Needs the device online first, as each caller arranges, because the server answers the
        // login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        find(login.getWindow().getDecorView(), login.getString(R.string.sign_in)).performClick();
        // No signed Google Play services here: the screen says so; the account picker's answer
        // then comes back as on a device.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(login.getWindow().getDecorView(), "Google Services not available"));
        // The account carries the test's id token, so the server signs in the account named in
        // that token.
        Intent result = new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount(googleIdToken, "dan@local"));
        login.onActivityResult(25678, Activity.RESULT_OK, result);
        assertEquals(SyncActivity.class.getName(), waitForNextScreen(login).getComponent().getClassName());
    }

    /**
     * Uploads a task as the first device, then signs the same Google account in as a second device
     * and waits for its first sync to fetch the task.
     */
    @Test
    public void theSameGoogleAccountOnASecondDeviceGetsTheFirstDevicesTasksInItsFirstSync() throws Exception {
        Screens.goOnline();
        googleSignIn(Screens.idToken("dan"));
        Task task = new Task();
        task.setId("task-1");
        task.setTitle("Buy milk");
        SyncRequest up = new SyncRequest(0L);
        up.setTasks(Collections.singletonList(task));
        // The upload runs synchronously on the test thread with execute(), so the task is on the
        // server before the second sign-in.
        App.appComponent.requestApiProvider.get().sync(up).execute();

        // The second device is another process, whose Firebase Auth has seen no user yet.
        Field users = FirebaseAuth.class.getDeclaredField("users");
        // Reflection clears FirebaseAuth's private "users" map so the second sign-in starts as a
        // fresh process does.
        users.setAccessible(true);
        ((Map<?, ?>) users.get(FirebaseAuth.getInstance())).clear();
        googleSignIn(Screens.idToken("dan"));
        // Creating the first-sync service starts the download. Screens.waitFor throws on timeout,
        // and a failed query inside the condition is rethrown as an AssertionError.
        Robolectric.buildService(FirstSyncService.class).create();
        Screens.waitFor(() -> {
            try {
                return Screens.column("SELECT title FROM task").contains("Buy milk");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void afterASignInTheServerHasTheDeviceSettingsWithThePushToken() throws Exception {
        Screens.goOnline();
        // Gives the device the id "device-1" for the device settings that the sign-in sends.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // A new device: messaging holds no token yet (its stand-in's store outlives a test here).
        ((SharedPreferences) FirebaseMessaging.getStore(RuntimeEnvironment.getApplication()).target).edit().clear().commit();
        googleSignIn(Screens.idToken("erin"));
        // The system runs the messaging service that messaging started with the new token.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) delivers that intent with flags 0 and start id 1, as the system
        // would.
        Robolectric.buildService(FcmListenerService.class, started).create().startCommand(0, 1);
        SyncPreferences preferences = App.instance.preferenceManager;
        String token = preferences.preferences.getString(preferences.fcmTokenPref, null);
        assertNotNull(token);
        // The id token of "erin" carries the email erin@local, so that is the key the server's
        // push token is looked up by.
        Screens.waitFor(() -> token.equals(server.pushToken("erin@local")));
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the string.
     * contentEquals compares characters only, so styled text still matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first Button, depth first, whose text is exactly the string, or null when none
     * matches.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
