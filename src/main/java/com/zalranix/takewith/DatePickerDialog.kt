/*
 * Shows a time picker, seeded from fragment arguments, that reports the chosen time through
 * listeners. On first creation, onCreateDialog copies the arguments into the TaskViewModel, works
 * out a starting time and initializes the picker with it. onCreateView then adds an all-day button
 * to the done bar when the arguments allow it. Setting a time makes onTimeSet write the hour and
 * minute into the view model's selectedDate and report the date, the allDay flag and the dateType,
 * while cancelling calls the cancel callback. setListeners must be called before either event, or
 * nothing is reported.
 */
package com.zalranix.takewith

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class DatePickerDialog : TimePickerDialog(),
    DialogInterface.OnCancelListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Set only in onCreateView when canSetAllDay is true, so reading it in any other case throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewTimePickerAllDayButtonBinding

    private var onDateSelected: OnDateSelectedListener? =
        null
    private var onCanceled: (() -> Unit)? = null
    /**
     * The view model is scoped to this fragment through ViewModelProvider(this), so its values
     * outlive recreation, which is why onCreateDialog fills it only when savedInstanceState is
     * null.
     */
    private val viewModel: TaskViewModel by lazy {
        ViewModelProvider(this)[TaskViewModel::class.java]
    }

    /**
     * The dialog registers itself as both listeners so the overrides below receive the picker's
     * events.
     */
    init {
        setOnTimeSetListener(this)
        setOnCancelListener(this)
        version = TimePickerDialog.Version.VERSION_1
    }

    /**
     * Picking a time always clears allDay and ignores the second argument, so a pick of 14:05
     * yields 14:05:00.000 on the day already held in selectedDate.
     */
    override fun onTimeSet(view: TimePickerDialog?, hour: Int, minute: Int, second: Int) {
        viewModel.apply {
            allDay = false
            selectedDate.set(Calendar.HOUR_OF_DAY, hour)
            selectedDate.set(Calendar.MINUTE, minute)
            selectedDate.set(Calendar.SECOND, 0)
            selectedDate.set(Calendar.MILLISECOND, 0)
        }
        // Nothing is reported if setListeners was never called.
        onDateSelected?.onDateSelected(
            viewModel.selectedDate.time,
            viewModel.allDay,
            viewModel.dateType
        )
    }

    fun setListeners(
        onDateSelected: OnDateSelectedListener,
        onCanceled: () -> Unit
    ) {
        this.onDateSelected = onDateSelected
        this.onCanceled = onCanceled
    }

    override fun onCancel(dialog: DialogInterface) {
        onCanceled?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The `!!` assumes the library always returns a view here.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        if (viewModel.canSetAllDay) {
            val doneButton = view.findViewById<LinearLayout>(R.id.mdtp_done_background)!!
            binding = DataBindingUtil.inflate<ViewTimePickerAllDayButtonBinding>(
                inflater,
                R.layout.view_time_picker_all_day_button,
                doneButton,
                false
            ).apply {
                // Gives the inflated layout a reference to this dialog through its binding
                // variable.
                datePickerDialog = this@DatePickerDialog
            }
            // Index 0 puts the all-day button before the done bar's existing children.
            doneButton.addView(binding.root, 0)
        }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Skipped on recreation, because the view model already holds the earlier values.
        if (savedInstanceState == null) {
            val arguments = arguments
            if (arguments != null) {
                // A missing key defaults allDay to true and canSetAllDay to false.
                viewModel.allDay = arguments.getBoolean("allDay", true)
                viewModel.canSetAllDay = arguments.getBoolean("canSetAllDay", false)
                val dateType: Serializable? = arguments.getSerializable("dateType")
                // dateType must be present and be a DateType, otherwise this cast throws.
                viewModel.dateType = dateType as DateType
                val dueDateInMillis = arguments.getLong("dueDateInMillis")
                var date: Date
                // getLong returns 0 for a missing key, so zero or less means there is no due date
                // and the start becomes now plus 30 minutes.
                if (dueDateInMillis > 0L) {
                    date = Date(dueDateInMillis)
                    // When allDay is false, the stored due time is kept unchanged. When it is
                    // true, with the time now at 23:45, the result is 00:15 on the day after the
                    // due day.
                    if (viewModel.allDay == true) {
                        // Keep the due day, take the current time of day and move it 30 minutes ahead
                        val now = Calendar.getInstance()
                        val dueCalendar = Calendar.getInstance()
                        dueCalendar.time = date
                        dueCalendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
                        dueCalendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE))
                        dueCalendar.set(Calendar.SECOND, 0)
                        dueCalendar.set(Calendar.MILLISECOND, 0)
                        val dueWithCurrentTime = dueCalendar.time
                        val shifted = Calendar.getInstance()
                        shifted.time = dueWithCurrentTime
                        shifted.add(Calendar.MINUTE, 30)
                        date = shifted.time
                    }
                } else {
                    val now = Calendar.getInstance().time
                    val shifted = Calendar.getInstance()
                    shifted.time = now
                    shifted.add(Calendar.MINUTE, 30)
                    date = shifted.time
                }
                viewModel.selectedDate = DateUtils.toCalendar(date)
            }
            val calendar = viewModel.selectedDate
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            val is24HourMode = viewModel.is24HourMode
            // The picker opens at the selected hour and minute, with seconds always starting at 0.
            initialize(this, hour, minute, 0, is24HourMode)
            version = TimePickerDialog.Version.VERSION_2
        }
        return super.onCreateDialog(savedInstanceState)
    }
}
