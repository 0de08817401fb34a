/*
 * Inflates the today layout and hands it this fragment and its TaskDateViewModel. onViewCreated
 * then sets up the toolbar and the insets listener and fills a three-page pager, with tabs titled
 * from TAB_TITLES.
 */
package com.zalranix.takewith

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.zalranix.takewith.ui.activity.MainActivity

/** Today screen: the selected day's title, day buttons and its tasks, places and things tabs. */
class TodayFragment : Fragment() {

    /**
     * Scoped to this fragment, so it survives configuration changes but not the fragment's
     * removal.
     */
    val viewModel: TaskDateViewModel by viewModels()

    lateinit var binding: FragmentTodayBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BindingInflater.inflate(inflater, R.layout.fragment_today, container, false) as FragmentTodayBinding
        binding.todayFragment = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setupToolbar(binding.toolbar, null, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, ToolbarInsetsListener(this))
        // The date is passed once, here; the adapter's date changes afterwards only through
        // updateDate.
        binding.viewPager.adapter = TodayPagerAdapter(this, viewModel.selectedDate)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(TAB_TITLES[position])
        }.attach()
    }

    companion object {
        /**
         * The order must match TodayPagerAdapter.createFragment: position 0 is tasks, 1 places, 2
         * things.
         */
        val TAB_TITLES = intArrayOf(R.string.tasks, R.string.places, R.string.things)
    }
}
