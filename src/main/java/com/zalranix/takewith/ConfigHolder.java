package com.zalranix.takewith;

/**
 * Wraps a single ColorPickerState whose reference is fixed at construction.
 */
public final class ConfigHolder {
    public final ColorPickerState config;

    public ConfigHolder(ColorPickerState config) {
        this.config = config;
    }
}
