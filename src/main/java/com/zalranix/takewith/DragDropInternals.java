/*
 * Swaps the drag manager's snapshot of the dragged item for one taken from the item's current
 * view, using reflection on private fields. It reads the drag info, finds the view holder by the
 * dragged item's id and builds new info from that holder. The new info is stored in the manager,
 * and the same object goes to the private decorator so both agree.
 */
package com.zalranix.takewith;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggingItemInfo;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The part of RecyclerViewDragDropManager's internals that the category screen uses; the library
 * (advrecyclerview 1.0.0) keeps them private, so they are reached by reflection.
 */
public final class DragDropInternals {

    /**
     * While an item is dragged, takes its drag state and image again from its current view, as
     * the library does when the dragged view changes size; does nothing when no item is dragged
     * or its view is not laid out.
     */
    public static void updateDraggingItemView(RecyclerViewDragDropManager manager) {
        try {
            Field infoField = RecyclerViewDragDropManager.class.getDeclaredField("mDraggingItemInfo");
            infoField.setAccessible(true);
            DraggingItemInfo dragState = (DraggingItemInfo) infoField.get(manager);
            if (dragState == null) {
                return;
            }
            Field recyclerViewField = RecyclerViewDragDropManager.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(manager);
            // The lookup is by item id, so it follows the item even if its adapter position
            // changed. It returns null when the adapter has no stable ids or the item has no
            // attached view.
            RecyclerView.ViewHolder foundViewHolder = recyclerView.findViewHolderForItemId(dragState.id);
            if (foundViewHolder == null) {
                return;
            }
            DraggingItemInfo newDragState = DraggingItemInfo.createWithNewView(dragState, foundViewHolder);
            infoField.set(manager, newDragState);
            Field decoratorField = RecyclerViewDragDropManager.class.getDeclaredField("mDraggingItemDecorator");
            decoratorField.setAccessible(true);
            Object itemDecorator = decoratorField.get(manager);
            // getDeclaredMethod searches only the decorator's own runtime class, not its
            // superclasses.
            Method update = itemDecorator.getClass().getDeclaredMethod("updateDraggingItemView", DraggingItemInfo.class, RecyclerView.ViewHolder.class);
            update.setAccessible(true);
            update.invoke(itemDecorator, newDragState, foundViewHolder);
        } catch (ReflectiveOperationException e) {
            // Every reflective failure becomes an unchecked IllegalStateException with the
            // original as cause. This includes an exception thrown inside the invoked method,
            // which arrives as InvocationTargetException.
            throw new IllegalStateException(e);
        }
    }
}
