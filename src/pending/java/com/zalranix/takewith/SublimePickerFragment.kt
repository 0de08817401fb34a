package com.zalranix.takewith

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.i
import com.appeaser.sublimepickerlibrary.SublimePicker
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions.InvalidOptionsException
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions.Picker
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker

import java.util.Calendar
import java.util.Locale

/**
 * A dialog fragment that sets up a SublimePicker from the "sublime_options" argument. It checks
 * that the requested picker is enabled in the display flags.
 */
class SublimePickerFragment : i() {
    val dateTimeListener = DateTimeListener(this)

    lateinit var sublimePicker: SublimePicker
    var recurrenceSelectedListener: RecurrenceSelectedListener? = null
    var actionCallback: ActionCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        sublimePicker = inflater.inflate(R.layout.sublime_picker, container) as SublimePicker
        // Without this argument, default SublimeOptions are used and no validation runs.
        val o = arguments?.getParcelable<SublimeOptions>("sublime_options")
        if (dateTimeListener == null) {
            throw IllegalArgumentException("Listener cannot be null.")
        }
        val mOptions = if (o != null) {
            // A picker that is null or INVALID is rejected before its ordinal is read.
            if (o.t == null || o.t == Picker.INVALID) {
                throw InvalidOptionsException("The picker set using setPickerToShow(Picker) cannot be null or Picker.INVALID.")
            }
            // The requested picker must be enabled in the display flags
            when (o.t.ordinal) {
                // Ordinal 0 needs flag bit 1, ordinal 1 needs bit 2 and ordinal 2 needs bit 4. Any
                // other ordinal always throws.
                0 -> if (o.a and 1 != 1) {
                    throw InvalidOptionsException("The picker you have requested to show(" + o.t.name + ") " +
                            "is not activated. Use setDisplayOptions(int) to activate it, " +
                            "or use an activated Picker with setPickerToShow(Picker).")
                }
                1 -> if (o.a and 2 != 2) {
                    throw InvalidOptionsException("The picker you have requested to show(" + o.t.name + ") " +
                            "is not activated. Use setDisplayOptions(int) to activate it, " +
                            "or use an activated Picker with setPickerToShow(Picker).")
                }
                2 -> if (o.a and 4 != 4) {
                    throw InvalidOptionsException("The picker you have requested to show(" + o.t.name + ") " +
                            "is not activated. Use setDisplayOptions(int) to activate it, " +
                            "or use an activated Picker with setPickerToShow(Picker).")
                }
                else -> throw InvalidOptionsException("The picker you have requested to show(" + o.t.name + ") " +
                        "is not activated. Use setDisplayOptions(int) to activate it, " +
                        "or use an activated Picker with setPickerToShow(Picker).")
            }
            o
        } else {
            SublimeOptions()
        }
        sublimePicker.o = mOptions
        sublimePicker.n = dateTimeListener
        val animateLayoutChanges = sublimePicker.y
        if (mOptions.o) {
            val l = LayoutTransition()
            l.enableTransitionType(LayoutTransition.CHANGING)
            sublimePicker.layoutTransition = l
        } else {
            sublimePicker.layoutTransition = null
        }
        // Flags
        val pickerDisplayFlags = sublimePicker.o.a
        // Each display flag is one bit. For example, flags 5 (1 + 4) enable r and t but not s.
        sublimePicker.r = pickerDisplayFlags and 1 == 1
        sublimePicker.s = pickerDisplayFlags and 2 == 2
        sublimePicker.t = pickerDisplayFlags and 4 == 4
        // Init the date-picker if needed
        if (sublimePicker.r) {
            // Unset start and end dates default to today
            val options = sublimePicker.o
            val startCalendar = Calendar.getInstance(Locale.getDefault())
            // The value -1 marks a date part as unset. In that case, today is written back into
            // the options, so later reads see a concrete date.
            if (options.b != -1 && options.c != -1 && options.d != -1) {
                startCalendar.set(options.b, options.c, options.d)
            } else {
                options.b = startCalendar.get(Calendar.YEAR)
                options.c = startCalendar.get(Calendar.MONTH)
                options.d = startCalendar.get(Calendar.DAY_OF_MONTH)
            }
            val endCalendar = Calendar.getInstance(Locale.getDefault())
            if (options.e != -1 && options.f != -1 && options.j != -1) {
                endCalendar.set(options.e, options.f, options.j)
            } else {
                options.e = endCalendar.get(Calendar.YEAR)
                options.f = endCalendar.get(Calendar.MONTH)
                options.j = endCalendar.get(Calendar.DAY_OF_MONTH)
            }
            sublimePicker.l.init(SelectedDate(startCalendar, endCalendar),
                sublimePicker.o.s, sublimePicker)
            // Get Min and Max dates
            val dateRange = longArrayOf(sublimePicker.o.m, sublimePicker.o.n)
            // Long.MIN_VALUE means no bound, and the picker's own limit stays.
            if (dateRange[0] != Long.MIN_VALUE) {
                sublimePicker.l.setMinDate(dateRange[0])
            }
            if (dateRange[1] != Long.MIN_VALUE) {
                sublimePicker.l.setMaxDate(dateRange[1])
            }
            sublimePicker.l.setValidationCallback(sublimePicker)
            sublimePicker.b.visibility = if (sublimePicker.t) View.VISIBLE else View.GONE
        } else {
            // A disabled picker is removed from the layout and its reference cleared, so later
            // code has to check r or s before using l.
            sublimePicker.a.removeView(sublimePicker.l)
            sublimePicker.l = null
        }
        // Init the time-picker if needed
        if (sublimePicker.s) {
            // Initialize to the default/preset time
            val options = sublimePicker.o
            // If either the hour or the minute is unset, both are replaced by the current time, so
            // a half-set time is never shown.
            if (options.k == -1 || options.l == -1) {
                val now = Calendar.getInstance(Locale.getDefault())
                options.k = now.get(Calendar.HOUR_OF_DAY)
                options.l = now.get(Calendar.MINUTE)
            }
            val time = intArrayOf(options.k, options.l)
            sublimePicker.m.setCurrentHour(time[0])
            sublimePicker.m.setCurrentMinute(time[1])
            sublimePicker.m.setIs24HourView(sublimePicker.o.p)
            sublimePicker.m.setValidationCallback(sublimePicker)
            sublimePicker.c.visibility = if (sublimePicker.t) View.VISIBLE else View.GONE
        } else {
            sublimePicker.a.removeView(sublimePicker.m)
            sublimePicker.m = null
        }
        // Show date or time pickers whichever was requested
        if (sublimePicker.r && sublimePicker.s) {
            // The switcher is shown only when both the date and the time picker are enabled.
            sublimePicker.p.a(true, animateLayoutChanges)
        } else {
            sublimePicker.p.a(false, animateLayoutChanges)
        }
        // Remove the switcher when neither the date nor the time picker is enabled
        if (!sublimePicker.r && !sublimePicker.s) {
            sublimePicker.removeView(sublimePicker.a)
            sublimePicker.a = null
            sublimePicker.p = null
        }
        // Init the repeat options picker
        sublimePicker.e = sublimePicker.o.q ?: SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT
        sublimePicker.f = sublimePicker.o.r ?: ""
        // Show the current repeat option
        if (sublimePicker.t) {
            // The date picker's start date is used when that picker exists. Otherwise the current
            // time is used.
            val startDate = if (sublimePicker.r) {
                sublimePicker.l.selectedDate.startDate
            } else Calendar.getInstance(Locale.getDefault())
            sublimePicker.d.a(sublimePicker.x,
                sublimePicker.e, sublimePicker.f,
                startDate.timeInMillis)
        } else {
            sublimePicker.removeView(sublimePicker.d)
            sublimePicker.d = null
        }
        sublimePicker.j = sublimePicker.o.t
        // Only the picker to show is set here. k starts as INVALID before b() runs.
        sublimePicker.k = Picker.INVALID
        sublimePicker.b()
        return sublimePicker
    }

    companion object {

        const val defaultFlags = 0
    }

}
