/*
 * Constructing the object builds and immediately shows the dialog, so no separate show call is
 * needed. Both buttons route through DialogClickListener, kind 0 for yes and 1 for no.
 */
package com.zalranix.takewith;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Warning shown on creation when "don't keep activities" is on: yes opens the developer settings,
 * no closes the screen.
 */
public final class DeveloperOptionsWarning {
    public final MaterialDialog dialog;

    public DeveloperOptionsWarning(Activity activity) {
        this.dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        this.dialog.title(R.string.dont_keep_activity_dialog_title, null);
        // The app name fills the message's format placeholder.
        this.dialog.message(null, activity.getString(R.string.dont_keep_activity_dialog_text, activity.getString(R.string.app_name)), null);
        this.dialog.positiveButton(R.string.yes, null, new DialogClickListener(activity, 0));
        this.dialog.negativeButton(R.string.no, null, new DialogClickListener(activity, 1));
        // Shown last, once title, message and both buttons are set.
        this.dialog.show();
    }
}
