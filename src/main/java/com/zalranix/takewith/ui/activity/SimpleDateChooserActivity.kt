/*
 * Acts as a see-through launcher around the full date-time chooser for one task. On creation it
 * fills the view model from the intent extras once and sets a cancelled result that carries the
 * task id and list id. Each time the view model's task live data emits, it starts the chooser with
 * the task's dates, all-day flags, duration, reminders and recurrence. A successful result is
 * restored into the view model and applied, and that step calls returnResult to hand back
 * RESULT_OK. Any other result finishes with the cancelled result set earlier.
 */
package com.zalranix.takewith.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.zalranix.takewith.BaseActivity
import com.zalranix.takewith.DateChooserBinding
import com.zalranix.takewith.DateChooserViewModel
import com.zalranix.takewith.DateType
import com.zalranix.takewith.DatePickedListener
import com.zalranix.takewith.CalendarUtils3
import com.zalranix.takewith.Intrinsics
import com.zalranix.takewith.R
import com.zalranix.takewith.DatePickerType

class SimpleDateChooserActivity : BaseActivity() {
    val viewModel: DateChooserViewModel by viewModels()
    /**
     * The first access inflates the layout and sets it as the content view, so reading binding in
     * onCreate is what puts the layout on screen.
     */
    val binding: DateChooserBinding by lazy {
        DateChooserBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Data initialization
        if (!viewModel.initialized) {
            // The view model outlives recreation, so the flag stops the intent extras from
            // overwriting state that was already loaded.
            viewModel.init(intent.extras)
        }

        binding.apply {
            activity = this@SimpleDateChooserActivity
            viewModel = this@SimpleDateChooserActivity.viewModel
        }
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.blackTransparent)))
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        viewModel.taskLiveData.observe(this) {
            openDateChooser()
        }
        val returnIntent = Intent()
        viewModel.apply {
            returnIntent.putExtra("taskId", taskId)
            listId?.let {
                returnIntent.putExtra("list_id", it)
            }
        }
        // This is set first so that backing out, or finishing early, still returns taskId and
        // list_id to the caller.
        setResult(Activity.RESULT_CANCELED, returnIntent)
    }

    fun openDateChooser() {
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(Intrinsics.createDateTimeIntent(
            this,  viewModel.task.id,  viewModel.task
                .startDate?.time, viewModel.task.endDate?.time, viewModel.task.allStartDateDay
            ,  viewModel.task.allEndDateDay, viewModel.task.hasDuration, viewModel.task.reminders as List<Parcelable>,  viewModel.task
                .recurrenceType, viewModel.task.recurrenceRule
        ), 100)
    }

    fun returnResult( ) {
        setResult(Activity.RESULT_OK, viewModel.buildIntent( ))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                data?.extras?.let {
                     viewModel.restoreFromBundle(it)
                     // returnResult is passed as a callback, so RESULT_OK is set and the screen
                     // closes only when the view model calls it after applying the date.
                     viewModel.applyDate(DatePickerType.PICK_DATE, 0, ::returnResult)
                }
            } else {
                // Finishing here keeps the RESULT_CANCELED intent from onCreate.
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun showDatePicker() {
        val datePicker = CalendarUtils3.newDateDialog(DateType.START_DATE,  viewModel.task
            .startDate, true,  viewModel.task.allStartDateDay)
        datePicker.setCallbacks(DatePickedListener(this, 4)
            ) {
            }
        datePicker.show(supportFragmentManager, "hc3")
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val stableFlag = 0

        /** Opens the chooser for the task; listId comes back as "list_id" so the caller finds its row. */
        fun createIntent(context: Context, taskId: String, listId: Long, datePickerType: DatePickerType?): Intent =
            Intent(context, SimpleDateChooserActivity::class.java).apply {
                putExtra("taskId", taskId)
                putExtra("list_id", listId)
                putExtra("datePickerType", datePickerType)
            }
    }
}
