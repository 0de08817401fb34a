/*
 * Acts as a predicate over Category objects. invoke returns Boolean TRUE when ff1.a holds for the
 * category's parent id and the stored parentCategory's id. When no parent was given, it returns
 * TRUE when the category's parent id is null or has length zero. Both switch branches compute the
 * same answer, so mode never changes the result.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.ui.activity.CategoryManagerActivity;

public final class ParentCategoryFilter implements h51 {
    public final int mode;
    /**
     * May be null, which selects the null-or-zero-length parent id test instead of the id
     * comparison.
     */
    public final Category parentCategory;

    public ParentCategoryFilter(Category category, int mode) {
        this.mode = mode;
        this.parentCategory = category;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // An argument that isn't a Category fails here with ClassCastException before any
                // comparison.
                Category category = (Category) obj;
                ff1.f(category, "it");
                Category parent = this.parentCategory;
                // Without a parent, only top-level categories match.
                if (parent == null) {
                    String parentId = category.getParentId();
                    return Boolean.valueOf(parentId == null || parentId.length() == 0);
                } else {
                    return Boolean.valueOf(ff1.a(category.getParentId(), parent.getId()));
                }
            default:
                // Any mode other than 0 lands here and repeats mode 0's test; reading
                // DEFAULT_VALUE has no effect on the outcome.
                Category candidate = (Category) obj;
                int ignored = CategoryManagerActivity.DEFAULT_VALUE;
                ff1.f(candidate, "it");
                Category expectedParent = this.parentCategory;
                if (expectedParent == null) {
                    String candidateParentId = candidate.getParentId();
                    return Boolean.valueOf(candidateParentId == null || candidateParentId.length() == 0);
                } else {
                    return Boolean.valueOf(ff1.a(candidate.getParentId(), expectedParent.getId()));
                }
        }
    }
}
