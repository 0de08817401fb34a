/*
 * Enum of upgrade features, each with a numeric id and string resources for its title and
 * subtitle. Two static lists choose which entries each screen uses.
 */
package com.zalranix.takewith;

import java.util.Arrays;
import java.util.List;

/**
 * Paid features. FEATURES are those a free user meets a limit of (id is the "paidFeature" extra);
 * ALL_FEATURES is what the upgrade screen lists, the two service entries included.
 */
public enum Feature {
    REMINDERS(1, R.string.feature_reminders, R.string.feature_reminders_text),
    DURATION(2, R.string.feature_duration, R.string.feature_duration_text),
    TASKS_NOTES(3, R.string.feature_tasks_notes, R.string.feature_tasks_notes_text),
    CATEGORIES(4, R.string.feature_categories, R.string.feature_categories_text),
    THEMES(5, R.string.feature_themes, R.string.feature_themes_text),
    PROTECTION(6, R.string.feature_protection, R.string.feature_protection_text),
    PRIORITY_SUPPORT(7, R.string.feature_priority_support, R.string.feature_priority_support_text),
    FUTURE_IMPROVEMENTS(8, R.string.feature_future_improvements, R.string.feature_future_improvements_text);

    /**
     * The six limited features; PRIORITY_SUPPORT and FUTURE_IMPROVEMENTS are left out.
     */
    public static final List FEATURES = Arrays.asList(REMINDERS, DURATION, TASKS_NOTES, CATEGORIES, THEMES, PROTECTION);
    /**
     * In declaration order, ids 1 to 8.
     */
    public static final List ALL_FEATURES = Arrays.asList(values());

    public final int id;
    public final int key;
    public final int titleRes;
    public final int subtitleRes;
    /**
     * Every entry shares the same check icon.
     */
    public final int iconRes = R.drawable.ic_done_black_24dp;

    Feature(int id, int titleRes, int subtitleRes) {
        this.id = id;
        // key always equals id.
        this.key = id;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }
}
