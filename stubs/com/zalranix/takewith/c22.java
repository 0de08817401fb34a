// Stand-in for the obfuscated null check c22 (not served here): i throws NullPointerException when its value is null.
package com.zalranix.takewith;

public final class c22 {
    private c22() {
    }

    public static void i(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
