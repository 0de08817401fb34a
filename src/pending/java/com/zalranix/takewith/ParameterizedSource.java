/*
 * Passes slots, a flag and a count to AbstractSlotConfig and adds a reference to a
 * ParentComponent.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.Feature;

public final class ParameterizedSource extends AbstractSlotConfig {
    public final ParentComponent parent;

    public ParameterizedSource(ParentComponent parentComponent, Feature[] slots, boolean isRightSlot, int invalidChecks) {
        super(slots, isRightSlot, invalidChecks);
        this.parent = parentComponent;
    }
}
