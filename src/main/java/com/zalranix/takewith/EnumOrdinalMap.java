/*
 * Builds a nine-slot int table once, when the class loads, that maps positions 0 through 8 to the
 * codes 1 through 9 in a fixed, non-sequential order, and shares it through the public static
 * ordinalMap.
 */
package com.zalranix.takewith;

public abstract class EnumOrdinalMap {

    public static final int[] ordinalMap;

    static {
        int[] iArr = new int[9];
        ordinalMap = iArr;
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            // Slot 6 gets 3 before slots 2 through 5 are filled, so ordinalMap[6] is 3 and
            // ordinalMap[2] is 4; each store has its own handler, so one failure leaves only that
            // slot at zero.
            ordinalMap[6] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinalMap[2] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinalMap[3] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ordinalMap[4] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ordinalMap[5] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            ordinalMap[7] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            ordinalMap[8] = 9;
        } catch (NoSuchFieldError unused9) {
        }
    }
}
