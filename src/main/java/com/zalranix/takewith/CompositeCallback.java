/*
 * One final class implements many single-method callback interfaces, and each instance serves only
 * one of them. The `kind` chosen at construction picks the branch in runTask and accept, and every
 * method casts `payload` to the type it expects. The caller must therefore pair the payload type
 * with the method that will be invoked. runTask does SQLite maintenance on an event store, each
 * step inside its own transaction, or schedules every active transport context. The other methods
 * check an unlock pattern, build a SQLite open helper, rotate an arrow view, emit a callable's
 * result to a single emitter, delegate component creation and count down a latch.
 */
package com.zalranix.takewith;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import com.eftimoff.patternview.PatternView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageRegistrar;
import com.zalranix.takewith.ui.activity.UnlockScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import okhttp3.EventListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import kotlin.jvm.functions.Function1;

public final class CompositeCallback
        implements TransactionSection,
                   ItemConsumer,
                   RotationCallback,
                   ItemMapper,
                   PatternView.OnPatternDetectedListener,
                   kotlin.coroutines.jvm.internal.SuspendFunction,
                   ComponentFactory,
                   Continuation,
                   Transformer2 {

    /**
     * Read only by runTask and accept; the other methods ignore it and act on the payload alone.
     */
    public final int kind;

    /**
     * Cast by each method to its own expected type, so a mismatched payload fails with
     * ClassCastException only when that method runs.
     */
    public final Object payload;

    /**
     * Kinds 7, 8 and 9 each run one database job; any other kind falls to the default branch,
     * which expects a MetricsState payload.
     */
    @Override
    public Object runTask() {

        switch (this.kind) {

            case 7:
                {
                    SQLiteEventStore store = (SQLiteEventStore) (ClientHealthMetricsStore) this.payload;
                    // Throws NullPointerException at once if the payload is null, before any
                    // database work starts.
                    store.getClass();
                    int defaultState = SessionState.DEFAULT;
                    // Starts an empty MetricsState and an empty map, both handed to the cursor
                    // callback that reads the dropped-event rows.
                    MetricsState metricsState = new MetricsState();
                    metricsState.second = null;
                    metricsState.third = new ArrayList<>();
                    metricsState.fourth = null;
                    metricsState.first = "";
                    HashMap map = new HashMap<>();
                    SQLiteDatabase database = store.getDatabase();
                    // setTransactionSuccessful is reached only if readCursor returns normally; if
                    // it throws, endTransaction rolls the transaction back.
                    database.beginTransaction();
                    final SessionState metrics;
                    try {
                        metrics = (SessionState) SQLiteEventStore.readCursor(
                                database.rawQuery(
                                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                        new String[0]),
                                new ContinuationDispatcher(store, map, metricsState, 7));
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return metrics;
                }

            case 8:
                {
                    SQLiteEventStore store = (SQLiteEventStore) (EventStore) this.payload;
                    // Example: clock 1,000,000 ms and maxEventAge 600,000 ms give cutoff 400,000,
                    // so only events stamped below 400,000 count as too old.
                    long cutoff = store.clock.currentTimeMillis() - store.config.maxEventAge;
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    final int delete;
                    try {
                        // The same argument array feeds both the count query and the delete, so
                        // both use one cutoff inside one transaction.
                        String[] args = new String[] { String.valueOf(cutoff) };
                        Cursor cursor = database.rawQuery(
                                "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                                args);
                        try {
                            // Each group yields one dropped-event record per transport name, with
                            // its row count and reason MESSAGE_TOO_OLD, written before the rows
                            // are deleted.
                            while (cursor.moveToNext()) {
                                int count = cursor.getInt(0);
                                String transportName = cursor.getString(1);
                                store.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                            }
                        } finally {
                            // Closed in finally so the cursor is released even if recording a
                            // dropped count throws.
                            cursor.close();
                        }
                        // The number of deleted rows is the value runTask returns for this kind.
                        delete = database.delete("events", "timestamp_ms < ?", args);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return delete;
                }

            case 9:
                {
                    SQLiteEventStore store =
                            (SQLiteEventStore)
                                    this.payload;
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    try {
                        // Clearing the dropped counts and stamping the upload time share one
                        // transaction, so they commit together or not at all.
                        database.compileStatement("DELETE FROM log_event_dropped").execute();
                        // The statement has no WHERE clause, so every row of
                        // global_log_event_state gets the current clock time.
                        database.compileStatement(
                                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.currentTimeMillis())
                                .execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return null;
                }

            default:
                {
                    // Here MetricsState only carries two objects: `second` must be the event store
                    // and `third` the scheduler.
                    MetricsState state = (MetricsState) this.payload;
                    // Loads the active contexts in a transaction on the store, then schedules each
                    // returned context once.
                    for (TransportContext context :
                            (Iterable<TransportContext>)
                                    ((SQLiteEventStore) (EventStore) state.second).runInTransaction(SQLiteEventStore.LOAD_ACTIVE_CONTEXTS)) {
                        ((TransportScheduler) state.third).schedule(context, 1, false);
                    }
                    return null;
                }
        }
    }

    /**
     * Neither argument is checked; a wrong payload type shows up only when the matching interface
     * method is called.
     */
    public CompositeCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override

    public void accept(Object obj) {

        // Kind 0 casts payload to ValueHandler; every other kind casts it to Function1.
        switch (this.kind) {

            case 0:
                {
                    ((ValueHandler) this.payload).handle(obj);
                    return;
                }

            default:
                {
                    ((Function1) this.payload).invoke(obj);
                    return;
                }
        }
    }

    @Override

    public Object apply(Object arg) {

        // Ignores the argument and returns the stored payload, cast to Maybe, for every call.
        return (io.reactivex.Maybe) this.payload;
    }

    @Override
    public void onPatternDetected() {
        // Compares the drawn pattern with the stored lock pattern; a match marks the app unlocked
        // and closes the screen, a mismatch uses up an attempt.
        UnlockScreenActivity activity = (UnlockScreenActivity) this.payload;
        int flag = UnlockScreenActivity.DEFAULT_FLAG;
        String patternString = activity.getBinding().patternView.getPatternString();
        SyncPreferences preferenceManager = activity.getViewModel().preferenceManager;
        // A null preference manager throws the uninitialized-property error; the following `throw
        // null` is never reached.
        if (preferenceManager == null) {
            Intrinsics.throwUninitialized("preferenceManager");
            throw null;
        }
        String pref = preferenceManager.getLockPatternString();
        if (Intrinsics.areEqual(patternString, pref)) {
            SyncPreferences unlockPreferences = activity.getViewModel().preferenceManager;
            if (unlockPreferences == null) {
                Intrinsics.throwUninitialized("preferenceManager");
                throw null;
            }
            // The unlocked flag is written before finish, so the flag is already set when the
            // activity closes.
            unlockPreferences.preferences.edit().putBoolean(unlockPreferences.isAppUnlockedPref, true).apply();
            activity.finish();
        } else {
            // Wrong pattern: use up one attempt and fall back to authentication when none are left.
            activity.getViewModel().attemptsLeft--;
            // Example: with 3 attempts, a wrong pattern leaves 2, so the text shows 2 and the
            // pattern clears; with 1 left, it drops to 0 and authentication is requested instead.
            if (activity.getViewModel().attemptsLeft > 0) {
                activity.getBinding()
                        .attemptsText
                        .setText(activity.getString(
                                R.string.you_have_x_attempts,
                                Integer.valueOf(activity.getViewModel().attemptsLeft)));

                PatternView patternView = activity.getBinding().patternView;
                patternView.clearPattern();
            } else {
                UnlockScreenViewModel viewModel = activity.getViewModel();
                UnlockAuthCallback callback = new UnlockAuthCallback(activity, 1);
                AuthSessionManager authSessionManager = viewModel.authSessionManager;
                if (authSessionManager == null) {
                    Intrinsics.throwUninitialized("authSessionManager");
                    throw null;
                }
                authSessionManager.requestAuthentication(callback);
            }
        }
    }

    @Override

    public SupportSQLiteOpenHelper transform(SupportSQLiteOpenHelper.Configuration arg) {

        // The payload must be a Context; the callback is checked for null before the name.
        Context context = (Context) this.payload;
        String name = arg.name;
        SupportSQLiteOpenHelper.Callback c = arg.callback;
        Intrinsics.checkParameterNotNull(c, "callback");
        // A null or empty name is rejected because the helper below is built to use the no-backup
        // directory, which needs a named database.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException(
                    "Must set a non-null database name to a configuration that uses the no backup directory.");
        } else {
            return new FrameworkSQLiteOpenHelper(context, name, c, true, true);
        }
    }

    @Override
    public void applyRotation(float v) {

        ((RotatingHeader) this.payload).binding.arrowView.setRotation(v * 180);
    }

    /**
     * Runs the callable once and sends at most one terminal signal; a null result becomes a
     * NullPointerException error instead of a success.
     */
    public void subscribeCallable(SingleEmitterImpl emitter) throws Exception {
        Object result;
        Callable callable = (Callable) this.payload;
        try {
            result = callable.call();
            Observer observer = emitter.downstream;
            Object current = emitter.get();
            Disposable andSet;
            DisposableHelper disposed = DisposableHelper.DISPOSED;
            // The plain read skips the swap when already disposed; getAndSet then makes sure only
            // one caller wins, and a loser sees DISPOSED and emits nothing.
            if (current != disposed && ((andSet = (Disposable) emitter.getAndSet(disposed)) != disposed)) {
                try {
                    if (result == null) {
                        observer.onError(new NullPointerException("onSuccess called with a null value."));
                    } else {
                        observer.onSuccess(result);
                    }
                } finally {
                    // The disposable that was replaced is disposed after the signal is delivered,
                    // even if the observer throws.
                    if (andSet != null) {
                        andSet.dispose();
                    }
                }
            }
        } catch (EmptyResultSetException e) {
            emitter.signalError(e);
        }
    }

    @Override

    public Object create(ComponentContainer container) {

        return StorageRegistrar.a((StorageRegistrar) this.payload, container);
    }

    @Override
    public Object then(Task task) {
        ((CountDownLatch) this.payload).countDown();
        return null;
    }
}
