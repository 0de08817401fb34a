/*
 * Each page gets the date in its arguments or filter, and the item ids encode that date.
 */
package com.zalranix.takewith

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalranix.takewith.model.TaskFilter
import java.util.Date

/**
 * Pages of the today screen for the selected day: its tasks, places and things, rebuilt when the
 * day changes.
 */
class TodayPagerAdapter(fragment: Fragment, private var date: Date) : FragmentStateAdapter(fragment) {

    fun updateDate(date: Date) {
        this.date = date
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = 3

    /**
     * Three ids per day: a date of 1000 ms gives 3000, 3001 and 3002.
     */
    override fun getItemId(position: Int): Long = date.time * 3 + position

    /**
     * After updateDate, the old ids divide back to the old time and no longer match.
     * FragmentStateAdapter then drops those pages and calls createFragment again.
     */
    override fun containsItem(itemId: Long): Boolean = itemId / 3 == date.time

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TasksFragment.newInstance(TaskFilter.getTodayFilter().copy(startDate = date))
        1 -> TodayPlacesFragment.newInstance(date)
        else -> ThingsScreen.newInstance(date)
    }
}
