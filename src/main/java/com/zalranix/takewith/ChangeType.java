package com.zalranix.takewith;

/** What a change action records; code is the stored id (the ordinal). */
public enum ChangeType {
    NONE,
    PROJECT_CREATED,
    PROJECT_EDITED,
    PROJECT_SHARED,
    PROJECT_UNSHARED,
    PROJECT_DELETED,
    TASK_CREATED,
    TASK_EDITED,
    TASK_COMPLETED,
    TASK_RENEWED,
    TASK_MOVED,
    TASK_DELETED,
    SUB_TASK_CREATED,
    SUB_TASK_EDITED,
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

    public final int code = ordinal();

    /** Title of a notification grouping actions of this type; the resources hold no title per type. */
    public final int titleRes = R.string.app_name;
}
