/*
 * Sign-out runs as an Rx Completable: BackgroundTaskCallable does the clearing on the io
 * scheduler, then TaskRunnable2 runs with onDone on the main thread. The subscription's disposable
 * is kept in disposables.
 */
package com.zalranix.takewith;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;

/**
 * The signed-in session: login status, and sign-out, which clears notifications, preferences,
 * every local table and the stored sign-in (BackgroundTaskCallable kind 1) off the main thread.
 */
public final class AuthSessionManager {
    public final NotificationUtils notifications;
    public final SyncPreferences preferences;
    public final LocalTables localTables;
    public final AuthRequest authRequest;
    /** 1 signed in, 0 signed out; set from the threads that sign in and out. */
    public final MutableStateFlow loginStatus = StateFlowKt.MutableStateFlow(null);
    public final CompositeDisposable disposables = new CompositeDisposable();

    public AuthSessionManager(NotificationUtils notifications, SyncPreferences preferences, LocalTables localTables, AuthRequest authRequest) {
        this.notifications = notifications;
        this.preferences = preferences;
        this.localTables = localTables;
        this.authRequest = authRequest;
    }

    /** Signs out, then runs onDone on the main thread. */
    public final void logout(Function0 onDone) {
        // subscribeOn moves the clearing off the calling thread, and observeOn brings completion
        // back to the main thread. subscribe is given only a completion action, so an error during
        // clearing goes to RxJava's global error handler and onDone does not run.
        this.disposables.add(Completable.fromCallable(new BackgroundTaskCallable(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskRunnable2(0, this, onDone)::run));
    }

    /** Asked when the app lock can no longer be opened: the session is signed out. */
    public final void requestAuthentication(Function0 onDone) {
        // Behaves the same as logout: no prompt is shown, and the session is simply ended.
        logout(onDone);
    }
}
