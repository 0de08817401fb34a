package com.zalranix.takewith;

/**
 * Wraps a single ColorPickerState whose reference is fixed at construction.
 */
public final class ConfigHolder implements com.flask.colorpicker.OnColorChangedListener {
    public final ColorPickerState config;

    public ConfigHolder(ColorPickerState config) {
        this.config = config;
    }

    /** Keeps the color the user is on in the picker, for the dialog's OK button. */
    @Override
    public void onColorChanged(int selectedColor) {
        this.config.selectedColor = selectedColor;
    }
}
