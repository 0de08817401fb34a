package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Category;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * Filter of CategoryManagerActivity (kind 1): keeps the categories whose parent is parent; a null
 * parent keeps the top-level ones.
 */
public final class ChildMapper implements Function1 {
    public final Category parent;
    public final int kind;

    public ChildMapper(Category parent, int kind) {
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object category) {
        String parentId = this.parent != null ? this.parent.getId() : null;
        return Boolean.valueOf(Objects.equals(((Category) category).getParentId(), parentId));
    }
}
