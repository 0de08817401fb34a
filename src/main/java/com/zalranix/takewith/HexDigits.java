/*
 * hexValue returns 0 to 15 for a hex digit of either case and -1 for anything else.
 */
package com.zalranix.takewith;

public final class HexDigits {
    public static int hexValue(char c) {
        return Character.digit(c, 16);
    }
}
