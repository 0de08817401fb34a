/*
 * Scans RecurrenceType2.values() in order and returns the first constant whose value field equals
 * the stored id, so each call walks the whole enum at worst.
 */
package com.zalranix.takewith;

/** Companion of the stored type enums: looks a type up by its stored id. */
public final class TypeCompanions {

    /** An unknown id gives DOES_NOT_REPEAT. */
    public static RecurrenceType2 recurrenceTypeFromId(int id) {
        for (RecurrenceType2 type : RecurrenceType2.values()) {
            if (type.value == id) {
                return type;
            }
        }
        return RecurrenceType2.DOES_NOT_REPEAT;
    }
}
