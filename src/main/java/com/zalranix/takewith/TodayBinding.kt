/*
 * Binds the today layout. It takes its views out of the mapped array by index, wires the
 * previous-day and next-day buttons, and keeps the date title in step with the view model's
 * dateText observable. A Long of dirty bits records what must be rebound: invalidateAll sets the
 * listener bit, a dateText change sets 0x1, and executeBindings takes the flags and clears them
 * under the lock before it applies the work. Clicks arrive in onClick, which moves selectedDate
 * one day and passes the result to the pager adapter.
 */
package com.zalranix.takewith

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ObservableField
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.leinardi.android.speeddial.SpeedDialView

class TodayBinding private constructor(
  root: View,
  bindings: Array<Any?>
) : FragmentTodayBinding(null, root, bindings[4] as AppBarLayout, bindings[0] as CoordinatorLayout,
    bindings[6] as FrameLayout, bindings[11] as SpeedDialView, bindings[8] as TabLayout,
    bindings[2] as TextView, bindings[7] as MaterialToolbar, bindings[9] as ViewPager2), ClickHandler {
  /**
   * Starts with every bit set until invalidateAll in init replaces it with 0x8.
   */
  var dirtyFlags: Long = -1L

  val previousDayButton: ImageView

  val nextDayButton: ImageView

  val nextDayListener: ClickCallback

  val previousDayListener: ClickCallback
  init {
    this.rootLayout.tag = null
    previousDayButton = bindings[1] as ImageView
    previousDayButton.tag = null
    nextDayButton = bindings[3] as ImageView
    nextDayButton.tag = null
    dateTitle.tag = null
    setRootTag(root)
    // listeners
    nextDayListener = ClickCallback(2, 1, this)
    previousDayListener = ClickCallback(1, 1, this)
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      // 0x8 also lies inside the 0xb mask, so a full invalidation rebinds the listeners and the
      // title text.
      dirtyFlags = 0x8L
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  /**
   * Only local field 0, the dateText observable registered in executeBindings, is handled; any
   * other id reports no change.
   */
  override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = when (localFieldId) {
    0 -> onChangeViewModelDateText(`object` as ObservableField<String>?, fieldId)
    else -> false
  }

  private fun onChangeViewModelDateText(ViewModelDateText: ObservableField<String>?, fieldId: Int):
      Boolean {
    when (fieldId) {
      // Only BR._all marks the title dirty; other field ids return false and leave the flags
      // untouched.
      BR._all -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  override fun executeBindings() {
    var dateTitleGet: String? = null
    var dirtyFlagsLocal = 0L
    synchronized(this) {
      // Copying and then clearing the flags under the lock means a change that arrives during
      // binding sets fresh bits for the next pass.
      dirtyFlagsLocal = dirtyFlags
      dirtyFlags = 0L
    }
    val viewModel = viewModel
    // 0xb covers bits 0x1, 0x2 and 0x8. For example, a dateText change alone (0x1) refreshes the
    // title but leaves the listeners as they are.
    if ((dirtyFlagsLocal and 0xbL) != 0L) {
        val viewModelDateText = viewModel?.dateText
        // Ties local field 0 to the current observable, so later changes come back through
        // onFieldChange with id 0.
        updateRegistration(0, viewModelDateText)
        if (viewModelDateText != null) {
          // A null view model or observable leaves the title text null.
          dateTitleGet = viewModelDateText.get()
        }
    }
    if ((dirtyFlagsLocal and 0x8L) != 0L) {
        this.previousDayButton.setOnClickListener(previousDayListener)
        this.nextDayButton.setOnClickListener(nextDayListener)
    }
    if ((dirtyFlagsLocal and 0xbL) != 0L) {
        TextViewBindingAdapter.setText(this.dateTitle, dateTitleGet)
    }
  }
  override fun onClick(sourceView: View?, callbackId: Int) {
    when(callbackId) {
      1 -> {
        // A click is ignored while no fragment is attached to the binding.
        val todayFragment = todayFragment
        if (todayFragment != null) {
          // Select the previous day
          val todayFragmentViewModel4 = todayFragment.viewModel
          val todayFragmentViewModel5 = todayFragment.viewModel
          val todayFragmentViewModelSelectedDate1 = todayFragmentViewModel5.selectedDate
          val date = DateUtils.addDays(todayFragmentViewModelSelectedDate1, -1)
          todayFragmentViewModel4.selectDate(date)
          // Show the newly selected day in the pager
          val todayFragmentBinding1 = todayFragment.binding
          val todayFragmentBindingViewPager1 = todayFragmentBinding1.viewPager
          // Throws if the pager's adapter is not a TodayPagerAdapter.
          val viewPagerAdapter1 = todayFragmentBindingViewPager1.adapter as TodayPagerAdapter
          // Reads selectedDate again after selectDate, so the pager receives whatever value
          // selectDate stored.
          viewPagerAdapter1.updateDate(todayFragment.viewModel.selectedDate)
        }
      }
      2 -> {
        val todayFragment = todayFragment
        if (todayFragment != null) {
        // Select the next day
        val todayFragmentViewModel3 = todayFragment.viewModel
        val todayFragmentViewModel4 = todayFragment.viewModel
        val todayFragmentViewModelSelectedDate = todayFragmentViewModel4.selectedDate
        val date = DateUtils.addDays(todayFragmentViewModelSelectedDate, 1)
        todayFragmentViewModel3.selectDate(date)
        // Show the newly selected day in the pager
        val todayFragmentBinding3 = todayFragment.binding
        val todayFragmentBindingViewPager3 = todayFragmentBinding3.viewPager
        val viewPagerAdapter2 = todayFragmentBindingViewPager3.adapter as TodayPagerAdapter
        viewPagerAdapter2.updateDate(todayFragment.viewModel.selectedDate)
      }
      }
    }
  }
  companion object {
    /**
     * Maps layout view ids to slots in the bindings array. Slots 5 and 10 are filled but never
     * read by the constructor.
     */
    val sViewIndices: SparseIntArray = SparseIntArray()
    init {
      sViewIndices.put(R.id.appBarLayout, 4)
      sViewIndices.put(R.id.homeCollapseToolbar, 5)
      sViewIndices.put(R.id.daysButtonsLayout, 6)
      sViewIndices.put(R.id.toolbar, 7)
      sViewIndices.put(R.id.tabLayout, 8)
      sViewIndices.put(R.id.viewPager, 9)
      sViewIndices.put(R.id.overlay, 10)
      sViewIndices.put(R.id.fabMenu, 11)
    }
  }
  /**
   * Maps the views under root into 12 slots and then runs the private constructor.
   */
  constructor(root: View) : this(root, BaseViewHolder.mapBindings(root, 12, null, sViewIndices))
}
