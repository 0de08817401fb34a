package com.zalranix.takewith

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import com.appeaser.sublimepickerlibrary.SublimePicker
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions

import java.util.Calendar
import java.util.Locale
import kotlin.jvm.functions.Function0

/**
 * A dialog fragment that sets up a SublimePicker from the "sublime_options" argument. It checks
 * that the requested picker is enabled in the display flags.
 */
class SublimePickerFragment : DialogFragment() {
    val dateTimeListener = DateTimeListener(this)

    lateinit var sublimePicker: SublimePicker
    var recurrenceSelectedListener: RecurrenceSelectedListener? = null
    var actionCallback: Function0<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        sublimePicker = inflater.inflate(R.layout.sublime_picker, container, false) as SublimePicker
        // Without this argument, default SublimeOptions are used and no validation runs.
        val o = arguments?.getParcelable<SublimeOptions>("sublime_options")
        // Validates the options (the requested picker must be turned on in the display options),
        // builds the pickers they turn on and reports the result to dateTimeListener.
        sublimePicker.initializePicker(o, dateTimeListener)
        return sublimePicker
    }

    /** Sets where the picked recurrence and the cancel go; the host sets them again after recreation. */
    fun setResultListeners(onRecurrenceSelected: RecurrenceSelectedListener, onCanceled: Function0<*>) {
        recurrenceSelectedListener = onRecurrenceSelected
        actionCallback = onCanceled
    }

    companion object {

        const val defaultFlags = 0
    }

}
