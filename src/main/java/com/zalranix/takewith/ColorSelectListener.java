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
        // Kind 1 takes the picked parent project (null clears it) and kind 2 the picked color; both
        // change the edited category, which is then shown again as kind 0 does.
        if (this.kind == 1 || this.kind == 2) {
            Category edited = this.activity.getViewModel().category;
            if (this.kind == 1) {
                Category parent = (Category) category;
                edited.setParent(parent);
                edited.setParentId(parent != null ? parent.getId() : null);
            } else {
                edited.setColor((Integer) category);
            }
            category = edited;
        }
        EditCategoryActivityBinding binding = this.activity.getBinding();
        binding.category = (Category) category;
        binding.invalidateAll();
        return Unit.INSTANCE;
    }
}
