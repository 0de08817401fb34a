// Stand-in for com.appeaser.sublimepickerlibrary.SublimePicker (sublimepicker library, not served):
// shows the pickers the options turn on (the platform's date picker, time picker, and a list of
// repeat options starting at the options' repeat option) above Cancel and OK; OK reports the date,
// time, repeat option and, for a custom repeat, its rule to the listener, Cancel reports the cancel.
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListener;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker.RecurrenceOption;

import java.util.Calendar;

public class SublimePicker extends FrameLayout {

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initializePicker(SublimeOptions options, final SublimeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null.");
        }
        if (options != null) {
            options.verifyValidity();
        } else {
            options = new SublimeOptions();
        }
        final String recurrenceRule = options.getRecurrenceRule();
        // getPickerToShow is never read, so every activated picker is stacked in one scroll view,
        // unlike the library, which shows one picker at a time with a switcher.
        int flags = options.getDisplayOptions();
        Context context = getContext();
        removeAllViews();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        final DatePicker datePicker = (flags & SublimeOptions.ACTIVATE_DATE_PICKER) != 0 ? new DatePicker(context) : null;
        if (datePicker != null) {
            content.addView(datePicker);
        }
        final TimePicker timePicker = (flags & SublimeOptions.ACTIVATE_TIME_PICKER) != 0 ? new TimePicker(context) : null;
        if (timePicker != null) {
            content.addView(timePicker);
        }
        final RadioGroup repeatOptions = new RadioGroup(context);
        if ((flags & SublimeOptions.ACTIVATE_RECURRENCE_PICKER) != 0) {
            for (RecurrenceOption option : RecurrenceOption.values()) {
                // A custom repeat can only be kept, not made, so it is offered only when given.
                if (option == RecurrenceOption.CUSTOM && options.getRecurrenceOption() != RecurrenceOption.CUSTOM) {
                    continue;
                }
                RadioButton button = new RadioButton(context);
                button.setId(option.ordinal() + 1);
                button.setTag(option);
                String name = option.name().replace('_', ' ').toLowerCase();
                button.setText(Character.toUpperCase(name.charAt(0)) + name.substring(1));
                repeatOptions.addView(button);
            }
            repeatOptions.check(options.getRecurrenceOption().ordinal() + 1);
            content.addView(repeatOptions);
        }

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> listener.onCancelled());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            Calendar date = Calendar.getInstance();
            if (datePicker != null) {
                date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
            int hour = timePicker != null ? timePicker.getHour() : date.get(Calendar.HOUR_OF_DAY);
            int minute = timePicker != null ? timePicker.getMinute() : date.get(Calendar.MINUTE);
            RadioButton checked = repeatOptions.findViewById(repeatOptions.getCheckedRadioButtonId());
            RecurrenceOption option = checked != null ? (RecurrenceOption) checked.getTag() : RecurrenceOption.DOES_NOT_REPEAT;
            // Start and end are the same Calendar, so no date range is ever reported, though the
            // library's picker can report one.
            listener.onDateTimeRecurrenceSet(this, new SelectedDate(date, date), hour, minute, option,
                    option == RecurrenceOption.CUSTOM ? recurrenceRule : null);
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        content.addView(buttons);

        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        addView(scroll);
    }
}
