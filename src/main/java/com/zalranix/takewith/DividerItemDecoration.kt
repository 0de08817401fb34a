/*
 * Opens a gap before every item except adapter position 0, then paints the divider into the gap
 * after each visible child except the last, following the LinearLayoutManager's direction.
 * getItemOffsets stores that direction in orientation, and onDraw reads it; before the first
 * offset pass it stays 0, which equals RecyclerView.HORIZONTAL.
 */
package com.zalranix.takewith

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

  /**
   * Throws at construction if the drawable cannot be loaded.
   */
  val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.divider)!!
  // 0 - horizontal, 1 - vertical
  var orientation = 0



  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                      state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)

    // Skip first view
    val holder = parent.getChildViewHolder(view)
    // A missing holder maps to -1, so only position 0 is left without a gap.
    val adapterPosition = holder?.absoluteAdapterPosition ?: -1
    if (adapterPosition != 0) {
      // Throws if the layout manager is not a LinearLayoutManager.
      orientation = (parent.layoutManager as LinearLayoutManager).orientation
      if (orientation == RecyclerView.HORIZONTAL) {
        outRect.left = divider.intrinsicWidth
      } else if (orientation == RecyclerView.VERTICAL) {
        outRect.top = divider.intrinsicHeight
      }
    }
  }

  /**
   * Draws a divider after every child except the last one.
   */
  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    if (orientation == RecyclerView.HORIZONTAL) {
      val top = parent.paddingTop
      val bottom = parent.height - parent.paddingBottom

      // No divider after the last view
      for (i in 0 until parent.childCount - 1) {
        val child: View = parent.getChildAt(i)
        val params = child.layoutParams as RecyclerView.LayoutParams
        // Example: a right edge of 100, a right margin of 8 and a divider width of 2 give a strip
        // from 108 to 110. With zero margins, this matches the left offset of the next item.
        val left = child.right + params.rightMargin
        val right = left + divider.intrinsicWidth

        divider.setBounds(left, top, right, bottom)
        divider.draw(canvas)
      }
    } else if (orientation == RecyclerView.VERTICAL) {
      val left = parent.paddingLeft
      val right = parent.width - parent.paddingRight
      for (i in 0 until parent.childCount - 1) {
        val child: View = parent.getChildAt(i)
        val params = child.layoutParams as RecyclerView.LayoutParams
        val top = child.bottom + params.bottomMargin
        val bottom = top + divider.intrinsicHeight
        divider.setBounds(left, top, right, bottom)
        divider.draw(canvas)
      }
    }
  }
}
