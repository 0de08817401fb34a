package com.zalranix.takewith

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalranix.takewith.model.TaskFilter
import java.util.Date

/** Pages of the today screen: the task list of the selected day, rebuilt when the day changes. */
class TodayPagerAdapter(fragment: Fragment, private var date: Date) : FragmentStateAdapter(fragment) {

    fun updateDate(date: Date) {
        this.date = date
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = 1

    override fun getItemId(position: Int): Long = date.time

    override fun containsItem(itemId: Long): Boolean = itemId == date.time

    override fun createFragment(position: Int): Fragment =
        TasksFragment.newInstance(TaskFilter.getTodayFilter().copy(startDate = date))
}
