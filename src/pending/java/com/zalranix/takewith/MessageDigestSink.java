/*
 * Holds a MessageDigest and a ValueFlow made at construction, and returns that ValueFlow as its
 * timeout.
 */
package com.zalranix.takewith;

import java.security.MessageDigest;

public final class MessageDigestSink implements ResultProvider2 {
    public final ValueFlow timeoutState;
    public final MessageDigest digest;

    public MessageDigestSink(final MessageDigest digest) {
        this.timeoutState = new ValueFlow();
        this.digest = digest;
    }

    @Override
    public final ValueFlow timeout() {
        return this.timeoutState;
    }
}
