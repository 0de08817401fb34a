package com.zalranix.takewith.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.CallableMaybe;
import com.zalranix.takewith.Checks;
import com.zalranix.takewith.DisposableGroup;
import com.zalranix.takewith.ErrorConsumer;
import com.zalranix.takewith.ErrorUtils;
import com.zalranix.takewith.MainSchedulers;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.ObserveOnObserver;
import com.zalranix.takewith.ResultObserver;
import com.zalranix.takewith.RxDefaults;
import com.zalranix.takewith.RxMaybe;
import com.zalranix.takewith.RxScheduler;
import com.zalranix.takewith.SchedulerDefaults;
import com.zalranix.takewith.SqlQuery;
import com.zalranix.takewith.TaskDao;
import com.zalranix.takewith.TaskQueryCallable;
import com.zalranix.takewith.TaskReminderCallback;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.UserSession;

/**
 * Loads the task named in the broadcast and passes it, with the action and doneDate, to the
 * reminder callback on the main thread.
 */
public final class TaskReminderReceiver extends BroadcastReceiver {

	public static final int defaultFlag = 0;

	public final DisposableGroup disposables = new DisposableGroup(0);

	public final TaskRepository taskRepository;
	public final NotificationUtils notificationUtils;

	public TaskReminderReceiver() {
		AppComponent appComponent = App.appComponent;
		AppComponent component = UserSession.getComponent();

		this.taskRepository = component.taskRepositoryProvider.get();
		this.notificationUtils = component.notificationUtilsProvider.get();
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || intent == null) {
			return;
		}

		String taskId = intent.getStringExtra("taskId");
		long doneDate = intent.getLongExtra("doneDate", 0L);
		String action = intent.getAction();
		// Without a taskId there is nothing to look up, so the broadcast is ignored.
		if (taskId == null) {
			return;
		}

		if (taskRepository == null) {
			Checks.throwUninitialized("taskRepository");
			throw null;
		}
		TaskDao taskDao = taskRepository.taskDao;
		// LIMIT 1 returns at most one row; if the id is not found the Maybe completes with no
		// task.
		String query = "SELECT * FROM task WHERE id = ? LIMIT 1";
		SqlQuery sqLiteQuery = SqlQuery.create(1, query);
		sqLiteQuery.bindString(1, taskId);
		TaskQueryCallable taskQueryCallable = new TaskQueryCallable(taskDao, sqLiteQuery, 7);
		RxMaybe maybe = new CallableMaybe(taskQueryCallable, 1).subscribeOn(SchedulerDefaults.io);
		RxScheduler mainScheduler = MainSchedulers.mainThread();
		TaskReminderCallback callback = new TaskReminderCallback(this, context, doneDate, action);
		ErrorConsumer errorConsumer = RxDefaults.errorConsumer;
		ResultObserver observer = new ResultObserver(callback, errorConsumer);
		// unexpected subscription failures are rethrown as NullPointerException
		try {
			maybe.subscribe(new ObserveOnObserver(observer, mainScheduler, 0));
		} catch (NullPointerException e) {
			throw e;
		} catch (Throwable e) {
			ErrorUtils.throwIfFatal(e);
			NullPointerException npe = new NullPointerException("subscribeActual failed");
			npe.initCause(e);
			throw npe;
		}
		// The observer is added only after subscribe returns, so a failed subscribe leaves nothing
		// behind in disposables.
		disposables.add(observer);
	}
}
