package com.zalranix.takewith;

import java.util.Arrays;
import java.util.List;

/**
 * Paid features. FEATURES are those a free user meets a limit of (id is the "paidFeature" extra);
 * ALL_FEATURES is what the upgrade screen lists, the two service entries included.
 */
public enum Feature {
    REMINDERS(1),
    DURATION(2),
    TASKS_NOTES(3),
    CATEGORIES(4),
    THEMES(5),
    PROTECTION(6),
    PRIORITY_SUPPORT(7),
    FUTURE_IMPROVEMENTS(8);

    public static final List FEATURES = Arrays.asList(REMINDERS, DURATION, TASKS_NOTES, CATEGORIES, THEMES, PROTECTION);
    public static final List ALL_FEATURES = Arrays.asList(values());

    public final int id;
    public final int key;
    public final int titleRes = 0;
    public final int subtitleRes = 0;
    public final int iconRes = 0;

    Feature(int id) {
        this.id = id;
        this.key = id;
    }
}
