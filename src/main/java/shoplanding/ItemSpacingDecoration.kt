/*
 * Gives every card except the first a top offset of 16dp in pixels (32 at density 2.0), so space
 * appears only between cards.
 */
package shoplanding

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts 16dp between the card shop's cards. */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (16 * view.resources.displayMetrics.density).toInt()
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }
}
