/*
 * Relays a compound button's checked change to one target picked by mode. Modes 0 and 3 and the
 * default treat target as a CheckBoxPreference, SwitchPreference or SwitchPreferenceCompat, let
 * its change listener approve the value, then store it. Mode 1 passes the value to an
 * ActionCallback3 and mode 2 to a ToggleListener. The mode is fixed at construction, and a target
 * of the wrong type makes onCheckedChanged throw ClassCastException.
 */
package com.zalranix.takewith;

import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;

public final class CheckedCallback implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    /**
     * Ignores i and always selects mode 2; the cast requires the listener to also be a
     * BaseViewHolder.
     */
    public CheckedCallback(ToggleListener toggleListener, int i) {
        this.mode = 2;
        this.target = (BaseViewHolder) toggleListener;
    }

    public CheckedCallback(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.mode) {
            case 0:
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) this.target;
                // A false return vetoes the change, so the button is flipped back to !checked and
                // the preference keeps its old value.
                if (!checkBoxPreference.callChangeListener(Boolean.valueOf(checked))) {
                    compoundButton.setChecked(!checked);
                    return;
                } else {
                    checkBoxPreference.setChecked(checked);
                    return;
                }
            case 1:
                ((ActionCallback3) this.target).invoke(Boolean.valueOf(checked));
                return;
            case 2:
                ((ToggleListener) ((BaseViewHolder) this.target)).onChanged(checked);
                return;
            case 3:
                SwitchPreference switchPreference = (SwitchPreference) this.target;
                if (!switchPreference.callChangeListener(Boolean.valueOf(checked))) {
                    compoundButton.setChecked(!checked);
                    return;
                } else {
                    switchPreference.setChecked(checked);
                    return;
                }
            // Any mode other than 0 to 3 lands here.
            default:
                SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) this.target;
                if (!switchPreferenceCompat.callChangeListener(Boolean.valueOf(checked))) {
                    compoundButton.setChecked(!checked);
                    return;
                } else {
                    switchPreferenceCompat.setChecked(checked);
                    return;
                }
        }
    }
}
