/*
 * Is an immutable triple; kind, group and child are set once and never checked.
 */
package com.zalranix.takewith;

/** Position in an expandable list: kind (1 a group), the group and the child in it. */
public final class GroupPosition {
    public final int kind;
    public final int group;
    public final int child;

    public GroupPosition(int kind, int group, int child) {
        this.kind = kind;
        this.group = group;
        this.child = child;
    }
}
