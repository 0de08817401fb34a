/*
 * Covers place reminders: geofences registered for today's places, a reminder posted when a
 * geofence entry is broadcast, and a location-off notification whose Turn on action leads to the
 * location settings. Each test starts from user 1 with place reminders on, fine location granted,
 * location enabled and a task due today linked to one place. The three saves are asynchronous, so
 * setup waits until all three callbacks have run. Waiting uses ReminderTest.waitFor, which idles
 * the main looper between polls.
 */
package com.zalranix.takewith.geo;

import static com.zalranix.takewith.receiver.ReminderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Parcel;
import android.provider.Settings;

import com.google.android.gms.location.GeofencingClient;
import com.zalranix.takewith.App;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.NotificationChannelType;
import com.zalranix.takewith.PlaceRepository;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.ui.activity.TurnOnLocationActivity;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Place reminders: today's geofences, a geofence entered, location switched off. */
@RunWith(RobolectricTestRunner.class)
public class PlaceRemindersTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void aTaskAtABakeryWithPlaceRemindersOn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HostStartup.run(app);
        SyncPreferences preferences = App.instance.preferenceManager;
        User user = new User();
        // User id 1 matches the owner id given to the task below.
        user.setId(1);
        preferences.saveCurrentUser(user);
        preferences.preferences.edit().putString(preferences.authTokenPref, "token")
                .putBoolean(preferences.notifyAboutPlacesPref, true).commit();
        // Permission and location are switched on up front; the last test turns location off again
        // to get the disabled notification.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        notifications = app.getSystemService(NotificationManager.class);

        Task task = new Task();
        task.setId("task-4");
        task.setTitle("Buy bread");
        task.setOwnerId(1);
        // A start date of now makes the task one of today's, which the geofence test depends on.
        task.setStartDate(new Date());
        Place place = new Place();
        place.setId("place-1");
        place.setName("Bakery");
        place.setLocationLatitude(52.5);
        place.setLocationLongitude(13.4);
        PlaceRepository places = App.appComponent.placeRepositoryProvider.get();
        // One flag per asynchronous save, each set by its own callback; an array is used because
        // lambdas can only capture effectively final variables.
        boolean[] saved = new boolean[3];
        App.appComponent.taskRepositoryProvider.get().saveTask(task).subscribe(() -> saved[0] = true);
        places.observePlace(place).subscribe(() -> saved[1] = true);
        // Links task-4 to place-1 by id, which ties the place to the task.
        places.observePlaceForTask("task-4", "place-1").subscribe(() -> saved[2] = true);
        // waitFor gives up after about 3 s without failing, so a save that never completes shows
        // up later as a failed assertion.
        waitFor(() -> saved[0] && saved[1] && saved[2]);
    }

    @Test
    public void todaysPlacesGetTheirGeofences() throws Exception {
        // Registration happens asynchronously, so the test polls the client until a geofence
        // appears.
        App.appComponent.geofenceSchedulerProvider.get().reschedule();
        GeofencingClient client = App.appComponent.geofenceSchedulerProvider.get().helper.geofencingClient;
        waitFor(() -> !client.getGeofences().isEmpty());
        // The geofence's request id is the place id, the same id the entry event below carries.
        assertEquals("place-1", client.getGeofences().get(0).getRequestId());
    }

    @Test
    public void enteringThePlaceRemindsOfItsTask() throws Exception {
        // The geofencing event as Play services delivers it: the transition and each geofence
        // as the bytes of its parcel.
        Parcel parcel = Parcel.obtain();
        // Header int for the whole object, followed by a length placeholder that is overwritten
        // once the contents are written.
        parcel.writeInt(0xFFFF0000 | 20293);
        int size = parcel.dataPosition();
        parcel.writeInt(0);
        // Header for the single field, again followed by a length placeholder.
        parcel.writeInt(0xFFFF0000 | 1);
        int fieldSize = parcel.dataPosition();
        parcel.writeInt(0);
        // The field's content: the place id the geofence was registered under.
        parcel.writeString("place-1");
        int end = parcel.dataPosition();
        // Lengths are backfilled at the saved positions, the field's first and then the outer one.
        // Each counts the bytes after its own 4-byte placeholder, hence end - position - 4.
        parcel.setDataPosition(fieldSize);
        parcel.writeInt(end - fieldSize - 4);
        parcel.setDataPosition(size);
        parcel.writeInt(end - size - 4);
        ArrayList<byte[]> geofences = new ArrayList<>();
        // marshall returns the bytes of the whole parcel, which become the single entry of the
        // geofence list extra.
        geofences.add(parcel.marshall());
        parcel.recycle();
        // An explicit intent to GeofenceBroadcastReceiver carries the transition value and the
        // byte list under the extra names the event is read from.
        app.sendBroadcast(new Intent(app, GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", 1)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences));
        // The reminder's notification id is the task id's hashCode, so the test looks it up the
        // same way.
        waitFor(() -> shadowOf(notifications).getNotification("task-4".hashCode()) != null);
        Notification reminder = shadowOf(notifications).getNotification("task-4".hashCode());
        assertNotNull(reminder);
        assertEquals("Buy bread", reminder.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void locationSwitchedOffIsReportedAndTurnOnAsksForTheLocationSettings() throws Exception {
        // Location is switched off after setup turned it on; the broadcast below is what tells the
        // app.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        // setPackage keeps delivery of the implicit broadcast to this app's own receivers.
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION).setPackage(app.getPackageName()));
        int id = NotificationChannelType.GEOFENCE_DISABLED.id;
        waitFor(() -> shadowOf(notifications).getNotification(id) != null);
        // The action at index 1 is Turn on, as its title check confirms.
        Notification.Action turnOn = shadowOf(notifications).getNotification(id).actions[1];
        assertEquals(app.getString(R.string.turn_on), turnOn.title);
        // Sending the pending intent starts an activity; Robolectric records it, and
        // getNextStartedActivity hands that intent to buildActivity.
        turnOn.actionIntent.send();
        TurnOnLocationActivity screen = Robolectric.buildActivity(TurnOnLocationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The screen is expected to have started an IntentSender for result with request code
        // 28690, and sending that request must open the location source settings.
        ShadowActivity.IntentSenderRequest request = shadowOf(screen).getLastIntentSenderRequest();
        assertEquals(28690, request.requestCode);
        request.send();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
