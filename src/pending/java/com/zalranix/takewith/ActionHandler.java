/*
 * Declares operations on menu items: an activity check, move, edit and delete permission checks,
 * attaching to a context and menu, selection, binding a state listener, and reset.
 */
package com.zalranix.takewith;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public interface ActionHandler {
   boolean isActive();

   boolean canMove(MenuItemImpl item);

   boolean canEdit(MenuItemImpl item);

   void bindView(StateListener listener);

   void setSelected(MenuBuilder item, boolean selected);

   void attach(Context context, MenuBuilder item);

   boolean canDelete(DeletableItem item);

   void reset();
}
