/*
 * Counts the bytes a String takes in UTF-8 and exposes a shared memory accessor picked once when
 * the class loads.
 */
package com.zalranix.takewith;

public abstract class Utf8Utils {
    public static final ToastUtils MEMORY_ACCESSOR = UnsafeAccess.hasArrayAccess && UnsafeAccess.hasBufferAccess && !DeviceCheck.isAndroid() ? new MemoryAccessor(1) : new MemoryAccessor(0);

    public static int encodedUtf8Length(String sequence) {
        int length = sequence.length();
        int i = 0;
        int i2 = 0;
        while (i2 < length && sequence.charAt(i2) < 128) {
            i2++;
        }
        int i3 = length;
        while (true) {
            if (i2 >= length) {
                break;
            }
            char charAt = sequence.charAt(i2);
            if (charAt < 2048) {
                // (127 - c) >>> 31 is 1 for chars above 127, so é (233) adds one byte to its base
                // of one.
                i3 += (127 - charAt) >>> 31;
                i2++;
            } else {
                int length2 = sequence.length();
                while (i2 < length2) {
                    char charAt2 = sequence.charAt(i2);
                    if (charAt2 < 2048) {
                        i += (127 - charAt2) >>> 31;
                    } else {
                        // Chars from 2048 add two bytes. A valid surrogate pair adds two and skips
                        // its low half, giving four bytes in all, while a lone surrogate throws.
                        i += 2;
                        if ('\ud800' <= charAt2 && charAt2 <= 57343) {
                            if (Character.codePointAt(sequence, i2) < 65536) {
                                throw new MalformedSurrogateException(i2, length2);
                            }
                            i2++;
                        }
                    }
                    i2++;
                }
                i3 += i;
            }
        }
        // A total below length means the int overflowed, so it is reported with 2^32 added back.
        if (i3 >= length) {
            return i3;
        }
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (i3 + 4294967296L));
    }
}
