/*
 * Broadcast receiver that reacts to location-provider changes and to a custom geofence-check
 * action by clearing or posting the geofence-disabled notification. Its four public dependency
 * fields are filled from the UserSession component on the first broadcast. If the
 * notifyAboutPlacesPref flag is off, the notification is cancelled. If the flag is on and location
 * is enabled, the notification is cancelled and geofences are rescheduled. Otherwise a
 * notification is shown with two actions, one opening settings and one opening the
 * turn-on-location screen.
 */
package com.zalranix.takewith.receiver;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.LocationHelper;
import com.zalranix.takewith.GeofenceScheduler;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.NotificationChannelType;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.PlaceRepository;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ScreenIntents;
import com.zalranix.takewith.UserSession;
import com.zalranix.takewith.ui.activity.TurnOnLocationActivity;

import java.util.ArrayList;
import java.util.List;
import com.zalranix.takewith.Intrinsics;

public final class LocationProviderReceiver extends BroadcastReceiver {

	public GeofenceScheduler geofenceScheduler;
	public LocationHelper locationManager;
	public SyncPreferences preferences;
	public NotificationUtils notificationUtils;

	public LocationProviderReceiver() {
		AppComponent appComponent = App.appComponent;
		AppComponent component = UserSession.getComponent();

		// The dependencies are injected when a broadcast arrives: the host may build a manifest
		// receiver before App.onCreate has made the component.
	}

	/**
	 * Pulls each dependency from a provider on the component; onReceive calls it only while
	 * preferences is null, so later broadcasts to the same instance keep the fields.
	 */
	private void inject(AppComponent component) {
		this.geofenceScheduler = component.geofenceSchedulerProvider.get();
		this.locationManager = component.contextHolderProvider.get();
		this.preferences = component.preferencesProvider.get();
		PlaceRepository placeRepository = component.placeRepositoryProvider.get();
		this.notificationUtils = component.notificationUtilsProvider.get();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (this.preferences == null) {
			inject(UserSession.getComponent());
		}
		Intrinsics.checkParameterNotNull(context, "context");
		Intrinsics.checkParameterNotNull(intent, "intent");
		Logger.debug("onReceive: " + intent.getAction());

		// Both the system provider-change broadcast and the custom check action run the same
		// logic; any other action is ignored.
		if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction()) || "com.zalranix.takewith.CHECK_GEOFENCE_STATE_ACTION".equals(intent.getAction())) {
			if (preferences == null) {
				Intrinsics.throwUninitialized("preferences");
				throw null;
			}
			// The flag defaults to false, so when no value is stored, the branch that only cancels
			// the notification runs.
			boolean notifyEnabled = preferences.preferences.getBoolean(preferences.notifyAboutPlacesPref, false);
			if (notifyEnabled) {
				if (locationManager == null) {
					Intrinsics.throwUninitialized("locationManager");
					throw null;
				}
				if (locationManager.isLocationEnabled()) {
					if (notificationUtils == null) {
						Intrinsics.throwUninitialized("notificationUtils");
						throw null;
					}
					// The disabled warning is removed by its channel id with a null tag before
					// geofences are scheduled again.
					notificationUtils.notificationManager.cancel(null, NotificationChannelType.GEOFENCE_DISABLED.id);
					if (geofenceScheduler == null) {
						Intrinsics.throwUninitialized("geofenceScheduler");
						throw null;
					}
					geofenceScheduler.reschedule();
				} else {
					if (notificationUtils == null) {
						Intrinsics.throwUninitialized("notificationUtils");
						throw null;
					}
					// Tapping the notification itself opens the system location source settings;
					// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
					// outside an activity context.
					NotificationCompat.Builder builder = notificationUtils.createBuilder(NotificationChannelType.GEOFENCE_DISABLED, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

					Context appContext = notificationUtils.context;
					List<String> fragments = new ArrayList<>();
					fragments.add(appContext.getString(R.string.reminderScreen));
					Intent settingsIntent = ScreenIntents.createSettingsIntent(appContext, fragments);
					Intent turnOnIntent = new Intent(appContext, TurnOnLocationActivity.class);

					// required to create two different pending intents with different requestCodes
					int requestCode = (int) System.currentTimeMillis();
					// The cast keeps only the low 32 bits of the millisecond clock, so the code
					// can be negative. FLAG_UPDATE_CURRENT updates the extras of any matching
					// PendingIntent that already exists.
					PendingIntent settingsPendingIntent = PendingIntent.getActivity(appContext, requestCode, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
					PendingIntent turnOnPendingIntent = PendingIntent.getActivity(appContext, requestCode + 1, turnOnIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

					builder.addAction(R.drawable.ic_settings_black_24dp, appContext.getString(R.string.settings), settingsPendingIntent);
					builder.addAction(R.drawable.ic_location_on_black_24dp, appContext.getString(R.string.turn_on), turnOnPendingIntent);

					Notification notification = builder.build();
					// This passes the same GEOFENCE_DISABLED id that the cancel calls use, so a
					// later broadcast that finds location on targets this notification.
					notificationUtils.showNotification(NotificationChannelType.GEOFENCE_DISABLED.id, notification);
				}
			} else {
				if (notificationUtils == null) {
					Intrinsics.throwUninitialized("notificationUtils");
					throw null;
				}
				// With the flag off, the warning is cleared whatever the location state.
				notificationUtils.notificationManager.cancel(null, NotificationChannelType.GEOFENCE_DISABLED.id);
			}
		}
	}

}
