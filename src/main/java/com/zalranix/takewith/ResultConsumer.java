/*
 * A callback that takes two values in one call, both typed only as Object.
 */
package com.zalranix.takewith;

public interface ResultConsumer {
    void accept(Object first, Object second);
}
