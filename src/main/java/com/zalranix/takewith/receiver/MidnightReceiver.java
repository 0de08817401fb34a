/*
 * Broadcast receiver that keeps the midnight schedule current. After boot or an app update it
 * cancels and re-creates the schedule, and if showTasksStatusPref is set it shows the task-status
 * notification. After a time or time-zone change it only schedules again. Dependencies are
 * injected on the first broadcast, while preferences is still null.
 */
package com.zalranix.takewith.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.MidnightScheduler;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.UserSession;
import com.zalranix.takewith.Intrinsics;

public final class MidnightReceiver extends BroadcastReceiver {

	public SyncPreferences preferences;
	public MidnightScheduler midnightScheduler;
	public NotificationUtils notificationUtils;

	public MidnightReceiver() {
		AppComponent appComponent = App.appComponent;
		AppComponent component = UserSession.getComponent();

		// The dependencies are injected when a broadcast arrives: the host may build a manifest
		// receiver before App.onCreate has made the component.
	}

	/**
	 * Fills the three fields from the component's providers; onReceive calls it only while
	 * preferences is null.
	 */
	private void inject(AppComponent component) {
		this.preferences = component.preferencesProvider.get();
		this.midnightScheduler = component.midnightSchedulerProvider.get();
		this.notificationUtils = component.notificationUtilsProvider.get();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (this.preferences == null) {
			inject(UserSession.getComponent());
		}
		Intrinsics.checkParameterNotNull(context, "context");
		Intrinsics.checkParameterNotNull(intent, "intent");
		Logger.debug("MidnightReceiver onReceive: " + intent.getAction());

		// Cancel runs before schedule, so the schedule is rebuilt from scratch; both calls pass
		// false.
		if (Intrinsics.isBootIntent(intent) || Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
			if (midnightScheduler == null) {
				Intrinsics.throwUninitialized("midnightScheduler");
				throw null;
			}
			midnightScheduler.cancelMidnight(false);
			if (midnightScheduler == null) {
				Intrinsics.throwUninitialized("midnightScheduler");
				throw null;
			}
			midnightScheduler.scheduleMidnight(false);
			if (preferences == null) {
				Intrinsics.throwUninitialized("preferenceManager");
				throw null;
			}
			// The status notification is shown only when the flag is stored as true; it defaults
			// to false.
			if (preferences.preferences.getBoolean(preferences.showTasksStatusPref, false)) {
				if (notificationUtils == null) {
					Intrinsics.throwUninitialized("notificationUtils");
					throw null;
				}
				notificationUtils.showTasksStatus();
			}
		} else if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction()) || Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
			if (midnightScheduler == null) {
				Intrinsics.throwUninitialized("midnightScheduler");
				throw null;
			}
			midnightScheduler.scheduleMidnight(false);
		}
	}
}
