/*
 * An unchecked Error for operations that have no implementation; the no-argument constructor
 * supplies a fixed message.
 */
package com.zalranix.takewith;

public final class UnimplementedOperationError extends Error {
    public UnimplementedOperationError() {
        super("An operation is not implemented.");
    }

    public UnimplementedOperationError(String str) {
        super(str);
    }

    public UnimplementedOperationError(String str, Throwable th) {
        super(str, th);
    }
}
