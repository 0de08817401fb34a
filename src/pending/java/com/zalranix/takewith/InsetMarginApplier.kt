package com.zalranix.takewith

import android.view.View
import android.view.ViewGroup

/**
 * Applies the left, right and bottom insets plus a fixed offset to the view's margins.
 *
 * @property marginOffset Extra offset, in pixels, added to every applied margin.
 */
class InsetMarginApplier(
    val marginOffset: Int
) : WindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsData): WindowInsetsData {
        val systemBars = windowInsets.impl.getInsets(7)
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin is never changed. Each side gets its inset plus marginOffset, e.g. a 24
        // px inset with offset 8 gives 32.
        layoutParams.leftMargin = systemBars.left + marginOffset
        layoutParams.rightMargin = systemBars.right + marginOffset
        layoutParams.bottomMargin = systemBars.bottom + marginOffset
        view.layoutParams = layoutParams
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }
}
