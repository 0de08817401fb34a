/*
 * Holds a named, tagged entry that sorts by primary rank and then by secondary rank; name and tag
 * play no part in ordering.
 */
package com.zalranix.takewith;

public final class RankedEntry implements Comparable {
    public final int primaryRank;
    public final int secondaryRank;
    public final String name;
    public final String tag;

    public RankedEntry(String name, int primaryRank, int secondaryRank, String tag) {
        this.primaryRank = primaryRank;
        this.secondaryRank = secondaryRank;
        this.name = name;
        this.tag = tag;
    }

    @Override
    public final int compareTo(Object obj) {
        RankedEntry rankedEntry = (RankedEntry) obj;
        Intrinsics.checkParameterNotNull(rankedEntry, "other");
        // Worked example: ranks (3,1) against (3,4) give a primary difference of 0, so the result
        // is 1 - 4 = -3 and this entry sorts first.
        int difference = primaryRank - rankedEntry.primaryRank;
        return difference == 0 ? secondaryRank - rankedEntry.secondaryRank : difference;
    }
}
