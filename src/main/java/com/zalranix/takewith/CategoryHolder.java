/*
 * Maps a stored code to a constant; fromId hands the lookup to LockTypeCompanion.fromCode.
 */
package com.zalranix.takewith;

/** Type of a category (project); code is the id stored in the category table. */
public enum CategoryHolder {
    CUSTOM(0);

    public static final Object Companion = CategoryHolder.class;

    public final int code;

    CategoryHolder(int code) {
        this.code = code;
    }

    public static CategoryHolder fromId(int id) {
        return LockTypeCompanion.fromCode(id);
    }
}
