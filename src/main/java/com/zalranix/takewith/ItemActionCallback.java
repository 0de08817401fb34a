/*
 * One Kotlin function type serves all three callbacks, and the kind decides how result is read:
 * kind 0 casts it to a List, and the other kinds only inspect it. Kinds 1 and 2 show a short toast
 * for a Resource that is not SUCCESS or for a PurchaseError. They stay silent for anything else,
 * including a successful Resource.
 */
package com.zalranix.takewith;

import android.widget.Toast;

import com.zalranix.takewith.ui.activity.HistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of HistoryActivity: 0 the history list changed and goes to the adapter; 1 and 2 the
 * answer to a project invitation (accept, reject) came back, and a failure is shown.
 */
public final class ItemActionCallback implements Function1 {
    public final HistoryActivity activity;
    public final int kind;

    public ItemActionCallback(HistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        if (this.kind == 0) {
            this.activity.historyAdapter.setItems((java.util.List) result);
        } else if (result instanceof Resource && ((Resource) result).getStatus() != ResultStatus.SUCCESS) {
            Toast.makeText(this.activity, ((Resource) result).getMessageOrEmpty(), Toast.LENGTH_SHORT).show();
        } else if (result instanceof PurchaseError) {
            Toast.makeText(this.activity, ((PurchaseError) result).message, Toast.LENGTH_SHORT).show();
        }
        // Unit is returned because the Kotlin function type expects a value.
        return Unit.INSTANCE;
    }
}
