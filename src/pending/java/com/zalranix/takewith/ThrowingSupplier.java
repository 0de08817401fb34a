/*
 * ObjectSupplier whose create never returns a value: every kind, 0, 1 or any other, throws a
 * JsonIOException carrying the stored message.
 */
package com.zalranix.takewith;

import com.google.gson.JsonIOException;

public final class ThrowingSupplier implements ObjectSupplier {
    public final int kind;
    public final String message;

    public ThrowingSupplier(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final Object create() {
        // All three branches behave the same, so kind changes nothing about the result; only the
        // message matters.
        switch (this.kind) {
            case 0:
                String message = this.message;
                throw new JsonIOException(message);
            case 1:
                String message2 = this.message;
                throw new JsonIOException(message2);
            default:
                String message3 = this.message;
                throw new JsonIOException(message3);
        }
    }
}
