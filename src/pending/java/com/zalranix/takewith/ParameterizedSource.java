package com.zalranix.takewith;

/**
 * Slot configuration tied to a parent component.
 */
public final class ParameterizedSource extends AbstractSlotConfig {
    public final ParentComponent parent;

    public ParameterizedSource(ParentComponent parentComponent, Option[] slots, boolean isRightSlot, int invalidChecks) {
        super(slots, isRightSlot, invalidChecks);
        this.parent = parentComponent;
    }
}
