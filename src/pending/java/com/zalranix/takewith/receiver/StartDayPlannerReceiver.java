package com.zalranix.takewith.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.AppPreferences;
import com.zalranix.takewith.BackgroundTaskCallable;
import com.zalranix.takewith.CalendarUtils2;
import com.zalranix.takewith.CallableCompletable;
import com.zalranix.takewith.Checks;
import com.zalranix.takewith.DisposableGroup;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.MainSchedulers;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.RxScheduler;
import com.zalranix.takewith.RxSubscription;
import com.zalranix.takewith.SchedulerDefaults;
import com.zalranix.takewith.SchedulerOperator;
import com.zalranix.takewith.TodayTaskRepository;
import com.zalranix.takewith.UserSession;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows the start-of-day planner at most once per day, and only for a logged-in user who has the
 * option on.
 */
public final class StartDayPlannerReceiver extends BroadcastReceiver {

	public static final int defaultFlag = 0;

	public final DisposableGroup disposables = new DisposableGroup(0);

	public final AppPreferences preferences;
	public final TodayTaskRepository startDayPlanner;
	public final NotificationUtils notificationUtils;

	public StartDayPlannerReceiver() {
		AppComponent appComponent = App.appComponent;
		AppComponent component = UserSession.getComponent();

		this.preferences = component.preferencesProvider.get();
		this.startDayPlanner = component.todayTaskRepositoryProvider.get();
		this.notificationUtils = component.notificationUtilsProvider.get();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.info("StartDayPlannerReceiver onReceive");
		if (context == null || intent == null) {
			return;
		}
		if (preferences == null) {
			Checks.throwUninitialized("preferences");
			throw null;
		}
		// An empty auth token means no user is logged in, so nothing is shown.
		if (preferences.getAuthToken().length() <= 0) {
			return;
		}
		if (preferences == null) {
			Checks.throwUninitialized("preferences");
			throw null;
		}
		// The planner preference defaults to on when it has never been set.
		if (!preferences.preferences.getBoolean(preferences.showStartDayPlannerPref, true)) {
			return;
		}
		if (preferences == null) {
			Checks.throwUninitialized("preferences");
			throw null;
		}
		if (preferences.isStartDayPlannerShown()) {
			return;
		}
		if (preferences == null) {
			Checks.throwUninitialized("preferences");
			throw null;
		}
		// the flag key is suffixed with the start of the current day
		Date date = CalendarUtils2.dateWith(CalendarUtils2.currentCalendarWith(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0), Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
		// For example, any time on a given day gives that day's 00:00:00.000 in epoch millis, so
		// every call that day writes the same key.
		long time = date.getTime();
		// The day is marked as shown before the background work starts, so a second broadcast that
		// day returns early.
		preferences.preferences.edit().putBoolean(preferences.startDayPlannerShownPrefix + time, true).apply();

		BackgroundTaskCallable callable = new BackgroundTaskCallable(this, 6);
		// The work runs on the io scheduler, and completion is then observed on the main thread.
		SchedulerOperator subscribed = new CallableCompletable(callable, 0).subscribeOn(SchedulerDefaults.io);
		RxScheduler mainScheduler = MainSchedulers.mainThread();
		RxSubscription subscription = new SchedulerOperator(subscribed, mainScheduler, 0).subscribe();
		disposables.add(subscription);
	}
}
