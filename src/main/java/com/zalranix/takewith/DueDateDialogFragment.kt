/*
 * Shows a material date picker whose chosen date is kept in ChooserViewModel and reported back
 * through callbacks. On first creation, onCreateDialog copies the fragment arguments into the view
 * model and opens the picker at that date. Picking a date runs dateSetListener, which changes only
 * year, month and day, pushes the result to the view model, notifies onDateSelected and dismisses.
 * When canEditTime is set, onCreateView adds a data-bound time button to the picker's done area.
 * setCallbacks must run before the user can cancel, since onCancel reads the lateinit onCanceled.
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
import com.zalranix.takewith.DateType
import java.util.Calendar
import java.util.Date
import kotlin.jvm.functions.Function0
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener

class DueDateDialogFragment : DatePickerDialog(), DialogInterface.OnCancelListener {

    /**
     * When null, a picked date still reaches the view model but no listener hears of it.
     */
    var onDateSelected: OnDateSelectedListener? = null
    lateinit var onCanceled: Function0<*>
    /**
     * Scoped to this fragment, so values set in onCreateDialog are the ones the bound time button
     * and dateSetListener read.
     */
    val viewModel: ChooserViewModel by lazy {
        ViewModelProvider(this).get(ChooserViewModel::class.java)
    }

    lateinit var binding: ViewDatePickerTimeButtonBinding
    val dateSetListener = OnDateSetListener { _, newYear, newMonth, newDay ->
        val calendar = (viewModel.date.value as Calendar).clone() as Calendar
        // Only year, month and day change; the chosen date keeps its time of day.
        calendar.set(newYear, newMonth, newDay)
        viewModel.date.onNext(calendar)
        // The allDay flag and dateType come from the view model, not from the picker.
        onDateSelected?.onDateSelected(calendar.time, viewModel.allDay.value, viewModel.dateType)
        dismiss()
    }
    val resultListener = ResultGetterInterface { }
    /**
     * Throws UninitializedPropertyAccessException if setCallbacks was never called.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCanceled.invoke()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        // canEditTime is filled from the arguments in onCreateDialog, defaulting to true when the
        // key is absent.
        if (viewModel.canEditTime) {
            val doneBackground = view.findViewById<LinearLayout>(R.id.mdtp_done_background)!!
            binding = DataBindingUtil.inflate(inflater, R.layout.view_date_picker_time_button, doneBackground, false)
            binding.viewModel = viewModel
            binding.fragment = this
            // Index DEFAULT_INT puts the time button first in the done area.
            doneBackground.addView(binding.root, DEFAULT_INT)
        }
        return view
    }

    fun setCallbacks(onDateSelected: OnDateSelectedListener, onCanceled: () -> Unit) {
        this.onDateSelected = onDateSelected
        this.onCanceled = onCanceled as Function0<*>
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are applied only on first creation; after a restore, the view model's stored
        // values are used unchanged.
        if (savedInstanceState == null) {
            val model = viewModel
            val args = arguments
            val allDayState = model.allDay
            if (args != null) {
                val dueDateInMillis = args.getLong("dueDateInMillis")
                // Zero, which is also what getLong returns for a missing key, or a negative value
                // means there is no due date.
                val initialDateInMillis: Date? = if (dueDateInMillis > 0) Date(dueDateInMillis) else null
                val allDay = args.getBoolean("allDay", true)
                model.canSetAllDay = args.getBoolean("canSetAllDay", false)
                model.canEditTime = args.getBoolean("canEditTime", true)
                model.dateType = args.getSerializable("dateType") as DateType
                val tempDate = Calendar.getInstance()
                // With a due date, allDay comes from the arguments and defaults to true; without
                // one, all-day is forced on.
                if (initialDateInMillis != null) {
                    val date = initialDateInMillis
                    tempDate.time = date
                    allDayState.set(allDay)
                } else {
                    // A start date and any other date type get different fixed times from
                    // DateUtils.
                    val date: Date = if (model.dateType == DateType.START_DATE) {
                        DateUtils.dateWith(DateUtils.calendarWith(11, 23, 12, 59), 13, 59, 14, 999)
                    } else {
                        DateUtils.dateWith(DateUtils.calendarWith(11, 0, 12, 0), 13, 0, 14, 0)
                    }
                    tempDate.time = date
                    allDayState.set(true)
                }
                model.date.onNext(tempDate)
            }
            (viewModel.date.value as Calendar?)?.let { date ->
                initialize(
                    dateSetListener, date.get(Calendar.YEAR),
                    date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)
                )
            }
        }
        // A restored picker loses its listeners, so they are attached again
        val restoredPicker = requireFragmentManager().findFragmentByTag("hc3") as? DatePickerDialog
        restoredPicker?.setOnDateSetListener(dateSetListener)
        return super.onCreateDialog(savedInstanceState)
    }
    companion object {
        const val DEFAULT_INT = 0
    }
}
