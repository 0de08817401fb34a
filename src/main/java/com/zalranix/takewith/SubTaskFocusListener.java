/*
 * Reports a sub-task to adapter.onTitleChanged when its title field loses focus, so the report
 * comes once per edit rather than per keystroke.
 */
package com.zalranix.takewith;

import android.view.View;

/** A sub-task title field losing focus hands the edited sub-task to the adapter's title callback. */
public final class SubTaskFocusListener implements View.OnFocusChangeListener {
    public final FormFieldViewHolder holder;
    public final SubTaskEditAdapter adapter;

    public SubTaskFocusListener(FormFieldViewHolder holder, SubTaskEditAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int position = this.holder.getBindingAdapterPosition();
        // Gaining focus reports nothing, and neither does an unbound row, whose position is -1.
        if (!hasFocus && position != -1) {
            this.adapter.onTitleChanged.invoke(this.adapter.subTasks.get(position));
        }
    }
}
