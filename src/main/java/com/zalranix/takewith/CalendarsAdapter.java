/*
 * A RecyclerView adapter shows calendar items grouped into sections that can be collapsed. A
 * section helper keeps a list of SectionInfo records, each with a start position, an item count
 * and an expanded flag. The adapter derives its row count, view types and bind positions from that
 * list. A row is a header when some section starts at its position; any other row is a child. Both
 * kinds of row are mapped back to an index into the flat items list. Calendars whose id strings
 * appear in sectionItems are bound as checked.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.model.calendar.CalendarItem;
import com.zalranix.takewith.ui.activity.CalendarsActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class CalendarsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ids of checked calendars, stored as strings; a child row is checked when
     * String.valueOf(calendar id) is in this list.
     */
    public final ArrayList sectionItems;
    /**
     * Section helper built around this adapter; its sectionList drives every position calculation
     * here.
     */
    public final ThingDialog sections;
    /**
     * Flat data list holding the items of every section, collapsed or not, in section order; it
     * starts empty.
     */
    public final ArrayList items;
    public final CalendarsActivity activity;

    public CalendarsAdapter(ArrayList sectionItems, CalendarsActivity activity) {
        this.sections = new ThingDialog(this);
        this.sectionItems = sectionItems;
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    /**
     * Entries are applied in the insertion order of the LinkedHashSet, one notify call each.
     */
    public final void applyChanges(PopupMenuBuilderChanges changes) {
        for (SortOrder next : (LinkedHashSet<SortOrder>) changes.entries) {
            int rawType = next.changeType;
            int count = next.count;
            int position = next.position;
            // changeType is 1-based: 1 means full refresh, 2 changed, 3 inserted, 4 removed, and
            // any other value is skipped; for example changeType 3 at position 5 with count 2
            // calls notifyItemRangeInserted(5, 2).
            int changeType = rawType - 1;
            if (changeType != 0) {
                if (changeType == 1) {
                    notifyItemRangeChanged(position, count);
                } else if (changeType == 2) {
                    notifyItemRangeInserted(position, count);
                } else if (changeType == 3) {
                    notifyItemRangeRemoved(position, count);
                }
            } else notifyDataSetChanged();
        }
    }

    public final int getSectionPosition(int adapterPosition) {
        // Rejects positions outside 0..getItemCount()-1, so the helper is only ever asked about
        // rows that exist.
        if (adapterPosition < 0 || adapterPosition >= getItemCount()) {
            throw new IndexOutOfBoundsException(CalendarUtils2.buildString(adapterPosition, "adapterPosition: ", ", itemCount: ").append(getItemCount()).toString());
        }
        return this.sections.sectionForPosition(adapterPosition);
    }

    public final int getSectionCount() {
        return ((ArrayList<?>) this.sections.sectionList).size();
    }

    public final boolean isSectionExpanded(int sectionIndex) {
        // Valid indices run from 0 to getSectionCount()-1.
        if (sectionIndex < 0 || sectionIndex >= getSectionCount()) {
            throw new IndexOutOfBoundsException(CalendarUtils2.buildString(sectionIndex, "sectionIndex: ", ", sectionCount: ").append(getSectionCount()).toString());
        }
        return ((SectionInfo) ((ArrayList<?>) this.sections.sectionList).get(sectionIndex)).expanded;
    }

    @Override
    public final int getItemCount() {
        // Each section adds one header row, plus its items only when expanded; expanded sections
        // of 3 and 2 items and a collapsed one of 4 give 4 + 3 + 1 = 8 rows.
        int total = 0;
        for (SectionInfo section : (ArrayList<SectionInfo>) this.sections.sectionList) {
            total++; // Заголовок секции
            if (section.expanded) total += section.itemCount;
        }
        return total;
    }

    @Override
    public final int getItemViewType(int position) {
        // -1 marks a header and must match the value onCreateViewHolder checks; every other row
        // reports 0.
        for (SectionInfo section : (ArrayList<SectionInfo>) this.sections.sectionList)
            if (section.start == position) return -1;
        return 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The section list is rebuilt each time the adapter is attached, because
        // onDetachedFromRecyclerView clears it.
        this.sections.rebuild();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (SectionInfo section : (ArrayList<SectionInfo>) this.sections.sectionList) {
            if (section.start == position) {
                ThingDialog helper = this.sections;
                // Header position
                int sectionIndex = helper.sectionForPosition(position);
                // A header binds the first item of its own section, found by summing the item
                // counts of all earlier sections whether expanded or not; with earlier sections of
                // 3 and 2 items, the third header binds items[5].
                int relativePosition = 0;
                for (int i = 0; i < sectionIndex; i++) {
                    relativePosition += ((SectionInfo) ((ArrayList<?>) helper.sectionList).get(i)).itemCount;
                }
                onBindSectionViewHolder((SectionHeaderHolder) holder, relativePosition);
                return;
            }
        }

        ThingDialog helper = this.sections;
        int sectionIndex = helper.sectionForPosition(position);
        // Subtracting one header per section up to and including this one leaves the offset among
        // the items that are visible.
        int relativePosition = position - (sectionIndex + 1);

        // Items of collapsed sections before this one are still in the data list
        for (int i = 0; i < sectionIndex; i++) {
            SectionInfo section = (SectionInfo) ((ArrayList<?>) helper.sectionList).get(i);
            if (!section.expanded) {
                // Collapsed sections show no rows, but their items still sit in the flat list, so
                // they are added back. For example, with A (expanded, 3), B (collapsed, 2) and C
                // (expanded, 2), position 6 falls in C: 6 - 3 = 3, plus B's 2, gives items[5].
                relativePosition += section.itemCount;
            }
        }
        onBindChildViewHolder((CalendarViewHolder) holder, relativePosition);
    }

    public void onBindChildViewHolder(CalendarViewHolder holder, int itemIndex) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.items.get(itemIndex);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        CalendarItem calendar = (CalendarItem) item;
        holder.binding.setChecked(sectionItems.contains(String.valueOf(calendar.getId())));
        holder.binding.setItem(calendar);
        // The listener gets both the item index and the holder, so a click can refer back to this
        // calendar.
        holder.itemView.setOnClickListener(new CalendarClickListener(this, itemIndex, holder));
    }

    public void onBindSectionViewHolder(SectionHeaderHolder holder, int itemIndex) {
        Intrinsics.checkNotNullParameter(holder, "sectionHolder");
        Object item = this.items.get(itemIndex);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        CalendarItem calendar = (CalendarItem) item;
        holder.binding.setItem(calendar);
        // Expansion state is looked up from the holder's current binding position and then its
        // section index, and applied to the header's expandable layout.
        boolean expanded = isSectionExpanded(getSectionPosition(holder.getBindingAdapterPosition()));
        holder.binding.expandableLayout.setExpandedState(expanded, true);
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * onBindViewHolder(ViewHolder, int, List). Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary findViewById(int) calls.
     *
     * @see RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder onCreateViewHolder;
        // Headers use the section layout and a holder that keeps a reference to this adapter;
        // every other view type gets a plain calendar row.
        if (viewType == -1) {
            LayoutInflater inflaterFor = LayoutInflater.from(parent.getContext());
            int sectionMarker = ListItemCalendarSectionBinding.SDK_INT;
            ListItemCalendarSectionBinding listItemCalendarSectionBinding = (ListItemCalendarSectionBinding) BindingInflater.inflate(inflaterFor, R.layout.list_item_calendar_section, parent, false);
            Intrinsics.checkNotNullExpressionValue(listItemCalendarSectionBinding, "inflate(...)");
            onCreateViewHolder = new SectionHeaderHolder(this, listItemCalendarSectionBinding);
        } else {
            LayoutInflater inflaterFor = LayoutInflater.from(parent.getContext());
            int itemMarker = ListItemCalendarBinding.SDK_INT;
            ListItemCalendarBinding listItemCalendarBinding = (ListItemCalendarBinding) BindingInflater.inflate(inflaterFor, R.layout.list_item_calendar, parent, false);
            Intrinsics.checkNotNullExpressionValue(listItemCalendarBinding, "inflate(...)");
            onCreateViewHolder = new CalendarViewHolder(listItemCalendarBinding);
        }
        return onCreateViewHolder;
    }
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        ((ArrayList<?>) this.sections.sectionList).clear();
    }
}
