/*
 * An abstract base that adds nothing to BaseViewHolder; subclasses pass the root, local field
 * count and component straight through.
 */
package com.zalranix.takewith;

import android.view.View;

/**
 * Binding of activity_main, whose container holds the current screen.
 */
public abstract class MainBinding extends BaseViewHolder {
    public MainBinding(View root, int localFieldCount, DataBindingComponent component) {
        super(root, localFieldCount, component);
    }
}
