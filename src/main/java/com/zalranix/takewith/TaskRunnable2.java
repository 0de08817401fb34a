/*
 * Runs one of several small jobs chosen by kind, with the two Object fields cast to whatever that
 * job needs. Callers must pair each kind with matching argument types, or the casts fail. Kind 0
 * resets an auth session's subscriptions and then runs a start callback, and kind 1 finishes a
 * place edit. Every other kind hands a SQLite database handle to a Room database's invalidation
 * tracker.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function0;

public final class TaskRunnable2 implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AuthSessionManager manager = (AuthSessionManager) this.first;
                Function0 onStart = (Function0) this.second;
                // Clearing first cancels any earlier work held by the manager before the start
                // callback begins new work, and the composite stays usable afterwards.
                manager.disposables.clear();
                onStart.invoke();
                return;
            }
            case 1: {
                EditPlaceViewModel viewModel = (EditPlaceViewModel) this.first;
                EditPlaceAction onFinished = (EditPlaceAction) this.second;
                // The repository call happens only for a new item with a known placeId; otherwise
                // the method just runs onFinished.
                if (viewModel.item.isNew()) {
                    String placeId = viewModel.placeId;
                    if (placeId != null) {
                        CompositeDisposable disposables = viewModel.disposables;
                        PlaceRepository placeRepository = viewModel.placeRepository;
                        if (placeRepository == null) {
                            Intrinsics.throwUninitialized("placeRepository");
                            throw null;
                        }
                        Completable completion = placeRepository.observePlaceForTask(placeId, viewModel.item.getId());
                        CallbackAction action = new CallbackAction(onFinished, 4);
                        CallbackObserver observer = new CallbackObserver(action);
                        completion.subscribe(observer);
                        // Kept in the view model's composite so that clearing it cancels the
                        // pending completion.
                        disposables.add(observer);
                    }
                }
                // Runs at once whether or not the completion above was started, without waiting
                // for it.
                onFinished.invoke();
                return;
            }
            case 2: {
                RoomDatabase database = (AppDatabase_Impl) this.first;
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) this.second;
                database.getInvalidationTracker().internalInit$room_runtime_release(db);
                return;
            }
            // Does the same as kind 2, except that first only has to be a RoomDatabase rather than
            // AppDatabase_Impl.
            default: {
                RoomDatabase database = (RoomDatabase) this.first;
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) this.second;
                database.getInvalidationTracker().internalInit$room_runtime_release(db);
                return;
            }
        }
    }
}
