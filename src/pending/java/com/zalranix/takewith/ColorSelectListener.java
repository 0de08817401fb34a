package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.ui.activity.EditCategoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer of EditCategoryActivity's category (kind 0): shows the category, its name and color,
 * in the layout.
 */
public final class ColorSelectListener implements Function1 {
    public final EditCategoryActivity activity;
    public final int kind;

    public ColorSelectListener(EditCategoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object category) {
        EditCategoryActivityBinding binding = this.activity.getBinding();
        binding.category = (Category) category;
        binding.invalidateAll();
        return Unit.INSTANCE;
    }
}
