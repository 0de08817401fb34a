/*
 * Drives SettingsActivity, opened the way the main menu opens it, through an intent from
 * ScreenIntents with the root screen key. It runs against a SyncServer that is started once for
 * the class on a free port and published through the takewith.server.url system property. Before
 * each test a token is stored and a new activity is built. click finds a preference inside the
 * fragment tagged with a screen's string, clicks it, applies pending fragment transactions and
 * idles the main looper, so a clicked sub-screen becomes findable by the next find. Steps whose
 * results come from other threads wait in bounded idle-and-sleep loops before asserting on toasts,
 * started intents, dialogs or stored preferences.
 */
package com.zalranix.takewith.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.firebase.auth.FirebaseAuth;
import com.zalranix.takewith.ApiService;
import com.zalranix.takewith.App;
import com.zalranix.takewith.DatePickerDialog;
import com.zalranix.takewith.DateUtils;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.LockType;
import com.zalranix.takewith.NotificationId;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ScreenIntents;
import com.zalranix.takewith.SettingsFragment;
import com.zalranix.takewith.SyncDataType;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.model.FirstSyncRequest;
import com.zalranix.takewith.model.LoginRequest;
import com.zalranix.takewith.model.SyncRequest;
import com.zalranix.takewith.ui.activity.Screens;
import com.zalranix.takewith.model.LoginResult;
import com.zalranix.takewith.model.SyncUserRequest;
import com.zalranix.takewith.receiver.StartDayPlannerReceiver;
import com.zalranix.takewith.ui.activity.LoginActivity;
import com.zalranix.takewith.ui.activity.MainActivity;
import com.zalranix.takewith.ui.activity.SignUpActivity;
import com.zalranix.takewith.ui.activity.WebViewActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Executors;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import syncserver.SyncServer;

