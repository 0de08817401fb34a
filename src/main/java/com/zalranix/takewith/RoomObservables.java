/*
 * Adapts Room queries to RxJava: createFlowable re-runs the query on table changes and
 * createSingle runs it once. The query Callable runs only on subscription, so building either
 * stream does no database work.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Callable;

/** Room queries as RxJava streams (what Room's RxRoom does). */
public final class RoomObservables {

    /** The item emitted when the observed tables change. */
    public static final Object NOTHING = new Object();

    /**
     * Runs the query on the database's executor on subscription and again whenever one of the
     * tables changes; a query result of null is skipped.
     */
    public static Flowable createFlowable(RoomDatabase database, boolean inTransaction, String[] tableNames, Callable callable) {
        // Transaction queries use Room's transaction executor and others its query executor;
        // subscribing, disposing and re-querying all run on that one scheduler.
        Scheduler scheduler = Schedulers.from(inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        Maybe maybe = Maybe.fromCallable(callable);
        // With LATEST, change signals that arrive while a query runs collapse into the newest one,
        // so a burst of changes yields one extra query, not one per change.
        return Flowable.create(new MultiActionHandler(tableNames, database, 0), BackpressureStrategy.LATEST)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(changed -> maybe);
    }

    /** Runs the query once; a null result fails with EmptyResultSetException. */
    public static Single createSingle(Callable callable) {
        return Single.create(emitter -> {
            Object result = callable.call();
            if (result == null) {
                // tryOnError skips delivery to an already disposed subscriber instead of raising
                // an undeliverable error.
                emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
            } else {
                emitter.onSuccess(result);
            }
        });
    }
}
