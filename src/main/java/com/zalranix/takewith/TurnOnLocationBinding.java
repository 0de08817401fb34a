/*
 * Abstract binding whose constructor passes the root, the local field count and the component
 * straight to BaseViewHolder.
 */
package com.zalranix.takewith;

import android.view.View;

/**
 * Binding of activity_turn_on_location.
 */
public abstract class TurnOnLocationBinding extends BaseViewHolder {
    public TurnOnLocationBinding(View root, int localFieldCount, DataBindingComponent component) {
        super(root, localFieldCount, component);
    }
}
