/*
 * Gives every cell of a RecyclerView grid the same inset on all four sides, so adjacent cells sit
 * twice that far apart.
 */
package rl

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** 4dp around each cell of a grid of amounts. */
class GridSpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Converted from dp and truncated: density 2.75 gives 11 px.
     */
    private val space = (4 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
