/*
 * Diffs two lists for DiffUtil using two key functions: idKey decides whether two rows are the
 * same item, and contentKey decides whether that item changed. Keys are compared with Kotlin's
 * null-safe equality, so two null keys match.
 */
package com.zalranix.takewith;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Diff of two lists: rows are the same item when idKey matches, unchanged when contentKey does. */
public final class SubTaskDiffCallback extends DiffUtil.Callback {
    public final Function1 idKey;
    public final List oldList;
    public final List newList;
    public final Function1 contentKey;

    public SubTaskDiffCallback(Function1 idKey, List oldList, List newList, Function1 contentKey) {
        this.idKey = idKey;
        this.oldList = oldList;
        this.newList = newList;
        this.contentKey = contentKey;
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        return kotlin.jvm.internal.Intrinsics.areEqual(this.idKey.invoke(this.oldList.get(oldPosition)), this.idKey.invoke(this.newList.get(newPosition)));
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        // DiffUtil asks this only for rows already matched by id. A row with the same id but a
        // different content key, such as an edited title, becomes a change rather than a remove
        // followed by an insert.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.contentKey.invoke(this.oldList.get(oldPosition)), this.contentKey.invoke(this.newList.get(newPosition)));
    }
}
