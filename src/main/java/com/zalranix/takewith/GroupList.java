/*
 * Navigates a flat list in which header rows start sections. getGroup walks backward from a
 * position to the nearest header, while getChildren walks forward and collects the rows under
 * headers whose group matches. Every element of items must be a GroupEntry holding a TaskItem, or
 * the casts throw.
 */
package com.zalranix.takewith;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Groups of a grouped task list, each a GroupEntry whose group is a TaskItem (a task or a section
 * header) and whose children are the task's SubTaskData rows.
 */
public final class GroupList {
    public ArrayList<Object> items;
    public GroupType groupType;

    public final TaskItem getItem(int position) {
        return (TaskItem) ((GroupEntry) this.items.get(position)).group;
    }

    public final SubTaskData getChild(int groupPosition, int childPosition) {
        // An out-of-range position throws, as the list's own get does.
        return (SubTaskData) ((List) ((GroupEntry) this.items.get(groupPosition)).children).get(childPosition);
    }

    /** The task rows of the section whose header has group: the rows between it and the next header. */
    public final List getChildren(Object group) {
        ArrayList result = new ArrayList();
        boolean inSection = false;
        for (int i = 0; i < this.items.size(); i++) {
            TaskItem item = getItem(i);
            if (item.isSectionHeader()) {
                // Each header re-decides inclusion, so a second header for the same group resumes
                // collecting; Objects.equals also lets a null group match a null header group.
                inSection = Objects.equals(((SectionItem) item).getGroup(), group);
            } else if (inSection) {
                result.add(item);
            }
        }
        return result;
    }

    /** The group (day, category, priority...) of the section position lies in, or null before any header. */
    public final Object getGroup(int position) {
        // Starting at position itself means a header's own position returns its own group.
        for (int i = position; i >= 0; i--) {
            TaskItem item = getItem(i);
            if (item.isSectionHeader()) {
                return ((SectionItem) item).getGroup();
            }
        }
        return null;
    }
}
