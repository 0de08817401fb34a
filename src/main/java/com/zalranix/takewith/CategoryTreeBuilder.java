/*
 * Puts a flat category list into the order the picker shows it, with each parent before its
 * children. buildItems scans the whole list for children of the given parent and recurses on each
 * match, so the work grows with the square of the list size.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Flattens categories into picker rows: each category is followed by its subtree. */
public final class CategoryTreeBuilder {

    /**
     * Adds to out, depth first, the categories whose parent is parent (null: the top level), each
     * with its level in the tree.
     */
    public final void buildItems(Category parent, List categories, ArrayList out) {
        String parentId = parent != null ? parent.getId() : null;
        for (Object item : categories) {
            Category category = (Category) item;
            // Objects.equals lets a null parent id match the top-level call. A category whose
            // parent id names no listed category is never added.
            if (Objects.equals(category.getParentId(), parentId)) {
                // The level is set on the shared Category objects themselves. Example: A at the
                // top, B under A and C at the top give A 0, B 1, C 0.
                category.setLevel(parent != null ? parent.getLevel() + 1 : 0);
                out.add(category);
                buildItems(category, categories, out);
            }
        }
    }
}
