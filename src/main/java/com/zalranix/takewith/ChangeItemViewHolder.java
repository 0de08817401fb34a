/*
 * Holds the views of one data-bound row, the ChangeAction it shows and whether it is expanded. The
 * seven view references are fixed at construction and copied straight from the constructor
 * arguments. changeAction and isExpanded are public mutable fields that other code sets
 * afterwards.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranix.takewith.datasource.db.table.ChangeAction;

public abstract class ChangeItemViewHolder extends BaseViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final Button actionButton;
    public final LinearLayout detailsLayout;
    public final TextView titleText;
    public final LinearLayout buttonsLayout;
    public final Button secondaryButton;
    public final TextView subtitleText;
    public final TextView statusText;
    /**
     * The constructor does not assign this, so it stays null until a caller sets it.
     */
    public ChangeAction changeAction;
    /**
     * Starts false; nothing here changes it.
     */
    public boolean isExpanded;

    public ChangeItemViewHolder(DataBindingComponent bindingComponent, View root, Button actionButton, LinearLayout detailsLayout, TextView titleText, LinearLayout buttonsLayout, Button secondaryButton, TextView subtitleText, TextView statusText) {
        super(root, 0, bindingComponent);
        this.actionButton = actionButton;
        this.detailsLayout = detailsLayout;
        this.titleText = titleText;
        this.buttonsLayout = buttonsLayout;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }
}