/** The settings screen as the main menu opens it: each sub-screen, a changed setting, the links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private Context context;
    private SyncPreferences preferences;
    private SettingsActivity activity;
    private ActivityController<SettingsActivity> screen;
    private static SyncServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, and url() reports the address that was
        // actually bound; the property is set before any @Before runs.
        server = SyncServer.start(0);
        System.setProperty("takewith.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared along with the server, so it does not point at a stopped server
        // afterwards.
        server.stop();
        System.clearProperty("takewith.server.url");
    }

    @Before
    public void openSettings() {
        context = RuntimeEnvironment.getApplication();
        HostStartup.run(context);
        preferences = App.instance.preferenceManager;
        // commit writes synchronously, unlike apply, so the token is stored before the activity
        // below reads its preferences.
        preferences.preferences.edit().putString(preferences.authTokenPref, "token").commit();
        Intent intent = ScreenIntents.createSettingsIntent(context,
            Collections.singletonList(context.getString(R.string.settingsScreen)));
        // setup takes the activity through create, start and resume, and the controller is kept so
        // a test can tear the activity down and build another.
        screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        activity = screen.get();
    }

    /** Clicks the preference of the screen on top; a sub-screen's click opens it on top. */
    private Preference click(int screen, int key) {
        Preference preference = find(screen, key);
        preference.performClick();
        // executePendingTransactions applies the sub-screen's fragment commit at once; without it,
        // find would not yet see the new screen by its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return preference;
    }

    private Preference find(int screen, int key) {
        // The fragment's tag is the screen's string, so find works only for the root screen or for
        // screens already opened by click, and a wrong screen gives a null fragment.
        return ((SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(context.getString(screen)))
            .findPreferenceByResId(key);
    }

    @Test
    public void aPayingUserSeesTheAccountNoUpgradeAndCanLockByFingerprint() {
        // signIn(true) changes the stored user after this test's activity was built, so that
        // activity is destroyed and openSettings builds one that reads the new user.
        Screens.signIn(true);
        // Settings open again as the first screen of the signed-in user; the earlier one is left.
        screen.pause().stop().destroy();
        openSettings();
        assertEquals("Ann", find(R.string.settingsScreen, R.string.accountScreen).getTitle());
        // The upgraded-to-pro entry on the root screen is hidden for this user.
        assertFalse(find(R.string.settingsScreen, R.string.upgradedToProKey).isVisible());
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_BIOMETRIC);
        click(R.string.settingsScreen, R.string.securityScreen);
        ((ListPreference) find(R.string.securityScreen, R.string.lockTypeKey)).setValue("2");
        assertEquals(LockType.FINGERPRINT, preferences.getLockType());
    }

    @Test
    public void aChangedSettingIsMarkedForSyncAndTheScreensRestart() {
        // The flag is set true first, so the assertFalse below shows the change cleared it; the
        // default true in getBoolean means a missing key would also fail.
        preferences.setSettingsSynced(true);
        click(R.string.settingsScreen, R.string.generalScreen);
        // Clicking the list preference only opens its choices, so setValue stores the choice
        // directly and goes through the preference's change handling.
        ListPreference firstDay = (ListPreference) click(R.string.generalScreen, R.string.firstDayOfWeekKey);
        firstDay.setValue("2");
        assertEquals(2, preferences.getFirstDayOfWeek2());
        assertFalse(preferences.preferences.getBoolean(preferences.settingsSyncedPref, true));
        // The stack restarts with the open screens: main screen, then settings at the general screen.
        Intent restarted = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(context.getString(R.string.settingsScreen), context.getString(R.string.generalScreen)),
            restarted.getStringArrayListExtra("preferenceRootList"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTermsOfUseOpenInTheWebPageScreen() {
        click(R.string.settingsScreen, R.string.aboutScreen);
        click(R.string.aboutScreen, R.string.termsOfUseKey);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The captured intent is handed to a fresh WebViewActivity, and the shadow of its web view
        // records the URL actually loaded.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("https://tasks-app.example/about/terms_of_use.html",
            shadowOf(web.getBinding().webView).getLastLoadedUrl());
    }

    @Test
    public void anEmailUsersPasswordChangesAskForTheOldPasswordAndReachEmailSignIn() throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The account's ID token is exchanged with the local server for a user and a session
        // token, and both are stored so the account screen belongs to this email user.
        String idToken = auth.createUserWithEmailAndPassword("pat@example.com", "start1").getResult().getUser().getIdToken(false).getResult().getToken();
        LoginResult login = App.appComponent.requestApiProvider.get().login(new LoginRequest(idToken, null)).blockingGet();
        preferences.saveCurrentUser(login.getUser());
        preferences.preferences.edit().putString(preferences.authTokenPref, login.getToken()).commit();
        click(R.string.settingsScreen, R.string.accountScreen);
        // The second round's old password is the first round's new one, so it can pass only if the
        // first change really took effect.
        for (String[] passwords : new String[][]{{"start1", "new1"}, {"new1", "new2"}}) {
            // Toasts are reset each round, so the wait below stops only on this round's toast.
            ShadowToast.reset();
            click(R.string.accountScreen, R.string.accountPasswordKey);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            // The old-password field is shown for this email user.
            assertTrue(dialog.findViewById(R.id.oldPasswordEditText).isShown());
            ((EditText) dialog.findViewById(R.id.oldPasswordEditText)).setText(passwords[0]);
            ((EditText) dialog.findViewById(R.id.newPasswordEditText)).setText(passwords[1]);
            DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
            // Up to 50 rounds of idling and 50 ms sleeps, about 2.5 seconds, until the result
            // toast appears.
            for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(context.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
        }
        // Afterwards only the last password signs in: new1 is refused and new2 accepted.
        assertFalse(auth.signInWithEmailAndPassword("pat@example.com", "new1").isSuccessful());
        assertTrue(auth.signInWithEmailAndPassword("pat@example.com", "new2").isSuccessful());
    }

    @Test
    public void aPickedPlannerTimeIsStoredAndShown() {
        click(R.string.settingsScreen, R.string.startDayPlannerScreen);
        Preference time = click(R.string.startDayPlannerScreen, R.string.startDayTimeKey);
        // The picker is found by the fragment tag the time preference uses, and onTimeSet is
        // called directly with hour 7 and minute 30.
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("hc3");
        picker.onTimeSet(null, 7, 30, 0);
        // The stored value is milliseconds after midnight: 7 × 60 + 30 = 450 minutes, and 450 × 60
        // × 1000 = 27,000,000 ms.
        long halfPastSeven = (7 * 60 + 30) * 60 * 1000L;
        assertEquals(halfPastSeven, preferences.preferences.getLong(preferences.startDayTimePref, 0));
        // The summary shows today's midnight plus that offset, formatted for 12- or 24-hour time
        // according to is24HourFormat.
        assertEquals(DateUtils.formatTime(new Date(DateUtils.startOfDay(new Date()).getTime() + halfPastSeven),
                preferences.is24HourFormat()), time.getSummary().toString());
    }

    @Test
    public void thePlannerSwitchSetsAndCancelsItsAlarm() {
        // This is the offset of one minute from now, counted from today's start; at 10:00:00 it is
        // 36,000,000 + 60,000 = 36,060,000 ms.
        long inAMinute = System.currentTimeMillis() + 60_000 - DateUtils.startOfDay(new Date()).getTime();
        preferences.preferences.edit().putLong(preferences.startDayTimePref, inAMinute).commit();
        click(R.string.settingsScreen, R.string.startDayPlannerScreen);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // The first click turns the switch on, which schedules an alarm whose PendingIntent
        // targets StartDayPlannerReceiver; the second click turns it off and leaves no alarm
        // scheduled.
        SwitchPreference planner = (SwitchPreference) click(R.string.startDayPlannerScreen, R.string.showStartDayPlannerKey);
        assertTrue(planner.isChecked());
        assertEquals(StartDayPlannerReceiver.class.getName(), shadowOf(alarms.peekNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
        planner.performClick();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void theStatusNotificationFollowsItsSwitch() {
        click(R.string.settingsScreen, R.string.notificationScreen);
        SwitchPreference status = (SwitchPreference) click(R.string.notificationScreen, R.string.showTasksStatusNotificationKey);
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        assertTrue(status.isChecked());
        // While the switch is on, a notification is posted under NotificationId.ADD_TASK.id, and
        // switching off removes it.
        assertNotNull(shadowOf(notifications).getNotification(NotificationId.ADD_TASK.id));
        status.performClick();
        assertNull(shadowOf(notifications).getNotification(NotificationId.ADD_TASK.id));
    }

    @Test
    public void removingTheAccountOnTheServerSignsOutToTheSignInScreen() throws Exception {
        ApiService api = App.appComponent.requestApiProvider.get();
        // Two accounts come from Screens.idToken; the keeper's task is uploaded with the keeper's
        // token, then the stored token is switched back to the account that will be removed.
        LoginResult login = api.login(new LoginRequest(Screens.idToken("account-to-remove"), null)).blockingGet();
        // A second account, made after it, with a task.
        LoginResult keeper = api.login(new LoginRequest(Screens.idToken("keeper"), null)).blockingGet();
        preferences.preferences.edit().putString(preferences.authTokenPref, keeper.getToken()).commit();
        SyncRequest up = new SyncRequest(0L);
        Task task = new Task();
        task.setTitle("Keeper's task");
        up.setTasks(Collections.singletonList(task));
        api.sync(up).execute();
        preferences.preferences.edit().putString(preferences.authTokenPref, login.getToken()).commit();
        click(R.string.settingsScreen, R.string.accountScreen);
        click(R.string.accountScreen, R.string.removeAccountKey);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.passwordEditText)).setText("any");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        Intent next = null;
        // Up to 200 rounds of 50 ms, about 10 seconds, until the activity starts another screen;
        // if none starts, the latest toast text becomes the failure message.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Removing the account also clears the stored token.
        assertNull(preferences.preferences.getString(preferences.authTokenPref, null));
        // The server no longer knows the account's sign-in.
        preferences.preferences.edit().putString(preferences.authTokenPref, login.getToken()).commit();
        // The removed account's token is put back only to ask the server, which now answers 401
        // for it.
        assertEquals(401, api.syncUser(new SyncUserRequest(0)).execute().code());
        // A new sign-up on the form gets an account of its own, with neither account's data.
        Screens.goOnline();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.getBinding().emailField.setText("newcomer@example.com");
        signUp.getBinding().passwordField.setText("secret1");
        signUp.getBinding().confirmPasswordField.setText("secret1");
        Screens.find(signUp.getWindow().getDecorView(), signUp.getString(R.string.ok)).performClick();
        // The wait lasts up to about 5 seconds, until sign-up has stored a current user.
        for (int i = 0; i < 100 && preferences.getCurrentUser() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int newcomer = preferences.getCurrentUser().getId();
        // The new user's id differs from both earlier ids, and a first sync of tasks returns none,
        // so the keeper's task does not show up for it.
        assertFalse(Arrays.asList(login.getUser().getId(), keeper.getUser().getId()).contains(newcomer));
        assertTrue(api.requestFirstSync(new FirstSyncRequest(0L, SyncDataType.TASKS)).blockingGet().getTasks().isEmpty());
    }

    @Test
    public void feedbackIsWrittenInTheMailApp() {
        // A mail app that takes mailto: addresses.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // The fake app is registered for exactly this ACTION_SENDTO mailto intent, so the feedback
        // click can resolve to it.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        click(R.string.settingsScreen, R.string.leaveFeedbackKey);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // The first address in EXTRA_EMAIL must be the feedback_email string.
        assertEquals(context.getString(R.string.feedback_email), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void rateTheAppOpensTheStoresPage() {
        // Only the data string of the started intent is checked.
        click(R.string.settingsScreen, R.string.rateAppKey);
        // No store app here, so the store's web page opens.
        assertEquals("https://play.google.com/store/apps/details?id=com.zalranix.takewith",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void logOutClearsTheSessionAndTheMainScreenGivesWayToTheSignInScreen() throws Exception {
        Screens.login("leaver");
        // The main screen, which opened settings, waits beneath them.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        click(R.string.settingsScreen, R.string.logoutKey);
        // Up to 50 rounds of about 50 ms each until settings finish after the logout.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(activity.isFinishing());
        assertNull(preferences.preferences.getString(preferences.authTokenPref, null));
        // Restarting the main activity makes it start LoginActivity, and the flag check tests the
        // FLAG_ACTIVITY_CLEAR_TASK bit within the intent's flags.
        main.restart();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void logOutWithAnUnsyncedTaskWarnsAndSyncKeepsTheSession() throws Exception {
        Screens.login("keeper");
        Task draft = new Task();
        draft.setTitle("Draft");
        // get() blocks until the insert is done on the other thread, so the unsynced task exists
        // before logout is clicked.
        Executors.newSingleThreadExecutor().submit(() -> App.appComponent.taskDaoProvider.get().insertTask(draft)).get();
        click(R.string.settingsScreen, R.string.logoutKey);
        // The wait ends once the latest dialog is a MaterialDialog, which is the warning about the
        // unsynced task.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof MaterialDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        MaterialDialog warning = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // After the negative button, settings are not finishing and the token is still stored, so
        // the session stays in place.
        DialogActionExtKt.getActionButton(warning, WhichButton.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNotNull(preferences.preferences.getString(preferences.authTokenPref, null));
    }
}
