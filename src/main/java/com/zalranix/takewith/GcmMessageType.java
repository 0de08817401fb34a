/*
 * Each constant's id equals its ordinal, 0 to 6, so a lookup by id or by ordinal gives the same
 * constant; reordering or inserting constants would break that match.
 */
package com.zalranix.takewith;

/** Types of push messages, matched on the "type_id" data value; FcmListenerService switches on the ordinal. */
public enum GcmMessageType {
    NONE(0),
    SYNC(1),
    SETTINGS_CHANGED(2),
    REFRESH_ALL(3),
    SHARE_CATEGORY_REQUEST(4),
    SHARE_CATEGORY_ANSWER(5),
    SYSTEM_MESSAGE(6);

    public final int id;

    GcmMessageType(int id) {
        this.id = id;
    }
}
