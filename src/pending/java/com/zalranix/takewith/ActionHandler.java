package com.zalranix.takewith;

import android.content.Context;

/**
 * Decides per item whether it may move, be edited or be deleted.
 */
public interface ActionHandler {
   boolean isActive();

   boolean canMove(MenuEntry item);

   boolean canEdit(MenuEntry item);

   void bindView(StateListener listener);

   void setSelected(Item item, boolean selected);

   void attach(Context context, Item item);

   boolean canDelete(DeletableItem item);

   void reset();
}
