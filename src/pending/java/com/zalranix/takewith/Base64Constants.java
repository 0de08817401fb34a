/*
 * Holds the standard Base64 alphabet as bytes, built once at class load; a 6-bit index picks its
 * character, e.g. 26 gives 'a'.
 */
package com.zalranix.takewith;

import okio.ByteString;

public abstract class Base64Constants {

    public static final byte[] ALPHABET;

    static {
        ByteString empty = ByteString.EMPTY;
        ALPHABET = DefaultActionHelper.stringToBytes("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        DefaultActionHelper.stringToBytes("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
