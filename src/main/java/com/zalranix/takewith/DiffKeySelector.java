/*
 * Turns a list item into the key a list diff compares it by. The kind fixed at construction
 * chooses between the id of a Category or SubTask and the item itself.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.SubTask;

import kotlin.jvm.functions.Function1;

/**
 * Keys of list diffs: 2 a category's id, 3 the category itself (its content), 4 a sub-task's id,
 * 5 the sub-task itself.
 */
public final class DiffKeySelector implements Function1 {
    public final int kind;

    public DiffKeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        // Kinds 2 and 4 cast the item, so a mismatched item throws ClassCastException, for example
        // a SubTask given to kind 2. Every other kind returns the item unchanged.
        switch (this.kind) {
            case 2:
                return ((Category) item).getId();
            case 4:
                return ((SubTask) item).getId();
            default:
                return item;
        }
    }
}
