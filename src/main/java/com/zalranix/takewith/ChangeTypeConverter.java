/*
 * Holds the result of a Retrofit call as a response-or-error pair. isError checks only whether
 * error is set.
 */
package com.zalranix.takewith;

import retrofit2.Response;

/**
 * The outcome of a call: either its response, or the error that ended it (the other is null).
 */
public final class ChangeTypeConverter {
    public final Response response;
    public final Throwable error;

    public ChangeTypeConverter(Response response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    public boolean isError() {
        return error != null;
    }
}
