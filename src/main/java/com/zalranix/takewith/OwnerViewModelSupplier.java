/*
 * Stores only the owner and kind given at construction. Both fields are final, so an instance
 * never switches owners.
 */
package com.zalranix.takewith;

/**
 * Slot filler of a DialogOwner in category-chooser mode (kinds 0 and 1); that mode reads
 * neither slot, so it only remembers its owner.
 */
public final class OwnerViewModelSupplier {
    public final DialogOwner owner;
    public final int kind;

    public OwnerViewModelSupplier(DialogOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
