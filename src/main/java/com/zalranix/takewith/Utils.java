/*
 * Integer arithmetic that counts fixed-size steps.
 */
package com.zalranix.takewith;

/**
 * Small date arithmetic shared by the queries.
 */
public final class Utils {
    /**
     * Index of the step that value falls in: steps of length size start at start and are counted
     * from first. For a day of the month, weekIndex(day, 1, 7, 1) gives 1 for days 1 to 7, 2 for
     * days 8 to 14, and so on.
     */
    public static int weekIndex(int value, int start, int size, int first) {
        // Integer division truncates toward zero: day 15 gives (15 - 1) / 7 + 1 = 3, and a size of
        // 0 throws ArithmeticException.
        return (value - start) / size + first;
    }
}
