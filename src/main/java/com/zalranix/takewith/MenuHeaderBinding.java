/*
 * Holds the views of the main menu header together with the user shown and the MainActivity that
 * receives its clicks. The views are fixed at construction, while user and clickListener are plain
 * mutable fields that stay null until they are set.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.ui.activity.MainActivity;

/**
 * Binding of view_main_menu_header, with the user and click listener variables.
 */
public abstract class MenuHeaderBinding extends BaseViewHolder {
    public final ImageView userPicture;
    public final TextView userEmail;
    public final LinearLayout userLayout;
    public final ImageView upgradedIcon;
    public final TextView userName;
    public User user;
    public MainActivity clickListener;

    public MenuHeaderBinding(DataBindingComponent component, View root, ImageView userPicture, TextView userEmail, LinearLayout userLayout, ImageView upgradedIcon, TextView userName) {
        super(root, 0, component);
        this.userPicture = userPicture;
        this.userEmail = userEmail;
        this.userLayout = userLayout;
        this.upgradedIcon = upgradedIcon;
        this.userName = userName;
    }
}
