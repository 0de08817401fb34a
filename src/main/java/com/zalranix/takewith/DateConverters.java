/*
 * This is an Rx Function holding no state, so the single INSTANCE can be shared by every stream
 * that maps these rows.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.CategoryWithParent;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Turns a category row read with its parent list into the category, its parent set to the first
 * parent found (null when it has none).
 */
public final class DateConverters implements Function {
    public static final DateConverters INSTANCE = new DateConverters();

    @Override
    public Object apply(Object value) {
        CategoryWithParent row = (CategoryWithParent) value;
        Category category = row.getCategory();
        List parents = row.getParent();
        // The category is changed in place and returned as the same object. Parent rows past the
        // first are ignored, and a null parent list would throw here.
        category.setParent(parents.isEmpty() ? null : (Category) parents.get(0));
        return category;
    }
}
