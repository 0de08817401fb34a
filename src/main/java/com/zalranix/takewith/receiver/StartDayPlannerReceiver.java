/*
 * Broadcast receiver that opens the start-day planner flow. It returns early when there is no auth
 * token, when showStartDayPlannerPref is off, or when isStartDayPlannerShown reports true.
 * Otherwise it stores a flag keyed by the start of the current day, then runs a
 * BackgroundTaskCallable on the io scheduler and observes it on the main thread.
 */
package com.zalranix.takewith.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.BackgroundTaskCallable;
import com.zalranix.takewith.CalendarUtils2;
import com.zalranix.takewith.ResultAdapter;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.TodayTaskRepository;
import com.zalranix.takewith.UserSession;

import java.util.Calendar;
import java.util.Date;
import com.zalranix.takewith.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.zalranix.takewith.Intrinsics;

public final class StartDayPlannerReceiver extends BroadcastReceiver {

	public static final int defaultFlag = 0;

	public final CompositeDisposable disposables = new CompositeDisposable();

	public SyncPreferences preferences;
	public TodayTaskRepository startDayPlanner;
	public NotificationUtils notificationUtils;

	public StartDayPlannerReceiver() {
		AppComponent appComponent = App.appComponent;
		AppComponent component = UserSession.getComponent();

		// The dependencies are injected when a broadcast arrives: the host may build a manifest
		// receiver before App.onCreate has made the component.
	}

	private void inject(AppComponent component) {
		this.preferences = component.preferencesProvider.get();
		this.startDayPlanner = (TodayTaskRepository) component.todayTaskRepositoryProvider.get();
		this.notificationUtils = component.notificationUtilsProvider.get();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (this.preferences == null) {
			inject(UserSession.getComponent());
		}
		Logger.info("StartDayPlannerReceiver onReceive");
		// A null context or intent ends the call quietly, after injection and the log line have
		// already run.
		if (context == null || intent == null) {
			return;
		}
		if (preferences == null) {
			Intrinsics.throwUninitialized("preferences");
			throw null;
		}
		// An empty auth token, of length 0, skips everything below.
		if (preferences.getAuthToken().length() <= 0) {
			return;
		}
		if (preferences == null) {
			Intrinsics.throwUninitialized("preferences");
			throw null;
		}
		// This flag defaults to true, so when no value is stored, the planner proceeds.
		if (!preferences.preferences.getBoolean(preferences.showStartDayPlannerPref, true)) {
			return;
		}
		if (preferences == null) {
			Intrinsics.throwUninitialized("preferences");
			throw null;
		}
		if (preferences.isStartDayPlannerShown()) {
			return;
		}
		if (preferences == null) {
			Intrinsics.throwUninitialized("preferences");
			throw null;
		}
		// the flag key is suffixed with the start of the current day
		Date date = CalendarUtils2.setDate(CalendarUtils2.calendarOf(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0), Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
		long time = date.getTime();
		// Each calendar day gives a different numeric suffix, so an entry written on one day does
		// not match the next day's key. apply writes the value in memory at once and to disk in
		// the background.
		preferences.preferences.edit().putBoolean(preferences.startDayPlannerShownPref + time, true).apply();

		// The work is subscribed with no callbacks, so its result is ignored and errors go to
		// RxJava's global error handler.
		BackgroundTaskCallable callable = new BackgroundTaskCallable(this, 6);
		Completable subscribed = new ResultAdapter(callable, 0).subscribeOn(Schedulers.io());
		Scheduler mainScheduler = AndroidSchedulers.mainThread();
		Disposable subscription = subscribed.observeOn(mainScheduler).subscribe();
		disposables.add(subscription);
	}
}
