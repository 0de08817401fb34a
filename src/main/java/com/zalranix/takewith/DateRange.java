/*
 * One class serves two unrelated roles, chosen by the caller through the constructor. No method
 * reads kind, so every method can be called whatever the kind.
 */
package com.zalranix.takewith;

import java.util.Calendar;

import kotlin.ResultKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Kind 10: callback of a suspending call, resuming the continuation in target with the body of a
 * successful response or with the failure. Kind 15: the date range of the calendar strip, which
 * disables no date.
 */
public final class DateRange implements Callback {
    public final int kind;
    public final Object target;

    /**
     * Without a target, as the calendar strip uses it.
     */
    public DateRange(int kind) {
        this(null, kind);
    }

    public DateRange(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns false for every date, so the strip allows all dates; test simply forwards here.
     */
    public final boolean isDisabled(Calendar date) {
        return false;
    }

    public final boolean test(Calendar date) {
        return isDisabled(date);
    }

    /**
     * A non-2xx status also counts as a failure, and the continuation resumes with an
     * HttpException carrying the response. A successful body, which may be null, is passed in
     * directly, since that is how a success Result is represented from Java.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        ((CancellableContinuation) this.target).resumeWith(response.isSuccessful()
                ? response.body() : ResultKt.createFailure(new HttpException(response)));
    }

    /**
     * Network and conversion failures end the suspension with the throwable wrapped as a failed
     * Result, so the suspended caller sees it thrown.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        ((CancellableContinuation) this.target).resumeWith(ResultKt.createFailure(t));
    }
}
