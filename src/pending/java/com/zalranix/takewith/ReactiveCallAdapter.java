/*
 * Adapts a Retrofit Call into one of several reactive shapes, chosen by kind and by boolean
 * options fixed at construction. For each kind, adapt wraps the call in a base source and may
 * layer a ThreadCallAdapter or RetryCallAdapter over it. It then picks an outer shape from the
 * first true flag among isBody, isDeferred, isFlowable and isCompletable, and returns the source
 * itself when none is true. responseType returns the stored type for every kind.
 */
package com.zalranix.takewith;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ReactiveCallAdapter implements CallAdapter {
    public final int kind;
    public final Type responseType;
    public final boolean isSingle;
    public final boolean isResult;
    public final boolean isBody;
    public final boolean isDeferred;
    public final boolean isFlowable;
    public final boolean isCompletable;

    public ReactiveCallAdapter(Type type, boolean isSingle, boolean isResult, boolean isBody, boolean isDeferred, boolean isFlowable, boolean isCompletable, int kind) {
        this.kind = kind;
        this.responseType = type;
        this.isSingle = isSingle;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isDeferred = isDeferred;
        this.isFlowable = isFlowable;
        this.isCompletable = isCompletable;
    }

    @Override
    public final Type responseType() {
        switch (this.kind) {
            case 0:
                return this.responseType;
            default:
                return this.responseType;
        }
    }

    @Override
    public final Object adapt(Call call) {
        Object source;
        switch (this.kind) {
            case 0:
                AsyncCall asyncCall = new AsyncCall(call, 0);
                // isSingle is checked before isResult, so when both are true the wrapper built
                // with argument 1 wins.
                if (this.isSingle) {
                    source = new ThreadCallAdapter(asyncCall, 1);
                } else if (this.isResult) {
                    source = new ThreadCallAdapter(asyncCall, 0);
                } else {
                    source = asyncCall;
                }
                // Flags are tested in the order isBody, isDeferred, isFlowable, isCompletable. For
                // isFlowable and isCompletable the returned object is built without the source, so
                // the call is not passed on.
                return this.isBody ? new SingleWrapper(new SingleWrapper(source, 0), 1) : this.isDeferred ? new CompletableWrapper(source, 0) : this.isFlowable ? new EmptyAdapter(0) : this.isCompletable ? new CoroutineContext2(0) : source;
            default:
                // Every kind other than 0 uses SyncCallAdapter as the base.
                SyncCallAdapter syncCallAdapter = new SyncCallAdapter(call, 0);
                ObservableBase observable;
                if (this.isSingle) {
                    observable = new RetryCallAdapter(syncCallAdapter, 1);
                } else if (this.isResult) {
                    observable = new RetryCallAdapter(syncCallAdapter, 0);
                } else {
                    observable = syncCallAdapter;
                }
                // Uses the same order of checks. Here isFlowable converts with
                // BackpressureStrategy.LATEST, which keeps only the newest item when the consumer
                // falls behind.
                return this.isBody ? new FlowableWrapper(new ObservableWrapper(observable)) : this.isDeferred ? new ErrorWrapper(observable, 0) : this.isFlowable ? observable.toFlowable(io.reactivex.BackpressureStrategy.LATEST) : this.isCompletable ? new ResultAdapter(observable, 1) : observable;
        }
    }
}
