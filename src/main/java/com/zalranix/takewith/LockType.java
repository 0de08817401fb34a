/*
 * Maps stored integer ids to lock types and each type to its settings label; id and value always
 * hold the same number.
 */
package com.zalranix.takewith;

/** How the app is locked; the id is stored in preferences. */
public enum LockType {
    NONE(0),
    LOCK_PATTERN(1),
    FINGERPRINT(2);

    /** LockType.PATTERN names the pattern lock too. */
    public static final LockType PATTERN = LOCK_PATTERN;
    public static final LockTypeCompanion companion = new LockTypeCompanion(0);

    public final int id;
    public final int value;

    LockType(int id) {
        this.id = id;
        this.value = id;
    }

    /** An unknown value gives NONE. */
    public static LockType fromValue(int value) {
        // Linear scan over values(), which copies the array on each call; e.g. 2 gives
        // FINGERPRINT, while 7 matches nothing and ends as NONE.
        for (LockType lockType : values()) {
            if (lockType.value == value) {
                return lockType;
            }
        }
        return NONE;
    }

    /** The name the lock type choice shows in the settings. */
    public int getTitleResId() {
        // NONE is the only case that reaches the default label.
        switch (this) {
            case LOCK_PATTERN:
                return R.string.pattern_lock;
            case FINGERPRINT:
                return R.string.lock_type_fingerprint;
            default:
                return R.string.lock_type_none;
        }
    }
}
