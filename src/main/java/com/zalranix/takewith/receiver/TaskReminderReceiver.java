/*
 * Broadcast receiver that, given a taskId extra, loads that task's row through a Room query on the
 * io scheduler. On the main thread it hands the result to a TaskReminderCallback, together with
 * the context, the doneDate extra and the intent action. Injection happens on the first broadcast,
 * while taskRepository is null, and each observer is kept in a shared CompositeDisposable.
 */
package com.zalranix.takewith.receiver;

import io.reactivex.functions.Consumer;
import androidx.room.RoomSQLiteQuery;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.CallbackObserver;
import io.reactivex.Maybe;
import com.zalranix.takewith.TaskDao;
import com.zalranix.takewith.TaskQueryCallable;
import com.zalranix.takewith.TaskReminderCallback;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.UserSession;
import com.zalranix.takewith.AndroidSchedulers;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import com.zalranix.takewith.Intrinsics;

public final class TaskReminderReceiver extends BroadcastReceiver {

	public static final int defaultFlag = 0;

	public final CompositeDisposable disposables = new CompositeDisposable();

	public TaskRepository taskRepository;
	public NotificationUtils notificationUtils;

	public TaskReminderReceiver() {
		AppComponent appComponent = App.appComponent;
		AppComponent component = UserSession.getComponent();

		// The dependencies are injected when a broadcast arrives: the host may build a manifest
		// receiver before App.onCreate has made the component.
	}

	private void inject(AppComponent component) {
		this.taskRepository = component.taskRepositoryProvider.get();
		this.notificationUtils = component.notificationUtilsProvider.get();
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onReceive(Context context, Intent intent) {
		if (this.taskRepository == null) {
			inject(UserSession.getComponent());
		}
		if (context == null || intent == null) {
			return;
		}

		String taskId = intent.getStringExtra("taskId");
		// doneDate falls back to 0 when absent; only a missing taskId stops processing.
		long doneDate = intent.getLongExtra("doneDate", 0L);
		String action = intent.getAction();
		if (taskId == null) {
			return;
		}

		if (taskRepository == null) {
			Intrinsics.throwUninitialized("taskRepository");
			throw null;
		}
		TaskDao taskDao = taskRepository.taskDao;
		String query = "SELECT * FROM task WHERE id = ? LIMIT 1";
		// acquire takes the SQL and the number of bind arguments, here one, and the task id fills
		// that single placeholder at index 1.
		RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(query, 1);
		sqLiteQuery.bindString(1, taskId);
		TaskQueryCallable taskQueryCallable = new TaskQueryCallable(taskDao, sqLiteQuery, 7);
		// Maybe.fromCallable completes empty when the callable returns null, so a task with no row
		// ends without a success value.
		Maybe maybe = Maybe.fromCallable(taskQueryCallable).subscribeOn(Schedulers.io());
		Scheduler mainScheduler = AndroidSchedulers.mainThread();
		TaskReminderCallback callback = new TaskReminderCallback(this, context, doneDate, action);
		Consumer errorConsumer = Functions.ON_ERROR_MISSING;
		CallbackObserver observer = new CallbackObserver(1, callback, errorConsumer);
		// unexpected subscription failures are rethrown as NullPointerException
		try {
			// Exceptions.throwIfFatal lets fatal errors escape unwrapped; only the other
			// throwables become the cause of the new NullPointerException.
			maybe.observeOn(mainScheduler).subscribe(observer);
		} catch (NullPointerException e) {
			throw e;
		} catch (Throwable e) {
			Exceptions.throwIfFatal(e);
			NullPointerException npe = new NullPointerException("subscribeActual failed");
			npe.initCause(e);
			throw npe;
		}
		disposables.add(observer);
	}
}
