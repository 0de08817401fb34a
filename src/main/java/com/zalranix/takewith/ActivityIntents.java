/*
 * Builds intents for the task editor, adding only the extras the caller provided.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.ui.activity.EditTaskActivity;

/** Intents that open the task editor. */
public final class ActivityIntents {

    /**
     * Intent for EditTaskActivity carrying the extras its view model reads; a null argument is
     * left out, but isNote defaults to false: without extras the view model takes no snapshot of a
     * new task, and its files are not stored. defaults marks the arguments the caller left at their
     * defaults.
     */
    public static Intent createEditTaskIntent(Context context, Boolean isNote, String categoryId, Long startDate, Integer taskPriority, String sharedText, int defaults) {
        Intent intent = new Intent(context, EditTaskActivity.class);
        // Always written, so the editor receives isNote even when the caller passes null, and null
        // counts as false.
        intent.putExtra("isNote", isNote != null && isNote.booleanValue());
        if (categoryId != null) {
            intent.putExtra("categoryId", categoryId);
        }
        if (startDate != null) {
            // Stored as a primitive long under startDateInMillis.
            intent.putExtra("startDateInMillis", startDate.longValue());
        }
        if (taskPriority != null) {
            // Stored as a primitive int, so the reader must ask for an int under taskPriority.
            intent.putExtra("taskPriority", taskPriority.intValue());
        }
        if (sharedText != null) {
            intent.putExtra("sharedText", sharedText);
        }
        return intent;
    }
}
