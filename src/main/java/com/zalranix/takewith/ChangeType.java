/*
 * Lists the change kinds, and the two constructors give each constant its stored code. Example:
 * PROJECT_SHARED has ordinal 3 and code 12, while SUB_TASK_CREATED has ordinal 12 and code 3. So
 * the codes stay unique even though four constants differ from their ordinals.
 */
package com.zalranix.takewith;

/**
 * What a change action records. code is the stored id: the ordinal, but for the share types, which
 * have 12 and 13 (the codes that the feed and the notifications keep for every user and plan), and
 * the two sub-task types whose ordinals those are.
 */
public enum ChangeType {
    NONE,
    PROJECT_CREATED,
    PROJECT_EDITED,
    PROJECT_SHARED(12),
    PROJECT_UNSHARED(13),
    PROJECT_DELETED,
    TASK_CREATED,
    TASK_EDITED,
    TASK_COMPLETED,
    TASK_RENEWED,
    TASK_MOVED,
    TASK_DELETED,
    SUB_TASK_CREATED(3),
    SUB_TASK_EDITED(4),
    SUB_TASK_COMPLETED,
    SUB_TASK_RENEWED,
    SUB_TASK_MOVED,
    SUB_TASK_DELETED,
    PLACE_CREATED,
    PLACE_EDITED,
    PLACE_ATTACH_TO_TASK,
    PLACE_DETACH_FROM_TASK,
    THING_CREATED,
    THING_EDITED,
    THING_ATTACH_TO_TASK,
    THING_DETACH_FROM_TASK,
    THING_ATTACH_TO_PLACE,
    THING_DETACH_FROM_PLACE,
    COMMENT_ADDED,
    COMMENT_EDITED,
    FILE_ADDED,
    FILE_DELETED;

    public final int code;

    ChangeType() {
        // ordinal() follows declaration order, so adding or moving a constant shifts the codes of
        // the constants after it.
        code = ordinal();
    }

    ChangeType(int code) {
        this.code = code;
    }

    /** Title of a notification grouping actions of this type; the resources hold no title per type. */
    public final int titleRes = R.string.app_name;
}
