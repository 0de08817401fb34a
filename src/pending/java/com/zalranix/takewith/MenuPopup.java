/*
 * Base for popup menus shown as a list: subclasses supply anchoring, offsets, gravity, dismissal
 * and the menus to show, while this class fixes the shared controller behaviour. Item action views
 * are never expanded or collapsed here, and initForMenu does nothing. A click in the list is
 * routed back to the menu model that owns the adapter, and measureMaxItemWidth gives subclasses a
 * content width for the popup.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopup
        implements ShowableMenu,
        MenuController,
        AdapterView.OnItemClickListener {

    public Rect epicenterBounds;

    public abstract void setAnchorView(View anchor);

    public abstract void setOverlapAnchor(boolean overlapAnchor);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setVerticalOffset(int offset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setGravity(int gravity);

    public abstract void addMenu(MenuModel menu);
    @Override
    public final boolean collapseItemActionView(MenuItemModel item) {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuModel menu) {
    }

    @Override
    public final boolean expandItemActionView(MenuItemModel item) {
        return false;
    }

    @Override
    public final void onItemClick(
            AdapterView<?> parent, View view, int position, long id) {
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        MenuListAdapter menuAdapter;
        // The list may wrap the menu adapter to add headers or footers; the menu model is reached
        // through the wrapped adapter, while the item is still read from the outer one at the
        // clicked position.
        if (adapter instanceof HeaderViewListAdapter) {
            menuAdapter = (MenuListAdapter)
                    ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else {
            menuAdapter = (MenuListAdapter) adapter;
        }
        // nested popups pass flag 4 to the item action
        menuAdapter.menu.performItemAction(
                (MenuItem) adapter.getItem(position),
                this,
                !(this instanceof NestedMenuPopup) ? 0 : 4);
    }

    public static int measureMaxItemWidth(
            ListAdapter adapter, Context context, int maxWidth) {
        View view = null;
        int type = 0;
        int width = 0;
        FrameLayout temp = null;

        int widthSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Views are reused between items of the same view type; when the type changes the convert
        // view is dropped, so the adapter never gets a view of another type.
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            if (positionType != type) {
                type = positionType;
                view = null;
            }
            if (temp == null) {
                temp = new FrameLayout(context);
            }
            view = adapter.getView(i, view, temp);
            view.measure(widthSpec, heightSpec);
            final int itemWidth = view.getMeasuredWidth();
            // Measuring stops at the first item as wide as maxWidth: widths 40 and 120 with
            // maxWidth 100 return 100 without measuring the rest, and an empty adapter returns 0.
            if (itemWidth >= maxWidth) {
                return maxWidth;
            } else if (itemWidth > width) {
                width = itemWidth;
            }
        }
        return width;
    }
}
