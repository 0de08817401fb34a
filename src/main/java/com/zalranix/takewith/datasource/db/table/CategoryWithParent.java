/*
 * Holds one category together with a list of parent categories. The category must be assigned
 * before it is read, while the list starts empty and its setter rejects null.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CategoryWithParent {
    public Category category;
    private List<Category> parent = new ArrayList();

    /**
     * Throws an uninitialized-property exception instead of returning null when category was never
     * assigned.
     */
    public final Category getCategory() {
        Category category = this.category;
        if (category != null) {
            return category;
        }
        Intrinsics.throwUninitializedPropertyAccessException("category");
        throw null;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public final List<Category> getParent() {
        return this.parent;
    }

    public final void setCategory(Category category) {
        Intrinsics.checkNotNullParameter(category, "<set-?>");
        this.category = category;
    }

    public final void setParent(List<Category> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.parent = list;
    }
}
