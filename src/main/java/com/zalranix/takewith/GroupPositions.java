/*
 * Copies a list of positions into a new ArrayList.
 */
package com.zalranix.takewith;

import java.util.ArrayList;
import java.util.List;

/** Lists of group positions, as an adapter's expandGroups takes them. */
public final class GroupPositions {

    /**
     * The copy is shallow: the same GroupPosition objects are shared, and those are immutable.
     */
    public static ArrayList<GroupPosition> of(List<GroupPosition> positions) {
        return new ArrayList<>(positions);
    }
}
