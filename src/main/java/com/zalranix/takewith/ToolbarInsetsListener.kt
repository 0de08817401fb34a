/*
 * Sets the toolbar and days-buttons layout of a TodayFragment back from the system bars and
 * display cutout. It does this by copying the combined top, left and right insets into each view's
 * margins, leaving the bottom margin untouched.
 */
package com.zalranix.takewith

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

class ToolbarInsetsListener(val fragment: TodayFragment): OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        // Combining both types yields, per side, the larger inset of the two.
        val insets = insetsCompat.getInsets(
            WindowInsetsCompat.Type.systemBars()
                .or(WindowInsetsCompat.Type.displayCutout())
        )
        fragment.binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.top
            leftMargin = insets.left
            rightMargin = insets.right
        }
        fragment.binding.daysButtonsLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.top
            leftMargin = insets.left
            rightMargin = insets.right
        }

        // Returns the insets unconsumed, so child views still receive them.
        return insetsCompat
    }

}
