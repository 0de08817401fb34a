/*
 * Records the clicked choice on its dialog fragment, resets the pending index to -1 and dismisses
 * the dialog.
 */
package com.zalranix.takewith;

import android.content.DialogInterface;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final ChoiceDialogFragment owner;

    public DialogChoiceListener(ChoiceDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChoiceDialogFragment fragment = this.owner;
        fragment.selectedIndex = which;
        fragment.pendingIndex = -1;
        dialog.dismiss();
    }
}
