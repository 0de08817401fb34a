package com.zalranix.takewith;

import java.util.ArrayList;

/**
 * Проверяет, были ли изменены бэкстеки {@link androidx.fragment.app.FragmentManager}, возвращенные любыми активными
 * дочерними фрагментами хоста. Это является частью приложение стека транзакций с использованием
 * записи, чтобы сначала проверить внутренний объект {@link androidx.fragment.app.FragmentManager}.
 */
public final class BackStackPopState implements PendingBackStackOp {
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final int id;
    public final int flags;

    public BackStackPopState(androidx.fragment.app.FragmentManager fragmentManager, int id, int flags) {
        this.fragmentManager = fragmentManager;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public final boolean execute(ArrayList records, ArrayList isRecordPop) {
        androidx.fragment.app.FragmentManager manager = this.fragmentManager;
        androidx.fragment.app.Fragment primary = manager.getPrimaryNavigationFragment();
        // This path applies only with a primary fragment and a negative id. If the child manager's
        // T(-1, 0) returns true, execution stops here with false and U is never called on this
        // manager.
        if (primary != null && this.id < 0 && primary.getChildFragmentManager().popBackStackImmediate()) {
            return false;
        }
        return manager.popBackStackState(records, isRecordPop, null, this.id, this.flags);
    }
}
