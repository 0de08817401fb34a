/*
 * invoke ignores the dialog argument and works only on the ColorPickerState held in target.
 */
package com.zalranix.takewith;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Button callback of a dialog; kind 11 is the OK button of the color picker dialog, which hands
 * the color selected in the picker state to the state's listener.
 */
public final class DialogCallback implements Function1 {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object dialog) {
        // The target is cast to ColorPickerState whatever the kind, and the listener gets the
        // selectedColor current when the button is pressed.
        ColorPickerState state = (ColorPickerState) this.target;
        ((Function1) state.listener).invoke(state.selectedColor);
        return Unit.INSTANCE;
    }
}
