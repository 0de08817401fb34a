/*
 * Copies the field's whole text to the row's sub-task after every change, so the sub-task always
 * holds what is typed. The before and during hooks do nothing.
 */
package com.zalranix.takewith;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the sub-task of a row in step with the text typed into its title field. */
public final class SubTaskTextWatcher implements TextWatcher {
    public final FormFieldViewHolder holder;
    public final SubTaskEditAdapter adapter;

    public SubTaskTextWatcher(FormFieldViewHolder holder, SubTaskEditAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int position = this.holder.getBindingAdapterPosition();
        // -1 means the row is unbound; typing then changes no sub-task.
        if (position != -1) {
            this.adapter.subTasks.get(position).setTitle(editable.toString());
        }
    }
}
