/*
 * Builds the footer of the main menu from two parallel arrays: titles supplies each row's text and
 * screens the activity that same row opens. The constructor inflates the footer layout, then adds
 * one sub-item row per title in array order. As a result, a row's child index in footerLayout
 * equals its index in both arrays, and both the click handler and the change count rely on that
 * index.
 */
package com.zalranix.takewith.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranix.takewith.BindingInflater;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ui.activity.CategoryManagerActivity;
import com.zalranix.takewith.ui.activity.HistoryActivity;
import com.zalranix.takewith.ui.activity.PlacesActivity;
import com.zalranix.takewith.ui.activity.ThingsActivity;

/**
 * Footer of the main menu, the first child of its footer container: a row for places, things,
 * notifications (with the count of unseen changes) and the projects manager; a tap opens the screen.
 */
public final class FooterView extends LinearLayout implements View.OnClickListener {
    /**
     * Must keep the same length and order as screens; index 2 is the row setChangeCount writes to.
     */
    public static final int[] titles = {R.string.places, R.string.things, R.string.notifications, R.string.manage_projects};
    public static final Class<?>[] screens = {PlacesActivity.class, ThingsActivity.class, HistoryActivity.class, CategoryManagerActivity.class};
    public final LinearLayout footerLayout;

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the footer layout to this view, then finds the container that the rows are
        // added to.
        this.footerLayout = BindingInflater.inflate(inflater, R.layout.view_main_menu_footer, this, true).getRoot().findViewById(R.id.footerLayout);
        for (int title : titles) {
            View row = BindingInflater.inflate(inflater, R.layout.view_main_menu_sub_item, footerLayout, false).getRoot();
            ((TextView) row.findViewById(R.id.textView)).setText(title);
            row.setOnClickListener(this);
            footerLayout.addView(row);
        }
    }

    /** Shows the count of unseen changes on the notifications row (nothing at 0). */
    public final void setChangeCount(int count) {
        ((TextView) footerLayout.getChildAt(2).findViewById(R.id.countTextView)).setText(count > 0 ? String.valueOf(count) : "");
    }

    @Override
    public final void onClick(View row) {
        // indexOfChild gives the tapped row's position, which picks the activity class. A view not
        // in footerLayout would give -1 and an index error.
        getContext().startActivity(new Intent(getContext(), screens[footerLayout.indexOfChild(row)]));
    }
}
