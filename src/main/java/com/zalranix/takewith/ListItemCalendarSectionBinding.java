/*
 * An abstract row binding for a calendar account section. It keeps the indicator, layout and text
 * view handed in by the caller, plus the CalendarItem that subclasses store through setItem and
 * bind to the text.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranix.takewith.model.calendar.CalendarItem;
import com.zalranix.takewith.ui.view.ExpandableItemIndicator;

/**
 * Binding of list_item_calendar_section: the account name and its expand indicator.
 */
public abstract class ListItemCalendarSectionBinding extends BaseViewHolder {
    public final ExpandableItemIndicator expandableLayout;
    public final LinearLayout layout;
    public final TextView textView;
    /**
     * Assigned by setItem implementations and read when bindings run; it is null until then.
     */
    public CalendarItem item;

    public ListItemCalendarSectionBinding(DataBindingComponent component, View root, ExpandableItemIndicator expandableLayout, LinearLayout layout, TextView textView) {
        super(root, 0, component);
        this.expandableLayout = expandableLayout;
        this.layout = layout;
        this.textView = textView;
    }

    public abstract void setItem(CalendarItem item);
}
