/*
 * Builds composite keys from a task id and a state date.
 */
package com.zalranix.takewith;

import java.util.Arrays;
import java.util.Date;

/** Keys made of several values, equal when all the values are equal. */
public final class KeyUtils {

    public static Object key(String taskId, Date stateDate) {
        // List equals and hashCode compare element by element, so keys with an equal id and date
        // match, nulls included.
        return Arrays.asList(taskId, stateDate);
    }
}
