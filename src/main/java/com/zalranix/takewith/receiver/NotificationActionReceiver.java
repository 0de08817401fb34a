/*
 * Broadcast receiver for notification button actions: accepting or rejecting a shared category,
 * and marking a task done. Each action reads its ids from intent extras, returns early if one is
 * missing, then starts a repository Single and subscribes a CallbackObserver with an
 * action-specific success handler and a logging error path. Observers go into a shared
 * CompositeDisposable, and dependencies are injected on the first broadcast, while taskRepository
 * is null.
 */
package com.zalranix.takewith.receiver;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.CallbackObserver;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.RejectShareCategoryHandler;
import com.zalranix.takewith.ShareCategoryAcceptHandler;
import com.zalranix.takewith.TaskDoneHandler;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.UserRepository;
import com.zalranix.takewith.UserSession;
import io.reactivex.disposables.CompositeDisposable;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.Intrinsics;

public final class NotificationActionReceiver extends BroadcastReceiver {

	public static final int defaultFlag = 0;

	/**
	 * Collects the observer from each handled action, across all broadcasts to this instance.
	 */
	public final CompositeDisposable disposables = new CompositeDisposable();

	public TaskRepository taskRepository;
	public UserRepository userRepository;
	public NotificationUtils notificationUtils;

	public NotificationActionReceiver() {
		AppComponent appComponent = App.appComponent;
		AppComponent component = UserSession.getComponent();

		// The dependencies are injected when a broadcast arrives: the host may build a manifest
		// receiver before App.onCreate has made the component.
	}

	private void inject(AppComponent component) {
		this.taskRepository = component.taskRepositoryProvider.get();
		this.userRepository = component.userRepositoryProvider.get();
		this.notificationUtils = component.notificationUtilsProvider.get();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (this.taskRepository == null) {
			inject(UserSession.getComponent());
		}
		// One error consumer serves all three actions; it logs the throwable together with its
		// message.
		Consumer<Throwable> errorConsumer = e -> Logger.logError(e, "Exception: " + e.getMessage());
		Intrinsics.checkParameterNotNull(context, "context");
		Intrinsics.checkParameterNotNull(intent, "intent");
		String action = intent.getAction();
		// A broadcast with no action does nothing, and an unrecognised action falls through the
		// default case to the same result.
		if (action == null) {
			return;
		}
		switch (action) {
			case "com.zalranix.takewith.ACCEPT_SHARE_CATEGORY_ACTION": {
				String categoryId = intent.getStringExtra("categoryId");
				String changeId = intent.getStringExtra("change_id");
				// Both extras are required; if either is absent, no request is made.
				if (categoryId == null || changeId == null) {
					return;
				}

				if (userRepository == null) {
					Intrinsics.throwUninitialized("userRepository");
					throw null;
				}
				// The change id is passed first and the category id second; the reject branch uses
				// the same order.
				Single single = userRepository.accept(changeId, categoryId);
				CallbackObserver observer = new CallbackObserver(1, new ShareCategoryAcceptHandler(context, 5, false), errorConsumer);
				single.subscribe(observer);
				disposables.add(observer);
				break;
			}
			case "com.zalranix.takewith.REJECT_SHARE_CATEGORY_ACTION": {
				String categoryId = intent.getStringExtra("categoryId");
				String changeId = intent.getStringExtra("change_id");
				if (categoryId == null || changeId == null) {
					return;
				}

				if (userRepository == null) {
					Intrinsics.throwUninitialized("userRepository");
					throw null;
				}
				Single single = userRepository.reject(changeId, categoryId);
				CallbackObserver observer = new CallbackObserver(1, new RejectShareCategoryHandler(context, 2), errorConsumer);
				single.subscribe(observer);
				disposables.add(observer);
				break;
			}
			case "com.zalranix.takewith.DONE_NOTIFICATION_ACTION": {
				String taskId = intent.getStringExtra("taskId");
				// A missing doneDate extra reads as 0; only the task id decides whether the action
				// goes ahead.
				long doneDate = intent.getLongExtra("doneDate", 0L);
				if (taskId == null) {
					return;
				}

				if (taskRepository == null) {
					Intrinsics.throwUninitialized("taskRepository");
					throw null;
				}
				Single single = taskRepository.getDoneState(doneDate, taskId);
				// subscribe is called before add, so the observer is already running when it joins
				// disposables.
				CallbackObserver observer = new CallbackObserver(1, new TaskDoneHandler(this, taskId, 14, false), errorConsumer);
				single.subscribe(observer);
				disposables.add(observer);
				break;
			}
			default: {
				break;
			}
		}
	}
}
