/*
 * Couples a change action with an optional ChangeViewed record. viewed may stay null, while
 * changeAction must be set before it is read.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.Intrinsics;

public final class HistoryItem {
    public ChangeAction changeAction;
    private ChangeViewed viewed;

    /**
     * Throws an uninitialized-property exception rather than returning null if changeAction was
     * never set.
     */
    public final ChangeAction getChangeAction() {
        ChangeAction changeAction = this.changeAction;
        if (changeAction != null) {
            return changeAction;
        }
        Intrinsics.throwUninitializedPropertyAccessException("changeAction");
        throw null;
    }

    public final ChangeViewed getViewed() {
        return this.viewed;
    }

    public final void setChangeAction(ChangeAction changeAction) {
        Intrinsics.checkNotNullParameter(changeAction, "<set-?>");
        this.changeAction = changeAction;
    }

    public final void setViewed(ChangeViewed changeViewed) {
        this.viewed = changeViewed;
    }
}
