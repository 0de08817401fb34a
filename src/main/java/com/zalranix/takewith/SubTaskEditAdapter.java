/*
 * Keeps the editable list of sub tasks behind a RecyclerView and places each new one either at the
 * end or just after the last unfinished one, as appendToEnd decides. updateSubTasks sorts freshly
 * loaded items, merges back the unsaved new ones and dispatches a DiffUtil result so rows animate.
 * Dragging runs through the RecyclerCallback methods: onDragItem accepts a touch only on the
 * visible handle, createViewHolder bounds the drop range, and onItemMoved renumbers every orderId
 * and then invokes onOrderChanged. newItemPosition marks the row whose title gets focus when
 * bound, until clearNewItemPosition resets it.
 */
package com.zalranix.takewith;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import androidx.recyclerview.widget.DiffUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.SubTaskKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class SubTaskEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerCallback {
    /**
     * Chooses both where new rows go and the sort order passed to getSortedList, and is also
     * handed to each row's binding.
     */
    public final boolean appendToEnd;
    /**
     * Read only in onBindViewHolder, so a change shows on rows only once they are bound again.
     */
    public boolean isEditable;
    public final Function0 onOrderChanged;
    public final Function1 onDoneChanged;
    public final Function1 onTitleChanged;
    public final Function1 onItemDeleted;

    /**
     * Replaced by a new list in updateSubTasks, so a reference taken before an update no longer
     * matches the adapter.
     */
    public ArrayList<SubTask> subTasks = new ArrayList<>();
    /**
     * Index of the row just added by addSubTask, or -1 when there is none.
     */
    public int newItemPosition;
    /** Whether the edited task is a note; set each time the task loads. */
    public boolean noteMode;

    public SubTaskEditAdapter(boolean appendToEnd, Function1 onDoneChanged, Function1 onTitleChanged, Function0 onOrderChanged, Function1 onItemDeleted) {
        this.appendToEnd = appendToEnd;
        this.onDoneChanged = onDoneChanged;
        this.onTitleChanged = onTitleChanged;
        this.onOrderChanged = onOrderChanged;
        this.onItemDeleted = onItemDeleted;
        this.newItemPosition = -1;

        // Row ids come from getItemId, so rows are tracked by sub task id across list updates.
        setHasStableIds(true);
    }

    public final void addSubTask(SubTask item) {
        int insertPosition;
        if (appendToEnd) insertPosition = subTasks.size();
        else {
            // New items go right after the last unfinished sub task.
            insertPosition = 0;
            // When the list is empty or every item is done, insertPosition stays 0. For example,
            // [open, open, done] gives index 2.
            for (int i = subTasks.size() - 1; i >= 0; i--) {
                if (!subTasks.get(i).isDone()) {
                    insertPosition = i + 1;
                    break;
                }
            }
        }
        newItemPosition = insertPosition;
        subTasks.add(newItemPosition, item);
        notifyItemInserted(newItemPosition);
    }

    /**
     * Rebinds the old row so that it is drawn with isNew false and stops taking focus.
     */
    public final void clearNewItemPosition() {
        int oldPosition = newItemPosition;
        newItemPosition = -1;
        notifyItemChanged(oldPosition);
    }

    public final ArrayList<SubTask> getExistingSubTasks() {
        ArrayList<SubTask> result = new ArrayList<>();
        for (SubTask item : subTasks) {
            if (!item.isNew()) result.add(item);
        }
        return result;
    }

    /**
     * Drops only empty titles; a title made of spaces is kept.
     */
    public final ArrayList<SubTask> getNonBlankSubTasks() {
        ArrayList<SubTask> result = new ArrayList<>();
        for (SubTask item : subTasks) {
            if (item.getTitle().length() > 0) result.add(item);
        }
        return result;
    }

    public final void updateSubTasks(List<SubTask> newItems) {
        List<SubTask> sorted = SubTaskKt.getSortedList(newItems, appendToEnd);
        ArrayList<SubTask> updatedList = CollectionUtils.toMutableList(sorted);
        int firstPosition;
        if (appendToEnd) {
            firstPosition = updatedList.size();
        } else {
            firstPosition = 0;
            // Same search as in addSubTask, used to find where unsaved items rejoin the list.
            for (int i = updatedList.size() - 1; i >= 0; i--) {
                if (!updatedList.get(i).isDone()) {
                    firstPosition = i + 1;
                    break;
                }
            }
        }

        // Keep the sub tasks that have not been saved yet.
        final ArrayList<SubTask> notSavedItems = new ArrayList<>();
        for (SubTask item : subTasks) {
            if (item.isNew()) notSavedItems.add(item);
        }
        // Each item goes in at the same index, so they land in reverse order; the second sort
        // below sets their final order.
        for (SubTask item : notSavedItems) {
            updatedList.add(firstPosition, item);
        }

        final ArrayList<SubTask> newSorted = CollectionUtils.toMutableList(SubTaskKt.getSortedList(updatedList, appendToEnd));

        // Passing false for move detection makes a reordered item show as a removal plus an
        // insertion.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SubTaskDiffCallback(
                new DiffKeySelector(4),
                subTasks,
                newSorted,
                new DiffKeySelector(5)
        ), false);

        // Swapped in before dispatching, so rows bound because of the notifications read the new
        // list.
        subTasks = newSorted;

        diffResult.dispatchUpdatesTo(new DispatchUpdatesListener(this, 4));
    }

    @Override
    public final void setItemExpanded(int position, boolean b) {
    }

    /** Sub tasks keep their rows when a drag starts, so nothing changes here. */
    @Override
    public final void onItemRemoved(int position) {
    }

    @Override
    public final int getItemCount() {
        return subTasks.size();
    }


    @Override
    public final long getItemId(int position) {
        String id = subTasks.get(position).getId();
        // The id string's hashCode becomes the stable row id.
        return id.hashCode();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FormFieldViewHolder h = (FormFieldViewHolder) holder;

        final SubTask item = subTasks.get(position);
        final boolean isNew = position == newItemPosition;

        h.binding.setAppendToEnd(appendToEnd);
        h.binding.setIsEditable(isEditable);
        h.binding.setIsNew(isNew);
        h.binding.setSubTask(item);

        final View editTextTitle = h.binding.textInput;

        // Posted so that it runs once the field is attached; other rows clear focus so that a
        // recycled view does not keep it.
        if (isNew) editTextTitle.post(new DismissRunnable(editTextTitle, 21));
        else editTextTitle.clearFocus();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SubTaskItemBinding binding = (SubTaskItemBinding) BindingInflater.inflate(inflater, R.layout.list_item_edit_sub_task, parent, false);
        return new FormFieldViewHolder(this, binding);
    }

    @Override
    public final void onItemMoved(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) return;

        // Removing before adding means toPosition is an index in the shortened list, which matches
        // the final position. For example, moving 0 to 2 in [A,B,C] gives [B,C,A].
        final SubTask item = subTasks.remove(fromPosition);
        subTasks.add(toPosition, item);

        // Rewrites every orderId to its index, so the new order survives saving; [B,C,A] becomes
        // 0, 1, 2.
        for (int i : RangesKt.until(0, subTasks.size())) {
            SubTask child = subTasks.get(i);
            child.setOrderId(i);
        }

        onOrderChanged.invoke();
    }

    @Override
    public final boolean canSwapItems(int fromPosition, int toPosition) {
        return true;
    }

    @Override
    public final boolean onDragItem(RecyclerView.ViewHolder holder, int position, int x, int y) {
        FormFieldViewHolder h = (FormFieldViewHolder) holder;

        final View view = h.binding.dragHandle;

        // A drag starts only when the touch falls on the visible drag handle.
        if (view.getVisibility() == View.VISIBLE) {
            View listItemMain = h.binding.subTaskItemLayout;

            // Converts the touch into the item layout's coordinates; adding 0.5 before the cast
            // rounds the translation to the nearest pixel for non-negative values.
            int listItemLeft = listItemMain.getLeft() + (int) (0.5F + listItemMain.getTranslationX());
            int listItemTop = listItemMain.getTop() + (int) (0.5F + listItemMain.getTranslationY());
            int touchXInParent = x - listItemLeft;
            int touchYInParent = y - listItemTop;
            int viewLeft = (int) (0.5F + view.getTranslationX());
            int viewTop = (int) (0.5F + view.getTranslationY());
            int l = viewLeft + view.getLeft();
            int r = viewLeft + view.getRight();
            int t = viewTop + view.getTop();
            int b = viewTop + view.getBottom();

            // The handle's edges count as inside, since each test includes equality.
            return touchXInParent >= l && touchXInParent <= r && touchYInParent >= t && touchYInParent <= b;
        }

        return false;
    }

    @Override
    public final ItemDraggableRange createViewHolder(RecyclerView.ViewHolder holder, int itemLeft) {
        FormFieldViewHolder h = (FormFieldViewHolder) holder;

        int firstPosition;
        // Every row, from 0 to the last, is a valid drop target.
        if (appendToEnd) firstPosition = subTasks.size() - 1;
        else {
            // Last sub task that is neither done nor new, or -1 if there is none.
            firstPosition = -1;
            for (int i = subTasks.size() - 1; i >= 0; i--) {
                SubTask s = subTasks.get(i);
                if (!s.isDone() && !s.isNew()) {
                    firstPosition = i;
                    break;
                }
            }
        }

        // With [open, open, done] the range is 0 to 1, so a drag cannot end among done items; with
        // no open saved item it is 0 to -1.
        return new ItemDraggableRange(0, firstPosition);
    }
}
