/*
 * Holds shared protobuf helpers: a UTF-8 charset, a shared empty byte array, a null check and a
 * long hash. Static setup also runs a decoder over the empty array.
 */
package com.zalranix.takewith;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoInternal {
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        // An InvalidProtocolBufferException from this decoder's call is rethrown as
        // IllegalArgumentException, which makes class initialization fail.
        androidx.datastore.preferences.protobuf.b decoder =
                new androidx.datastore.preferences.protobuf.b(EMPTY_BYTES, 0, 0, false);
        try {
            // Keeps the catch clause legal, as the call below declares no checked exception.
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            decoder.e(0);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void checkNotNull(Object arg, String errMessage) {
        if (arg == null) {
            throw new NullPointerException(errMessage);
        }
    }

    public static int hashLong(long n) {
        // Folds the high 32 bits into the low 32 with XOR, as Long.hashCode does: 1L<<32 gives 1,
        // and -1 gives 0.
        return (int) (n ^ (n >>> 32));
    }
}
