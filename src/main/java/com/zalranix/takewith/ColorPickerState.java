package com.zalranix.takewith;

import java.util.List;

/** Holder of two merged uses: a geofencing event (error code, transition, geofences) and a color picker state. */
public final class ColorPickerState {
    public int errorCode = -1;
    public int transitionType = -1;
    public List geofences;
    public int initialColor;
    public int selectedColor;
    public Object listener;
}
