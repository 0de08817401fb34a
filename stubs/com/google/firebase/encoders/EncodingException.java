// Stand-in for com.google.firebase.encoders.EncodingException (Firebase encoders, not served
// here): an object could not be encoded.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Exception cause) {
        super(message, cause);
    }
}
