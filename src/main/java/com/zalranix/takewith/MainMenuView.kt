/*
 * Inflates the menu layout into this LinearLayout and exposes its header, footer and item rows.
 * Selecting an item stores the chosen type and id in public fields. It then rebinds every row with
 * the same id, marking as selected only the rows whose type matches.
 */
package com.zalranix.takewith

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zalranix.takewith.ui.activity.MainActivity
import com.zalranix.takewith.ui.menu.FooterView

class MainMenuView(activity: MainActivity) : LinearLayout(activity, null) {
    /**
     * Passing true attaches the inflated layout to this view, so its root becomes a child here.
     */
    private val _binding: MainMenuBinding = MainMenuBinding.inflate(LayoutInflater.from(activity), this, true).also { it.scrollContainer.isNestedScrollingEnabled = false }
    val binding: MainMenuBinding get() = _binding
    /**
     * The cast throws when headerContainer is empty or its first child is not a HeaderView.
     */
    val headerView get() = _binding.headerContainer.getChildAt(0) as HeaderView
    val footerView: View get() = _binding.footerContainer.getChildAt(0)
    /**
     * Every child of itemsContainer must be an ItemRowView, or the cast throws; returns null when
     * no item has that type.
     */
    fun findItemView(itemType: ItemType): ItemRowView? = (0 until _binding.itemsContainer.childCount).map { _binding.itemsContainer.getChildAt(it) as ItemRowView }.find { it.itemType == itemType }

    @JvmField
    var selectedItemType: ItemType? = null
    @JvmField
    var selectedItemId: String? = null
    /**
     * The fields are set before any row is rebound, so they already hold the new selection if a
     * row cast throws.
     */
    fun selectItem(itemTypeToSelect: ItemType, itemId: String?) {
        selectedItemType = itemTypeToSelect
        selectedItemId = itemId
        (0 until _binding.itemsContainer.childCount).map { _binding.itemsContainer.getChildAt(it) as ItemRowView }.forEach {
            it.bindItem(itemId, it.itemType == itemTypeToSelect)
        }
        if (_binding.footerContainer.childCount > 0) {
            // The first footer child is required to be a FooterView
            _binding.footerContainer.getChildAt(0) as FooterView
        }
    }
}
