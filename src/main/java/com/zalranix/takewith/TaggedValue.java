/*
 * Pairs an arbitrary value with an int tag and passes the version to VersionedItem.
 */
package com.zalranix.takewith;

public final class TaggedValue extends VersionedItem {
    public final Object value;
    public final int tag;

    public TaggedValue(int tag, int version, Object value) {
        super(version);
        this.value = value;
        this.tag = tag;
    }
}
