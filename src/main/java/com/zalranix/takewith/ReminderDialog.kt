/*
 * Pairs a MaterialDialog with the callback that receives the finished reminder; reminder starts as
 * null.
 */
package com.zalranix.takewith

import com.afollestad.materialdialogs.MaterialDialog
import com.zalranix.takewith.datasource.db.table.Reminder

/** Dialog that makes a reminder; reminder is the one being changed, if any. */
class ReminderDialog(val materialDialog: MaterialDialog, val onSuccess: (Reminder) -> Unit) {
    var reminder: Reminder? = null
}
