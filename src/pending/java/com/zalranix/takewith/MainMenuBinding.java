package com.zalranix.takewith;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

/**
 * Holds the main menu's header, body and footer containers and its scroll view. No bound variables
 * are declared here.
 */
public abstract class MainMenuBinding extends BaseViewHolder {
    public static final int sDirtyFlags = 0;
    public final LinearLayout header;
    public final LinearLayout body;
    public final LinearLayout footer;
    public final NestedScrollView scrollView;

    public MainMenuBinding(final DataBindingComponent bindingComponent, final View root, final LinearLayout header, final LinearLayout body, final LinearLayout footer, final NestedScrollView scrollView) {
        super(root, 0, bindingComponent);
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.scrollView = scrollView;
    }
}
