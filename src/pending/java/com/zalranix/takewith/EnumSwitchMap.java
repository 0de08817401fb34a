/*
 * Lookup table from OptionType ordinal to a switch case number, sized to the enum's value count
 * and filled during static initialization.
 */
package com.zalranix.takewith;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$com$zalranix$takewith$OptionType;

    static {
        int[] mapping = new int[OptionType.values().length];
        // A NoSuchFieldError leaves the slot at 0.
        try {
            ExtraOptionType extra = OptionType.EXTRA;
            mapping[5] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zalranix$takewith$OptionType = mapping;
    }
}
