/*
 * Navigation helpers behind one shared instance: a yes/no dialog that asks before leaving a
 * screen, and a static builder for the add-task intent. The builder adds each optional argument
 * only when it is non-null and not masked out. The class also forwards calendar item style
 * creation to CalendarItemStyle. INSTANCE and router refer to the same object.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.zalranix.takewith.ui.activity.AddTaskActivity;

/**
 * Screen routes: the leave-without-saving confirmation and the intent that opens the add-task
 * screen with preset values.
 */
public final class NavRoute {
    public static final NavRoute INSTANCE = new NavRoute(0);
    public static final NavRoute router = INSTANCE;
    public final int kind;

    public NavRoute(int kind) {
        this.kind = kind;
    }

    /** The calendar cell look of the MaterialCalendarItem style styleResId. */
    public static CalendarItemStyle createItemStyle(Context context, int styleResId) {
        return CalendarItemStyle.create(context, styleResId);
    }

    /** Asks before leaving an edited screen; the listener runs on "yes". */
    public final void showConfirm(Activity activity, DialogInterface.OnClickListener onConfirm) {
        // The "no" button has no listener, so it only closes the dialog and the screen stays as it
        // is.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.leave)
                .setPositiveButton(R.string.yes, onConfirm)
                .setNegativeButton(R.string.no, null)
                .show();
    }

    public final void confirmExit(Activity activity, DialogInterface.OnClickListener onConfirm) {
        showConfirm(activity, onConfirm);
    }

    /**
     * Intent for AddTaskActivity; each bit of mask set leaves the matching argument out (bit 1
     * isNote, 2 categoryId, 3 startDateInMillis, 4 taskPriority, 5 sharedText).
     */
    public static Intent createAddTaskIntent(Context context, Boolean isNote, String categoryId, Long startDateInMillis, TaskPriority priority, String sharedText, int mask) {
        Intent intent = new Intent(context, AddTaskActivity.class);
        // Example: mask 6, which is 2 and 4, drops isNote and categoryId, while the date, priority
        // and shared text still go in when they are non-null; mask 0 keeps every argument.
        if ((mask & 2) == 0 && isNote != null) {
            intent.putExtra("isNote", isNote.booleanValue());
        }
        if ((mask & 4) == 0 && categoryId != null) {
            intent.putExtra("categoryId", categoryId);
        }
        if ((mask & 8) == 0 && startDateInMillis != null) {
            intent.putExtra("startDateInMillis", startDateInMillis.longValue());
        }
        if ((mask & 16) == 0 && priority != null) {
            // The priority travels as its int code rather than as the enum, so the receiving
            // screen must map the code back.
            intent.putExtra("taskPriority", priority.code);
        }
        if ((mask & 32) == 0 && sharedText != null) {
            intent.putExtra("sharedText", sharedText);
        }
        return intent;
    }
}
