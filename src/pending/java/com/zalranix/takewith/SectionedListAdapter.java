/*
 * Reads a flat list of GroupEntry rows, each carrying a group and a list of children. getGroup and
 * getChild check both indices before reading. The other two methods treat a row whose group has
 * children as a header and the rows between headers as its tasks: one collects the task contents
 * under a given header key, the other gathers header values at or above a position.
 */
package com.zalranix.takewith;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.ranges.RangesKt;

public final class SectionedListAdapter extends BaseSectionAdapter {
    public GroupType selector;
    public ArrayList groups;

    public final SubTaskItem getChild(int groupPosition, int childPosition) {
        // Rejects negative and too-large indices with the index in the message.
        if (groupPosition < 0 || groupPosition >= this.groups.size()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }
        Object obj = ((GroupEntry) this.groups.get(groupPosition)).children;
        Intrinsics.checkNotNull(obj);
        ArrayList subTaskItems = (ArrayList) obj;
        if (childPosition < 0 || childPosition >= subTaskItems.size()) {
            throw new IndexOutOfBoundsException("childPosition = " + childPosition);
        }
        Object obj2 = subTaskItems.get(childPosition);
        Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
        return (SubTaskItem) obj2;
    }

    public final Group getGroup(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= this.groups.size()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }
        Object obj = ((GroupEntry) this.groups.get(groupPosition)).group;
        Intrinsics.checkNotNull(obj);
        return (Group)obj;
    }

    public final ArrayList getChildrenAfter(Object key) {
        ArrayList list = new ArrayList<>();
        int size = this.groups.size();
        Integer firstGroupIndex = null;
        for (int i = 0; i < size; i++) {
            Group group = getGroup(i);
            // Stops at the first matching header, so a later header with the same key is never
            // used.
            if (group.hasChildren() && Intrinsics.areEqual(group.getKey(), key)) {
                firstGroupIndex = i;
                break;
            }
        }
        Integer firstTaskIndex = firstGroupIndex != null ? firstGroupIndex + 1 : null;
        // No header with that key gives an empty list.
        if (firstTaskIndex == null) {
            return list;
        }
        int first = firstTaskIndex;
        int i2 = this.groups.size() - 1;
        int last = this.groups.size();
        // The section ends just before the next header; if none follows, it runs to the last row.
        // With headers at 0 and 3 and key matching row 0, first is 1 and i2 becomes 2, so rows 1
        // and 2 are read.
        for (int i = first; i < last; i++) {
            if (getGroup(i).hasChildren()) {
                i2 = i - 1;
                break;
            }
        }
        NumberProgression myRange = new NumberRange(first, i2, 1);
        ArrayList entries = new ArrayList(CollectionUtils.collectionSizeOrDefault(myRange));
        Iterator iterator2 = myRange.iterator();
        while (iterator2.hasNext()) {
            int position = ((Number)iterator2.next()).intValue();
            // Casts each row in range to TaskItem, so a non-task row there throws
            // ClassCastException.
            entries.add((TaskItem) ((GroupEntry)this.groups.get(position)).group);
        }
        Iterator iterator3 = entries.iterator();
        while (iterator3.hasNext()) {
            list.add(((TaskItem)iterator3.next()).content);
        }
        return list;
    }

    public final Object getGroupLabels(int position) {
        ArrayList positionsWithChildren = new ArrayList();
        // Walks from position down to 0, so results come nearest header first; headers at 0 and 3
        // with position 4 give the value at 3, then at 0. A negative position gives an empty range
        // and an empty result.
        Iterator myRange = RangesKt.downTo(position, 0).iterator();
        while (myRange.hasNext()) {
            Object next = myRange.next();
            int index = ((Number)next).intValue();
            Group entry = (Group) ((GroupEntry)this.groups.get(index)).group;
            if (entry.hasChildren()) {
                positionsWithChildren.add(next);
            }
        }
        ArrayList entries = new ArrayList(CollectionUtils.collectionSizeOrDefault(positionsWithChildren));
        Iterator iterator2 = positionsWithChildren.iterator();
        while (iterator2.hasNext()) {
            int position2 = ((Number)iterator2.next()).intValue();
            // Each header row is cast to TaskDetails to read its value.
            entries.add(((TaskDetails)((GroupEntry)this.groups.get(position2)).group).value);
        }
        return CollectionUtils.toList(entries);
    }
}
