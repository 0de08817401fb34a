/*
 * A main-menu row that inflates the simple item layout into itself and shows its type's icon and
 * title. On a click it reports its type to the listener with no id and no title. bindItem changes
 * only the selection state.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;

import com.zalranix.takewith.ui.activity.MainActivity;

/** Plain row of the main menu (inbox, today, search, settings...): icon and title of its type. */
public final class MenuItemViewImpl extends ItemRowView implements View.OnClickListener {
    public final ViewMainMenuSimpleItemBindingImpl binding;

    public MenuItemViewImpl(MainActivity context, ItemType itemType, MainActivity clickListener) {
        super(context, itemType, clickListener);
        this.binding = (ViewMainMenuSimpleItemBindingImpl) BindingInflater.inflate(LayoutInflater.from(context), R.layout.view_main_menu_simple_item, this, true);
        // A resource id of 0 means none, so the layout's default image and text stay in place.
        if (itemType.iconRes != 0) {
            this.binding.imageView.setImageResource(itemType.iconRes);
        }
        if (itemType.titleRes != 0) {
            this.binding.textView.setText(itemType.titleRes);
        }
        setOnClickListener(this);
    }

    @Override
    public final void bindItem(String itemId, boolean selected) {
        setSelected(selected);
    }

    @Override
    public final void onClick(View view) {
        // Plain rows carry no item id or title, so both are passed as null.
        getClickListener().openItem(getItemType(), null, null);
    }
}
