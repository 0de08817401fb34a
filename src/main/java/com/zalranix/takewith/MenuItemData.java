/*
 * Immutable row data for a project or filter entry of the main menu; bind writes it into the row's
 * title and count text views.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.TextView;

/**
 * Row of the projects or filters menu section: key is the project or filter id handed on when the
 * row is clicked, title its name and count the number of its open tasks.
 */
public final class MenuItemData {
    public final String key;
    public final String title;
    /**
     * A count of zero or less shows an empty count label rather than "0".
     */
    public final int count;

    public MenuItemData(String key, String title, int count) {
        this.key = key;
        this.title = title;
        this.count = count;
    }

    /** Shows the row in a view_main_menu_sub_item. */
    public final void bind(View row) {
        ((TextView) row.findViewById(R.id.textView)).setText(title);
        ((TextView) row.findViewById(R.id.countTextView)).setText(count > 0 ? String.valueOf(count) : "");
    }
}
