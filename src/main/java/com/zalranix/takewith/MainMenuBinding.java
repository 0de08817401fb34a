/*
 * Abstract data-binding class for the view_main_menu layout that holds its header, body, footer
 * and scroll views. inflate creates it through DataBindingUtil, which builds the binding
 * registered for that layout. The getters return the same four fields under the names of the
 * layout's ids, with body exposed as the items container.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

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

    public static MainMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflated root is added to parent; with false, parent only
        // supplies the layout params.
        return DataBindingUtil.inflate(inflater, R.layout.view_main_menu, parent, attachToParent);
    }

    /** The views under the names of their ids in view_main_menu. */
    public final LinearLayout getHeaderContainer() {
        return header;
    }

    /**
     * The items container is the body field.
     */
    public final LinearLayout getItemsContainer() {
        return body;
    }

    public final LinearLayout getFooterContainer() {
        return footer;
    }

    public final NestedScrollView getScrollContainer() {
        return scrollView;
    }
}
