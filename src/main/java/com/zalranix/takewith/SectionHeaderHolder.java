/*
 * Header row of a sectioned calendar list that opens or closes its section when tapped. The click
 * maps the row's adapter position to a section index and reads whether that section is expanded.
 * It then flips the SectionInfo flag, shifts the start of every later section and hands the
 * adapter a change list for the affected rows. The SectionInfo list inside the adapter is shared
 * state: later clicks rely on each start matching the header row that the change list uses.
 */
package com.zalranix.takewith;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.ui.activity.CalendarsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class SectionHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CalendarsAdapter owner;
    public final ListItemCalendarSectionBinding binding;

    public SectionHeaderHolder(CalendarsAdapter calendarsAdapter, ListItemCalendarSectionBinding headerBinding) {
        super(headerBinding.root);
        this.owner = calendarsAdapter;
        this.binding = headerBinding;
        // The whole row view is the click target, so a tap anywhere on the header toggles the
        // section.
        this.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkParameterNotNull(view, "view");
        CalendarsActivity owner = this.owner.activity;
        int bindingAdapterPosition = getBindingAdapterPosition();
        CalendarsAdapter calendarsAdapter = owner.calendarsAdapter;
        // Each read of the activity's adapter field repeats this null check and throws if the
        // adapter was never assigned.
        if (calendarsAdapter == null) {
            Intrinsics.throwUninitialized("calendarsAdapter");
            throw null;
        }
        int sectionPosition = calendarsAdapter.getSectionPosition(bindingAdapterPosition);
        CalendarsAdapter calendarsAdapter2 = owner.calendarsAdapter;
        if (calendarsAdapter2 == null) {
            Intrinsics.throwUninitialized("calendarsAdapter");
            throw null;
        }
        if (calendarsAdapter2.isSectionExpanded(sectionPosition)) {
            CalendarsAdapter adapter = owner.calendarsAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitialized("calendarsAdapter");
                throw null;
            }
            // A section index outside 0 to sectionCount-1 throws, with both numbers in the
            // message, before the list lookup.
            if (sectionPosition < 0 || sectionPosition >= adapter.getSectionCount()) {
                throw new IndexOutOfBoundsException("sectionIndex: " + sectionPosition + ", sectionCount: " + adapter.getSectionCount());
            }
            ArrayList arrayList = (ArrayList) adapter.sections.list;
            SectionInfo sectionData = (SectionInfo) arrayList.get(sectionPosition);
            PopupMenuBuilderChanges updates;
            // If the flag is already cleared, an empty change list is applied and no start value
            // moves.
            if (!sectionData.expanded) {
                updates = PopupMenuBuilderChanges.of(Collections.EMPTY_LIST);
            } else {
                sectionData.expanded = false;
                // Every later section moves up by this section's item count; collapsing a section
                // at start 5 with 3 items turns a following start of 9 into 6.
                for (int i = sectionPosition + 1; i < arrayList.size(); i++) {
                    ((SectionInfo) arrayList.get(i)).start -= sectionData.itemCount;
                }
                SortOrder[] operations = new SortOrder[2];
                int start = sectionData.start;
                // Two changes are sent: one for the header row at start with count 1, and one for
                // the itemCount rows right after it, rows 6 to 8 in the example above.
                operations[0] = new SortOrder(2, start, 1);
                operations[1] = new SortOrder(4, start + 1, sectionData.itemCount);
                updates = PopupMenuBuilderChanges.of(Arrays.asList(operations));
            }
            adapter.applyChanges(updates);
            return;
        }
        CalendarsAdapter adapter2 = owner.calendarsAdapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitialized("calendarsAdapter");
            throw null;
        }
        if (sectionPosition < 0 || sectionPosition >= adapter2.getSectionCount()) {
            throw new IndexOutOfBoundsException("sectionIndex: " + sectionPosition + ", sectionCount: " + adapter2.getSectionCount());
        }
        ArrayList arrayList2 = (ArrayList) adapter2.sections.list;
        SectionInfo sectionData3 = (SectionInfo) arrayList2.get(sectionPosition);
        PopupMenuBuilderChanges updates2;
        // The expand path mirrors collapse: an already open section yields an empty change list.
        if (sectionData3.expanded) {
            updates2 = PopupMenuBuilderChanges.of(Collections.EMPTY_LIST);
        } else {
            sectionData3.expanded = true;
            // Later sections move down by itemCount; with start 5 and 3 items, a following start
            // of 6 becomes 9.
            for (int i2 = sectionPosition + 1; i2 < arrayList2.size(); i2++) {
                ((SectionInfo) arrayList2.get(i2)).start += sectionData3.itemCount;
            }
            ArrayList arrayList3 = new ArrayList();
            // As in collapse, the header row is one change and rows start+1 onward, itemCount of
            // them, are the other; only the operation code differs.
            arrayList3.add(new SortOrder(2, sectionData3.start, 1));
            arrayList3.add(new SortOrder(3, sectionData3.start + 1, sectionData3.itemCount));
            updates2 = PopupMenuBuilderChanges.of(arrayList3);
        }
        adapter2.applyChanges(updates2);
    }
}
