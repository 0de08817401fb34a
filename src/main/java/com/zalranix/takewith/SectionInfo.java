/*
 * Plain mutable record; callers update start, itemCount and expanded in place.
 */
package com.zalranix.takewith;

/** Section of CalendarsAdapter: adapter position of its header, item count, expanded or not. */
public final class SectionInfo {
    public int start;
    public int itemCount;
    public boolean expanded;

    public SectionInfo(int start, int itemCount, boolean expanded) {
        this.start = start;
        this.itemCount = itemCount;
        this.expanded = expanded;
    }
}
