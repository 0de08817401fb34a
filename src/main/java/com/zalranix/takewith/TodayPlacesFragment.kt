/*
 * Builds a RecyclerView page around one PlaceAdapter and asks TodayPlacesViewModel for the places
 * of the date stored in its arguments. Each list the view model emits goes to the adapter. Clicks
 * come back through ItemClickListener and start PlaceInfoActivity with the place's id.
 */
package com.zalranix.takewith

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.zalranix.takewith.datasource.db.table.Place
import com.zalranix.takewith.ui.activity.PlaceInfoActivity
import java.util.Date

/** Today's places page: the places of the selected day's tasks; a row opens the place's details. */
class TodayPlacesFragment : Fragment(), ItemClickListener {
    private val viewModel: TodayPlacesViewModel by viewModels()

    /**
     * One adapter per fragment instance, created with the fragment itself and kept when the view
     * is recreated.
     */
    private val adapter = PlaceAdapter(this, null, 2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = BindingInflater.inflate(inflater, R.layout.fragment_today_places, container, false).root as RecyclerView
        recyclerView.adapter = adapter
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, and the view model clears any earlier query first. A
        // missing "date" argument reads as 0.
        viewModel.loadPlacesForDate(Date(requireArguments().getLong("date")))
        // Tied to the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.placesLiveData.observe(viewLifecycleOwner) { adapter.setItems(it as List<*>) }
    }

    override fun onItemClick(view: View, position: Int) {
        val place = adapter.getItem<Place>(position)
        startActivity(Intent(requireContext(), PlaceInfoActivity::class.java).putExtra("placeId", place.id))
    }

    companion object {
        fun newInstance(date: Date) = TodayPlacesFragment().apply {
            // The date travels as epoch milliseconds under "date", the key that onViewCreated
            // reads.
            arguments = Bundle().apply { putLong("date", date.time) }
        }
    }
}
