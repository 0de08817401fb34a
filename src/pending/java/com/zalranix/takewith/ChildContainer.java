/*
 * Widget that owns a child array starting with four slots, of which only the first childCount are
 * live, and feeds those children into dependency lists.
 */
package com.zalranix.takewith;

import java.util.ArrayList;

public abstract class ChildContainer extends ConstraintWidget {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    /**
     * First adds each live child to the list's items once, skipping any already present, then lets
     * ViewModelUtils collect each child's dependencies into the same structures.
     */
    public final void addDependencies(int initType, DependencyList dependencieList, ArrayList list) {
        for (int i = 0; i < this.childCount; i++) {
            ConstraintWidget widget = this.children[i];
            ArrayList list2 = dependencieList.items;
            if (!list2.contains(widget)) {
                list2.add(widget);
            }
        }
        for (int i2 = 0; i2 < this.childCount; i2++) {
            ViewModelUtils.collectDependencies(this.children[i2], initType, list, dependencieList);
        }
    }

    public void onReset() {
    }
}
