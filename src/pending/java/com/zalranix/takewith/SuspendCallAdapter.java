package com.zalranix.takewith;

import kotlin.coroutines.Continuation;
import retrofit2.KotlinExtensions;

public final class SuspendCallAdapter extends CallAdapterBase {
    public final retrofit2.CallAdapter serviceResolver;

    public SuspendCallAdapter(RequestFactory requestFactory, okhttp3.Call.Factory factory, Transformer transformer, retrofit2.CallAdapter callAdapterFactory) {
        super(requestFactory, factory, transformer);
        this.serviceResolver = callAdapterFactory;
    }

    /**
     * The last argument of a suspend method is its continuation. Retrofit's awaitNullable enqueues
     * the call, cancels it with the coroutine, and yields the body or COROUTINE_SUSPENDED.
     */
    @Override
    public final Object adapt(Call call, Object[] objArr) {
        retrofit2.Call retrofitCall = (retrofit2.Call) this.serviceResolver.adapt(call);
        Continuation continuation = (Continuation) objArr[objArr.length - 1];
        try {
            return KotlinExtensions.awaitNullable(retrofitCall, continuation);
        } catch (Exception e) {
            return KotlinExtensions.suspendAndThrow(e, continuation);
        }
    }
}
