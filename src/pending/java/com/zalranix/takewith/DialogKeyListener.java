/*
 * Handles key presses for one of two targets chosen by kind. With 0 it forwards keys to a
 * SeekBarPreference's seek bar; otherwise it drives a TimePickerFragment's keyboard entry of a
 * time. The return value tells the view whether the key was consumed.
 */
package com.zalranix.takewith;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.SeekBarPreference;

public final class DialogKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public DialogKeyListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (this.kind) {
            case 0:
                // Only ACTION_DOWN (0) is handled. Left and right arrows (21, 22) pass only when
                // the preference is adjustable, and DPAD center (23) and Enter (66) never reach
                // the seek bar; any key not forwarded returns false.
                if (event.getAction() == 0) {
                    if ((((SeekBarPreference) this.target).mAdjustable || (keyCode != 21 && keyCode != 22))
                            && keyCode != 23 && keyCode != 66) {
                        View seekBarView = ((SeekBarPreference) this.target).mSeekBar;
                        if (seekBarView == null) {
                            Log.e("SeekBarPreference", "SeekBar view is null and hence cannot be adjusted.");
                            return false;
                        }
                        return seekBarView.onKeyDown(keyCode, event);
                    }
                }
                return handled;
            default:
                // Only ACTION_UP (1) events go on; key-down events are left unconsumed.
                if (event.getAction() != 1) {
                    return false;
                }
                TimePickerFragment dialog = (TimePickerFragment) this.target;
                // Tab (61) is consumed only in keyboard mode, and it leaves that mode only when
                // the typed time is complete.
                if (keyCode == 61) {
                    if (!dialog.inKeyboardMode) {
                        return false;
                    }
                    if (dialog.isTypedTimeComplete()) {
                        dialog.finishKeyboardMode(true);
                    }
                } else if (keyCode == 66) {
                    if (dialog.inKeyboardMode) {
                        if (!dialog.isTypedTimeComplete()) {
                            return true;
                        }
                        dialog.finishKeyboardMode(false);
                    }
                    TimeSetListener listener = dialog.timeSetListener;
                    if (listener != null) {
                        int hours = dialog.timePicker.getHours();
                        int minutes = dialog.timePicker.getMinutes();
                        dialog.timePicker.getSeconds();
                        listener.confirmTime(hours, minutes);
                    }
                    dialog.dismissDialog(false, false);
                } else if (keyCode == 67) {
                    if (dialog.inKeyboardMode && !dialog.typedKeys.isEmpty()) {
                        int deleted = dialog.deleteLastTypedKey();
                        String format = deleted == dialog.getAmOrPmKeyCode(0) ? dialog.amText : deleted == dialog.getAmOrPmKeyCode(1) ? dialog.pmText : String.format(dialog.locale, "%d", Integer.valueOf(TimePickerFragment.getValueFromKeyCode(deleted)));
                        AccessibilityUtils.announce(dialog.timePicker, String.format(dialog.deletedKeyFormat, format));
                        dialog.updateDisplay(true);
                    }
                    return false;
                } else if (keyCode != 7 && keyCode != 8 && keyCode != 9 && keyCode != 10 && keyCode != 11 && keyCode != 12 && keyCode != 13 && keyCode != 14 && keyCode != 15 && keyCode != 16 && (dialog.is24HourMode || (keyCode != dialog.getAmOrPmKeyCode(0) && keyCode != dialog.getAmOrPmKeyCode(1)))) {
                    return false;
                } else {
                    // The first accepted key starts keyboard mode with that key; later keys are
                    // added only if addKeyIfLegal accepts them.
                    if (!dialog.inKeyboardMode) {
                        if (dialog.timePicker == null) {
                            Log.e("TimePickerDialog", "Unable to initiate keyboard mode, TimePicker was null.");
                        } else {
                            dialog.typedKeys.clear();
                            dialog.startKeyboardMode(keyCode);
                        }
                    } else if (dialog.addKeyIfLegal(keyCode)) {
                        dialog.updateDisplay(false);
                    }
                }
                return true;
        }
    }
}
