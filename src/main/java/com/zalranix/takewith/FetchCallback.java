/*
 * Function callback that fills an ArrayMap of categories through the dao and returns Unit. The
 * stored kind is not read.
 */
package com.zalranix.takewith;

import androidx.collection.ArrayMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Loads one chunk of the categories map (kind 7) for a large relation fetch. */
public final class FetchCallback implements Function1 {
    public final CategoryDao dao;
    public final int kind;

    public FetchCallback(CategoryDao dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object map) {
        // The argument must be an ArrayMap, which the dao fills in place.
        dao.fillCategoriesMap((ArrayMap) map);
        return Unit.INSTANCE;
    }
}
