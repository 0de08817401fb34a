/*
 * Copies the key and name out of a calendar event index, casting them to EntryKey and String.
 */
package com.zalranix.takewith;

public final class KeyNamePair {

    public final EntryKey key;
    public final String name;

    public KeyNamePair(CalendarEventIndex calendarEventIndex) {
        key = (EntryKey) calendarEventIndex.key;
        name = (String) calendarEventIndex.name;
    }
}
