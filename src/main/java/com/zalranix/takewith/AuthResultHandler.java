/*
 * Holds both listeners and the request. invoke passes the result unchanged to onSuccess and never
 * calls onFailure.
 */
package com.zalranix.takewith;

/** Kind 1: hands the result of a Firebase sign-in with a credential on to onSuccess. */
public final class AuthResultHandler {
    public final ResultListener onSuccess;
    public final ResultListener onFailure;
    public final AuthRequest request;
    public final int kind;

    public AuthResultHandler(ResultListener onSuccess, ResultListener onFailure, AuthRequest request, int kind) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.request = request;
        this.kind = kind;
    }

    /**
     * Checks neither kind nor the result; whatever arrives goes straight to onSuccess.
     */
    public final void invoke(Object result) {
        this.onSuccess.invoke(result);
    }
}
