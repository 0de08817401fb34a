/*
 * Keeps a multi-choice dialog's selection set in step with its checkboxes, storing each item's
 * string form. changed turns true once an add or remove actually alters the set, and then it stays
 * true. For example, checking an item that is already in the set leaves changed as it was.
 */
package com.zalranix.takewith;

import android.content.DialogInterface;

import java.util.HashSet;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    public final MultiChoiceDialog owner;

    public MultiChoiceListener(MultiChoiceDialog multiChoiceDialog) {
        this.owner = multiChoiceDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        MultiChoiceDialog multiChoiceDialog = this.owner;
        HashSet selectedSet = multiChoiceDialog.selectedSet;
        if (z) {
            boolean wasChanged = multiChoiceDialog.changed;
            multiChoiceDialog.changed = selectedSet.add(multiChoiceDialog.items[i].toString()) | wasChanged;
            return;
        }
        boolean wasChanged = multiChoiceDialog.changed;
        multiChoiceDialog.changed = selectedSet.remove(multiChoiceDialog.items[i].toString()) | wasChanged;
    }
}
