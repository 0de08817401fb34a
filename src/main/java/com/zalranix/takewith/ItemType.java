/*
 * Each entry carries its id, title string, icon drawable and whether it opens an activity. The ids
 * equal the ordinals 0 to 9 in declaration order, so an id read back from the extra selects the
 * same entry in showItem. Reordering the entries or changing an id would break that match.
 */
package com.zalranix.takewith;

/**
 * Entries of the main menu. MainActivity.showItem switches on the ordinal, and the id is what the
 * "menu_item_type_id" extra carries.
 */
public enum ItemType {
    INBOX(0, R.string.inbox, R.drawable.ic_inbox, false),
    TODAY(1, R.string.today, R.drawable.ic_date, false),
    DAYS_7(2, R.string.seven_days, R.drawable.ic_seven_days, false),
    CALENDAR(3, R.string.calendars, R.drawable.ic_calendar, false),
    /**
     * CATEGORIES alone has titleRes 0, which names no string resource.
     */
    CATEGORIES(4, 0, R.drawable.ic_project, false),
    NOTES(5, R.string.notes, R.drawable.ic_note, false),
    FILTERS(6, R.string.priority, R.drawable.ic_priority, false),
    SEARCH(7, R.string.search, R.drawable.ic_search_black_24, true),
    SETTINGS(8, R.string.settings, R.drawable.ic_settings_black_24dp, true),
    COMPLETED(9, R.string.completed, R.drawable.ic_done_black_24dp, false);

    public static final ItemTypeCompanion companion = new ItemTypeCompanion();

    public final int id;
    public final int titleRes;
    public final int iconRes;
    /** Search and settings open their own activity instead of replacing the main fragment. */
    public final boolean opensActivity;
    /** Extra label resources of the menu row; none of the entries has one. */
    public final Integer firstLabelRes = null;
    public final Integer secondLabelRes = null;

    ItemType(int id, int titleRes, int iconRes, boolean opensActivity) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.opensActivity = opensActivity;
    }
}
