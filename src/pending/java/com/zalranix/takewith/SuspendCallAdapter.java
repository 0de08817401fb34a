package com.zalranix.takewith;

public final class SuspendCallAdapter extends CallAdapterBase {
    public final CallAdapterFactory serviceResolver;

    public SuspendCallAdapter(RequestFactory requestFactory, okhttp3.Call.Factory factory, Transformer transformer, CallAdapterFactory callAdapterFactory) {
        super(requestFactory, factory, transformer);
        this.serviceResolver = callAdapterFactory;
    }

    /**
     * The last argument of a suspend method is its continuation. The call is enqueued, and
     * cancelling the coroutine runs a CancelCallback holding the call. getResult yields the value
     * or COROUTINE_SUSPENDED.
     */
    @Override
    public final Object adapt(Call call, Object[] objArr) {
        RetrofitCall retrofitCall = (RetrofitCall) this.serviceResolver.resolve(call);
        Continuation2 continuation = (Continuation2) objArr[objArr.length - 1];
        try {
            CancellableContinuation cancellableContinuation = new CancellableContinuation(1, CalendarUtils.intercepted(continuation));
            cancellableContinuation.invokeOnCancellation(new CancelCallback(retrofitCall, 0));
            retrofitCall.enqueue(new DateRange(cancellableContinuation, 10));
            Object result = cancellableContinuation.getResult();
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        } catch (Exception e) {
            return CoroutineRoom.handleException(e, continuation);
        }
    }
}
