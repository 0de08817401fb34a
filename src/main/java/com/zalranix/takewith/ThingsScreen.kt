/*
 * Fragment shown per day: newInstance stores the date as milliseconds, and onViewCreated asks the
 * view model to load that day's things and routes its LiveData to SwitchingChangeObserver kind 8.
 */
package com.zalranix.takewith

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import java.util.Date

/**
 * Today's things page: the things of the selected day's tasks and of their places
 * (SwitchingChangeObserver kind 8 fills thingAdapter).
 */
open class ThingsScreen : Fragment() {
    @JvmField var thingAdapter: UserAdapter? = null

    private val viewModel: ReminderAdapter by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be the RecyclerView itself, or this cast fails.
        val recyclerView = BindingInflater.inflate(inflater, R.layout.fragment_today_things, container, false).root as RecyclerView
        thingAdapter = UserAdapter(this, true)
        recyclerView.adapter = thingAdapter
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if there are no arguments, and a missing "date" key reads as
        // getLong's default of 0.
        viewModel.loadThingsForDate(Date(requireArguments().getLong("date")))
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and
        // resume with the next view.
        viewModel.thingsLiveData.observe(viewLifecycleOwner, SwitchingChangeObserver(this, 8))
    }

    companion object {
        fun newInstance(date: Date) = ThingsScreen().apply {
            arguments = Bundle().apply { putLong("date", date.time) }
        }
    }
}
