/*
 * Runtime exception that carries an int callbackName and a cause; getCause returns the stored
 * field rather than the superclass's value.
 */
package com.zalranix.takewith;

public final class CallbackException extends RuntimeException {
    public final int callbackName;
    public final Throwable cause;

    public CallbackException(int callbackName, Throwable cause) {
        super(cause);
        ParamChecks.checkParameter(callbackName, "callbackName");
        this.callbackName = callbackName;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
