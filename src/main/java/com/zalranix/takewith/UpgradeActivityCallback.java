/*
 * invoke acts only for kind 1 and returns Unit for any kind.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.UpgradeActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * UpgradeActivity callbacks: 1 the product query answered, its first product is offered and the
 * screen is ready; 0 the offered product changed, which the screen only keeps.
 */
public final class UpgradeActivityCallback implements Function1 {
    public final UpgradeActivity activity;
    public final int kind;

    public UpgradeActivityCallback(UpgradeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind == 1) {
            List products = (List) value;
            UpgradeViewModel viewModel = this.activity.getViewModel();
            // An empty product list leaves no offer, only null. The product is set before the
            // state turns CONNECTED, so observers of the state find it already there.
            viewModel.productDetailsItem.setValue(products.isEmpty() ? null : products.get(0));
            viewModel.connectionState.setValue(ConnectionState.CONNECTED);
        }
        return Unit.INSTANCE;
    }
}
