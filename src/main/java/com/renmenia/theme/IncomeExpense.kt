/*
 * getItemOffsets reserves a bottom gap of the drawable's intrinsic height per row, and onDraw
 * paints the drawable into it between the side paddings; both use intrinsicHeight, so gap and band
 * match.
 */
package com.renmenia.theme

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws [divider] between the rows of a vertical list (not after the last row). */
class IncomeExpense(private val divider: Drawable) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 3 items last is 2: positions 0 and 1 get the gap, and a position of -1 gets none.
        outRect.set(0, 0, 0, if (position in 0 until last) divider.intrinsicHeight else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
