/*
 * Decides item offsets for a two-span grid: only single-span cells get left spacing. The first
 * such cell seen fixes which position parity receives it.
 */
package com.renmenia.egift.customView.recycleViewComponent

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a left offset to alternating items whose span value is odd when the grid has two spans.
 */
class GridSpacingItemDecoration(
    val layoutManager: GridLayoutManager,
    val spacing: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * Fixed once set. Setting it back to -1 makes the next odd-span item the new anchor.
     */
    var anchorPosition = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // This holds the span size, so with two spans an odd value means a half-width cell.
        val column = layoutManager.spanSizeLookup.getSpanSize(position)
        val spanCount = layoutManager.spanCount

        if (-1 == anchorPosition && spanCount == 2 && column % 2 != 0) {
            anchorPosition = position
        }

        if (spanCount == 2 && column % 2 != 0) {
            // Example: with a full-width header at 0, the anchor is 1, so even positions 2, 4
            // (right-hand cells) get spacing.
            if (anchorPosition % 2 == 0) {
                if (position % 2 != 0) {
                    outRect.left = spacing
                }
            } else if (position % 2 == 0) {
                outRect.left = spacing
            }
        } else {
            outRect.left = 0
        }
    }
}
