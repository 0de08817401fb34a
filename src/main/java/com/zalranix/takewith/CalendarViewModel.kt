/*
 * Hosts a screen that keeps three views on one selected date: a month calendar in a collapsible
 * app bar, a horizontal day strip, and a child TasksFragment list. onViewCreated wires them up in
 * order: it sets the title, registers the menu, configures the month calendar, builds the strip,
 * observes events for the month calendar and attaches the task list. A date change runs from a
 * month-calendar click to updateHorizontalCalendar, then to the strip's listener, and from there
 * to selectDate, the month calendar and the title. The toolbar menu icon follows the month
 * calendar's visibility, so every app bar offset change invalidates the menu.
 */
package com.zalranix.takewith

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.github.sundeepk.compactcalendarview.domain.Event
import com.google.android.material.appbar.AppBarLayout
import com.zalranix.takewith.model.TaskFilter
import com.zalranix.takewith.ui.activity.MainActivity
import com.zalranix.takewith.ui.activity.settings.SettingsActivity
import devs.mulham.horizontalcalendar.HorizontalCalendar
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener
import java.util.Calendar
import java.util.Date

class CalendarViewModel : Fragment(), MenuProvider {

    /**
     * Scoped to this fragment by viewModels(); it holds the selected date and the preference
     * manager that onViewCreated reads.
     */
    val viewModel: TaskDateViewModel by viewModels()
    /**
     * Null until onViewCreated adds or restores the child fragment; selectDate does nothing to the
     * tasks while it is null.
     */
    private var tasksFragment: TasksFragment? = null
    private lateinit var horizontalCalendar: HorizontalCalendar
    /**
     * The view the strip was built against, compared by identity so a recreated fragment view gets
     * a freshly built strip rather than one bound to the old view.
     */
    private var horizontalCalendarHost: View? = null
    private lateinit var binding: FragmentCalendarBinding
    /**
     * Assigned in onViewCreated; the menu callbacks, the toolbar click and the strip listener all
     * read it.
     */
    lateinit var compactCalendar: CompactCalendarView

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_calendar, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // The up arrow shows while the month calendar is visible and the down arrow while it is
        // not; invalidateMenu from the app bar offset listener makes this run again.
        val openCalendarIconRes = if (compactCalendar.visibility == View.VISIBLE) {
            R.drawable.ic_arrow_up_toolbar_24dp
        } else {
            R.drawable.ic_arrow_down_toolbar_24dp
        }
        menu.findItem(R.id.openCalendar).icon = ContextCompat.getDrawable(requireContext(), openCalendarIconRes)
    }

    /**
     * Every item returns true, including ids not handled here, so no selection passes on to other
     * menu providers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.openCalendar -> {
                // Expands the app bar when the month calendar is hidden and collapses it when it
                // is visible, which toggles it.
                binding.appBarLayout.setExpanded(compactCalendar.visibility != View.VISIBLE)
            }

            R.id.today -> {
                val today = Calendar.getInstance().time
                // rerender is true so the strip's listener fires and the view model, month
                // calendar and title all follow the new date.
                updateHorizontalCalendar(today, true)
                updateTitle(Calendar.getInstance().time)
            }

            R.id.selectCalendars -> {
                // The settings screen is opened with a list holding a single screen name.
                val fragmentsNames = arrayListOf(getString(R.string.calendarsScreen))
                startActivity(
                    ScreenIntents.createSettingsIntent(requireContext(), fragmentsNames)
                )
            }
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar, container, false)
        // Exposes this fragment and the view model to the layout's binding expressions.
        binding.fragmentCalendar = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateTitle(viewModel.selectedDate)
        // Tied to viewLifecycleOwner so the provider is removed when this view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        binding.appBarLayout.run {
            EdgeToEdge.applyTopInsets(this)
            EdgeToEdge.applyBottomInsets(binding.container)
            EdgeToEdge.applyBottomInsetsMargin(binding.fabMenu, DateUtils.dpToPx(16))
        }
        compactCalendar = binding.compactCalendar
        compactCalendar.run {
            displayOtherMonthDays(true)
            shouldSelectFirstDayOfMonthOnScroll(false)
            setFirstDayOfWeek(viewModel.preferenceManager.getFirstDayOfWeek2())
            setUseThreeLetterAbbreviation(true)
            setCurrentDate(viewModel.selectedDate)
            setListener(object : CompactCalendarView.CompactCalendarViewListener {
                // Only the strip is moved here; its listener then carries the date to the view
                // model, the month calendar and the title.
                override fun onDayClick(dateClicked: Date) {
                    updateHorizontalCalendar(dateClicked, true)
                }

                override fun onMonthScroll(firstDayOfNewMonth: Date) {
                    // Scrolling months changes the title only; the selected date stays as it was.
                    updateTitle(firstDayOfNewMonth)
                }
            })
        }
        viewModel.selectDate(viewModel.selectedDate)
        // Rebuilds the strip around the stored date; on a new view the builder path always runs,
        // so rerender has no effect there.
        updateHorizontalCalendar(viewModel.selectedDate, false)
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            requireActivity().invalidateMenu()
        })
        // Each emission replaces all month-calendar events; the cast to List<Event> is unchecked.
        viewModel.stateChanges.observe(viewLifecycleOwner) { events ->
            compactCalendar.removeAllEvents()
            compactCalendar.addEvents(events as List<Event>)
        }
        val needShowBubble = viewModel.preferenceManager.isFirstBubbleView(7)
        if (needShowBubble) {
            // The flag is cleared before the activity check, so bubble 7 is offered once even if
            // the activity is finishing and the bubble is not shown.
            viewModel.preferenceManager.dismissFirstBubbleView(7)
            val hostActivity = activity
            if (hostActivity != null && !hostActivity.isFinishing) {
                HintBubbles.show(
                    hostActivity, binding.appBarLayout, R.string.bubble_7_title, R.string.bubble_7_text, 0L, 0
                )
            }
        }
        // On a fresh start a new TasksFragment gets the calendar filter as JSON under
        // "taskFilter"; after recreation the fragment manager has already restored the child, so
        // it is looked up instead of added a second time.
        if (savedInstanceState == null) {
            val taskFilter = TaskFilter.getCalendarFilter()
            val fragment = TasksFragment()
            val args = Bundle().apply {
                putString("taskFilter", taskFilter.toJson())
            }
            fragment.arguments = args
            tasksFragment = fragment
            childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        } else {
            tasksFragment = childFragmentManager.findFragmentById(R.id.container) as TasksFragment
        }
    }

    fun updateTitle(selectedDate: Date) {
        // With the pattern "MMMM yyyy", a date in March 2020 gives the full month name followed by
        // 2020.
        val stringDate = DateUtils.getDateString("MMMM yyyy", selectedDate)
        binding.toolbar.run {
            (activity as MainActivity).setupToolbar(this, stringDate, true)
            // The listener is set again on each title update and does the same toggle as the
            // openCalendar item.
            setOnClickListener {
                binding.appBarLayout.setExpanded(compactCalendar.visibility != View.VISIBLE)
            }
        }
    }

    /**
     * rerender decides whether reselecting an existing strip reports the date to the strip's
     * listener, and through it to selectDate.
     */
    fun updateHorizontalCalendar(date: Date, rerender: Boolean) {
        val startDate = Calendar.getInstance().apply {
            time = date
            // The strip starts ten days before the date: for the 15th it starts on the 5th.
            add(Calendar.DAY_OF_YEAR, -10)
        }
        val endDate = Calendar.getInstance().apply {
            time = date
            // The strip ends one month after the date: for 15 March it ends on 15 April.
            add(Calendar.MONTH, 1)
        }
        // The first call for each view builds the strip with the range and selection directly, so
        // only later calls need the listener handling below.
        if (!::horizontalCalendar.isInitialized || horizontalCalendarHost !== view) {
            horizontalCalendarHost = view
            // The strip shows five dates at once, with the weekday abbreviation on top and no
            // bottom text.
            horizontalCalendar = HorizontalCalendar.Builder(view, R.id.horizontalCalendarView)
                .range(startDate, endDate)
                .defaultSelectedDate(DateUtils.toCalendar(date))
                .datesNumberOnScreen(5)
                .configure()
                .formatTopText("EEE")
                .showBottomText(false)
                .end()
                .build()
            horizontalCalendar.calendarListener = createCalendarListener()
        } else {
            // Without rerender the selection below is not reported to the listener
            if (!rerender) {
                horizontalCalendar.calendarListener = null
            }
            horizontalCalendar.setRange(startDate, endDate)
            horizontalCalendar.selectDate(DateUtils.toCalendar(date), true)
            if (!rerender) {
                horizontalCalendar.calendarListener = createCalendarListener()
            }
            // Redraws the strip after the range and the selection have changed.
            horizontalCalendar.refresh()
        }
    }

    /**
     * A new listener is made each time because the strip's listener is set to null and restored
     * around silent reselections.
     */
    private fun createCalendarListener() = object : HorizontalCalendarListener() {
        override fun onDateSelected(date: Calendar, position: Int) {
            selectDate(date.time)
            compactCalendar.setCurrentDate(date.time)
            updateTitle(date.time)
        }
    }

    /**
     * Stores the date; inside run the name viewModel resolves first on the TasksFragment receiver
     * if that type declares one, so the filter update targets that view model.
     */
    private fun selectDate(selectedDate: Date) {
        viewModel.selectedDate = selectedDate
        tasksFragment?.run {
            // Only a one-day filter is moved to the new start date and refreshed; any other filter
            // keeps its dates.
            if (viewModel.filter.oneDay()) {
                val newFilter = viewModel.filter.copy(startDate = selectedDate)
                viewModel.filter = newFilter
                viewModel.refreshTasks()
            }
        }
    }
}
