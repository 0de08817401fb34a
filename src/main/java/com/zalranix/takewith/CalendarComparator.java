/*
 * Comparator over CalendarItem; compare casts both arguments whatever kind holds.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.model.calendar.CalendarItem;

import java.util.Comparator;

/** kind 3: orders the device calendars by account, then by name, so each account's calendars stand together. */
public final class CalendarComparator implements Comparator<Object> {
    public final int kind;

    public CalendarComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        CalendarItem a = (CalendarItem) first;
        CalendarItem b = (CalendarItem) second;
        int byAccount = a.getAccountName().compareTo(b.getAccountName());
        // String.compareTo is case-sensitive: accounts "Home" and "Work" put Home first, and a
        // lowercase "home" would sort after both. The display name decides only when the accounts
        // are equal.
        return byAccount != 0 ? byAccount : a.getDisplayName().compareTo(b.getDisplayName());
    }
}
