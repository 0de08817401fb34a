/*
 * Fills both the Function0 and the Function1 slot of a member-change call with the same no-op.
 * Each invoke ignores its input and returns Unit.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.CategoryUsersActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Success of a member change on CategoryUsersActivity (kind 2: a user was removed); the member
 * list follows the database, so the screen needs nothing more.
 */
public final class CategoryUsersCallback implements Function0, Function1 {
    public final CategoryUsersActivity activity;
    public final int kind;

    public CategoryUsersCallback(CategoryUsersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
