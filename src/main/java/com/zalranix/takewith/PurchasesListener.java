/*
 * Reacts to the result of looking up an existing purchase. A purchase that is found goes to the
 * activity's server check, and a missing one starts a product query whose result goes to
 * UpgradeActivityCallback kind 1.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.UpgradeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Owned purchase of the full version (kind 1): a purchase is verified with the server, none means
 * the product is offered.
 */
public final class PurchasesListener implements Function1 {
    public final UpgradeActivity activity;
    public final int kind;

    public PurchasesListener(UpgradeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object purchase) {
        if (purchase != null) {
            // A non-null argument must be a Purchase, or the cast throws.
            this.activity.verifyPurchase((Purchase) purchase);
        } else {
            this.activity.getViewModel().getBillingManager().queryProducts(new String[]{"full_version"}, ProductType.NON_CONSUMABLE, new UpgradeActivityCallback(this.activity, 1));
        }
        return Unit.INSTANCE;
    }
}
