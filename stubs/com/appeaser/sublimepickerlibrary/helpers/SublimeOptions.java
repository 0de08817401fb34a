// Stand-in for com.appeaser.sublimepickerlibrary.helpers.SublimeOptions (sublimepicker library, not
// served): which pickers SublimePicker shows (display options: 1 date, 2 time, 4 repeat), which one
// first, and the repeat option and rule it starts with; checked by verifyValidity.
package com.appeaser.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

public class SublimeOptions implements Parcelable {

    public static final int ACTIVATE_DATE_PICKER = 0x01;
    public static final int ACTIVATE_TIME_PICKER = 0x02;
    public static final int ACTIVATE_RECURRENCE_PICKER = 0x04;

    public enum Picker {
        DATE_PICKER, TIME_PICKER, REPEAT_OPTION_PICKER, INVALID
    }

    public static class InvalidOptionsException extends RuntimeException {
        public InvalidOptionsException(String message) {
            super(message);
        }
    }

    private int displayOptions = ACTIVATE_DATE_PICKER | ACTIVATE_TIME_PICKER | ACTIVATE_RECURRENCE_PICKER;
    private Picker pickerToShow = Picker.DATE_PICKER;
    private SublimeRecurrencePicker.RecurrenceOption recurrenceOption = SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT;
    private String recurrenceRule = "";

    public SublimeOptions() {
    }

    public SublimeOptions setDisplayOptions(int displayOptions) {
        this.displayOptions = displayOptions;
        return this;
    }

    public int getDisplayOptions() {
        return displayOptions;
    }

    public SublimeOptions setPickerToShow(Picker picker) {
        pickerToShow = picker;
        return this;
    }

    public Picker getPickerToShow() {
        return pickerToShow;
    }

    public SublimeOptions setRecurrenceParams(SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
        this.recurrenceOption = recurrenceOption != null ? recurrenceOption : SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT;
        this.recurrenceRule = recurrenceRule != null ? recurrenceRule : "";
        return this;
    }

    public SublimeRecurrencePicker.RecurrenceOption getRecurrenceOption() {
        return recurrenceOption;
    }

    public String getRecurrenceRule() {
        return recurrenceRule;
    }

    /** Throws when the picker to show is unset or not among the display options. */
    public void verifyValidity() {
        if (pickerToShow == null || pickerToShow == Picker.INVALID) {
            throw new InvalidOptionsException("The picker set using setPickerToShow(Picker) cannot be null or Picker.INVALID.");
        }
        if ((displayOptions & (1 << pickerToShow.ordinal())) == 0) {
            throw new InvalidOptionsException("The picker you have requested to show(" + pickerToShow.name() + ") "
                    + "is not activated. Use setDisplayOptions(int) to activate it, "
                    + "or use an activated Picker with setPickerToShow(Picker).");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(displayOptions);
        dest.writeString(pickerToShow.name());
        dest.writeString(recurrenceOption.name());
        dest.writeString(recurrenceRule);
    }

    public static final Creator<SublimeOptions> CREATOR = new Creator<SublimeOptions>() {
        @Override
        public SublimeOptions createFromParcel(Parcel in) {
            SublimeOptions options = new SublimeOptions();
            options.displayOptions = in.readInt();
            options.pickerToShow = Picker.valueOf(in.readString());
            options.recurrenceOption = SublimeRecurrencePicker.RecurrenceOption.valueOf(in.readString());
            options.recurrenceRule = in.readString();
            return options;
        }

        @Override
        public SublimeOptions[] newArray(int size) {
            return new SublimeOptions[size];
        }
    };
}
