/*
 * Marks changes as viewed when a user is signed in, by posting a ChangeRepositoryAction to the
 * change repository's executor. If no user is signed in, it asks WorkManager to retry later.
 */
package com.zalranix.takewith.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.AppInjector;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.ChangeRepository;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.ChangeRepositoryAction;
import androidx.work.ListenableWorker;
import com.zalranix.takewith.datasource.db.table.User;

/**
 * Позначити всi змiни як перегляданi
 */
public final class MarkChangesAsViewedWorker extends Worker {
    public final SyncPreferences preferences;
    public final ChangeRepository changeRepository;

    public MarkChangesAsViewedWorker(Context context, WorkerParameters params) {
        super(context, params);
        AppComponent component = AppInjector.getAppComponent();
        this.preferences = component.preferencesProvider.get();
        this.changeRepository = component.changeRepositoryProvider.get();
    }

    @Override
    public final ListenableWorker.Result doWork() {
        User user = preferences.getCurrentUser();
        // The user id serves only as a presence check; it is not passed on to the repository.
        Integer userId = user != null ? Integer.valueOf(user.getId()) : null;
        if (userId != null) {
            ChangeRepository changeRepository = this.changeRepository;
            if (changeRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("changeRepository");
                throw null;
            }
            // The action runs on the repository's own executor, so success is reported as soon as
            // it is queued, not when it finishes.
            changeRepository.executor.execute(new ChangeRepositoryAction(changeRepository, 0));
            return ListenableWorker.Result.success();
        } else {
            // Without a current user the work is retried instead of failed, so it can run once
            // someone is signed in.
            return ListenableWorker.Result.retry();
        }
    }
}
