/*
 * A predicate over change actions. invoke returns a Boolean that is true when the type matches and
 * userId1 differs from userId.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.ChangeAction;

import kotlin.jvm.functions.Function1;

/** Keeps the received change actions of one type that another user made (the user acting is userId1). */
public final class ChangeTypeFilter implements Function1 {
    public final ChangeType type;
    public final int userId;

    public ChangeTypeFilter(ChangeType type, int userId) {
        this.type = type;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object item) {
        ChangeAction action = (ChangeAction) item;
        // == is enough here because enum constants are singletons.
        return action.getChangeType() == type && action.getUserId1() != userId;
    }
}
