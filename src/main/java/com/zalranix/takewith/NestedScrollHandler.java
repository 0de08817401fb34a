/*
 * Base handler whose defaults report no nested scroll and consume no offsets.
 */
package com.zalranix.takewith;

public abstract class NestedScrollHandler {

    public boolean hasNestedScroll() {
        return false;
    }

    public boolean consumeScrollOffsets(int[] offset) {
        return false;
    }

}
