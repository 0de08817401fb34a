/*
 * An identity mapping shared as one instance; each emitted value passes through unchanged and
 * uncopied.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Function;

/** Hands the rows of a place query on as they are (a list, empty when the place is gone). */
public final class ResultFunction implements Function {
    public static final ResultFunction INSTANCE = new ResultFunction();

    @Override
    public final Object apply(Object rows) {
        return rows;
    }
}
