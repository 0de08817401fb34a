/*
 * Pairs a fixed AmPmCirclesView with a mutable press value, which starts at 0 until set.
 */
package com.zalranix.takewith;

import com.wdullaer.materialdatetimepicker.time.AmPmCirclesView;

/**
 * The AM/PM circles of a time picker and which of them is being pressed (DismissRunnable kind 16
 * shows that press).
 */
public class RadialPickerState {
    public final AmPmCirclesView amPmView;
    public int amOrPmPressed;

    public RadialPickerState(AmPmCirclesView amPmView) {
        this.amPmView = amPmView;
    }
}
